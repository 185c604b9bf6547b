/*
 * Downloads an XML feed of live matches off the UI thread, converts it to JSON, flattens each
 * match into a LiveScoreDataModel and lists the results in a ListView inside a swipe-to-refresh
 * layout. Loads can start from the posted first run, the timer, a swipe or onResume. Each one
 * starts a new GetLiveScore task that builds its own list, so loads never share parsed rows. On
 * first display both the posted runnable and onResume start a load, so two tasks can overlap, and
 * whichever finishes last sets the adapter. init must run after inflation because it finds every
 * view through the inflated root.
 */
package own.bettingtipsprince.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import own.bettingtipsprince.R;
import own.bettingtipsprince.adapter.LiveScoreAdapter;
import own.bettingtipsprince.lib.XMLParser;
import own.bettingtipsprince.lib.XmlToJson;
import own.bettingtipsprince.model.LiveScoreDataModel;
import own.bettingtipsprince.util.NetworkUtil;

/**
 * Shows live cricket matches. It loads the feed when the view is created, on every resume, and
 * every 20 seconds while its view lives if the device was online during init.
 */
public class LiveScoreFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root of the inflated layout. init finds its views through it, and it stays null until
     * onCreateView runs.
     */
    private View v;
    private ListView live_score_list;
    private TextView liveDataNotFoundTextView;
    private SwipeRefreshLayout swipe_refresh_live_score_layout;
    /**
     * Created only when the device was online during init and null otherwise, which is why
     * onDestroyView checks it before cancelling.
     */
    private Timer reloadTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Live Score");
        v = inflater.inflate(R.layout.fragment_live_score, container, false);
        init();
        return v;
    }

    /**
     * The whole body sits in one try, so a failure such as a missing view id is only printed, and
     * every later step, including the timer, is left unset.
     */
    private void init() {
        try {
            live_score_list = v.findViewById(R.id.live_score_list);
            liveDataNotFoundTextView = v.findViewById(R.id.liveDataNotFoundTextView);
            swipe_refresh_live_score_layout = v.findViewById(R.id.swipe_refresh_layout);
            swipe_refresh_live_score_layout.setOnRefreshListener(this);
            // Posting defers the first load until the layout is attached, so that setRefreshing
            // shows the spinner. Connectivity is checked again at that point rather than reused
            // from the check below.
            swipe_refresh_live_score_layout.post(new Runnable() {
                @Override
                public void run() {
                    swipe_refresh_live_score_layout.setRefreshing(true);
                    if (NetworkUtil.getConnectivityStatus(getActivity())) {
                        new GetLiveScore().execute();
                    } else {
                        Toast.makeText(getActivity(), "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            if (NetworkUtil.getConnectivityStatus(getActivity())) {
                // The Handler is bound to the UI thread that runs init, so posting to it moves
                // each timer tick back onto that thread, where AsyncTask.execute must be called.
                final Handler handler = new Handler();
                final Runnable Update = new Runnable() {
                    public void run() {
                        new GetLiveScore().execute();
                    }
                };

                // Reload the live scores every 20 seconds
                reloadTimer = new Timer();
                // Timer runs this task on its own background thread. The first tick comes 20000 ms
                // after init and then every 20000 ms, for example at 20 s, 40 s and 60 s.
                reloadTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 20000, 20000);
            } else {
                Toast.makeText(getActivity(), "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reload timer was started with this view, so it ends with it.
        if (reloadTimer != null) {
            // cancel drops all future ticks, but an Update already posted to the handler can still
            // start one more load.
            reloadTimer.cancel();
        }
    }

    /**
     * Called by the SwipeRefreshLayout on a pull-down gesture, which already shows the spinner.
     * The task's onPostExecute turns the spinner off.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtil.getConnectivityStatus(getActivity())) {
            new GetLiveScore().execute();
        } else {
            Toast.makeText(getActivity(), "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after onCreateView on first display and again on every return to the fragment, so each
     * resume starts a fresh load independent of the timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtil.getConnectivityStatus(getActivity())) {
            new GetLiveScore().execute();
        } else {
            Toast.makeText(getActivity(), "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An AsyncTask runs only once, which is why every trigger creates a new instance. The
     * per-match String fields hold the current match's values while doInBackground walks the feed,
     * and each one read from the feed is reset or reassigned for every match before its model is
     * built.
     */
    private class GetLiveScore extends AsyncTask<Void, Void, String> {
        private String error = null;

        private String response = "";

        private String venueCountry = "";
        private String matchDesc = "";
        private String series = "";
        private String matchType = "";
        private String matchNom = "";
        private String matchStatus = "";
        private String matchNo = "";
        private String firstOvers = "";
        private String firstRun = "";
        private String firstWickets = "";
        private String secOvers = "";
        private String secRun = "";
        private String secWickets = "";
        private String inning = "";
        private String inningSecond = "";
        private String startTime = "";
        private String sDate = "";

        private String eDate = "";
        private String manOfMatchName = "";
        /**
         * Created at the start of doInBackground, so it holds only this load's matches, in feed
         * order.
         */
        private ArrayList<LiveScoreDataModel> liveScoreDataModelArrayList;
        private String firstTeam = "";
        private String secondTeam = "";

        @Override
        protected void onPreExecute() {
            try {
                // onPreExecute runs on the UI thread before doInBackground, so the spinner is on
                // before the network call starts.
                swipe_refresh_live_score_layout.setRefreshing(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on a worker thread and touches no views. Any exception from the download or parsing
         * is printed and stops the walk. Matches added before the failure stay in the list,
         * because each is appended only after all its fields are read.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                liveScoreDataModelArrayList = new ArrayList<LiveScoreDataModel>();

                JSONObject jsonObject;
                JSONArray matchArray;
                JSONObject matchObject;
                JSONObject stateObject;
                JSONObject mscrObject;
                JSONObject firstScrObject;
                JSONObject secondScrObject;


                XMLParser xmlParser = new XMLParser();
                String strURL = "http://synd.cricbuzz.com/j2me/1.0/livematches.xml";
                // A blocking download of the whole feed, which Android permits only off the main
                // thread, as it is here.
                String strXML = xmlParser.getXmlFromUrl(strURL);
                XmlToJson xmlToJson = new XmlToJson.Builder(strXML).build();
                jsonObject = xmlToJson.toJson();
                // "match" is an array when the feed has several matches, a single object otherwise.
                // Without any match, getJSONObject throws and the outer catch ends parsing with an
                // empty list.
                matchArray = jsonObject.getJSONObject("mchdata").optJSONArray("match");
                // Wrapping a lone match object in a one-element array lets the loop below treat
                // both shapes the same way.
                if (matchArray == null) {
                    matchArray = new JSONArray().put(jsonObject.getJSONObject("mchdata").getJSONObject("match"));
                }
                Log.e("Match Array", matchArray.toString());

                // Example: a feed with three match elements gives length 3 and, when nothing
                // throws, three models in the same order.
                for (int i = 0; i < matchArray.length(); i++) {
                    matchObject = matchArray.getJSONObject(i);

                    // Each optional key falls back to an empty string, so a missing key neither
                    // throws nor passes null to the model.
                    if (matchObject.has("vcountry")) {
                        venueCountry = matchObject.getString("vcountry").trim();
                    } else {
                        venueCountry = "";
                    }
                    if (matchObject.has("mchDesc")) {
                        matchDesc = matchObject.getString("mchDesc").trim();
                    } else {
                        matchDesc = "";
                    }

                    if (matchObject.has("srs")) {
                        series = matchObject.getString("srs").trim();
                    } else {
                        series = "";
                    }

                    if (matchObject.has("type")) {
                        matchType = matchObject.getString("type").trim();
                    } else {
                        matchType = "";
                    }

                    if (matchObject.has("mnum")) {
                        matchNo = matchObject.getString("mnum").trim();
                    } else {
                        matchNo = "";
                    }

                    // The status sits one level down under state, and both levels are optional.
                    if (matchObject.has("state")) {
                        stateObject = matchObject.getJSONObject("state");

                        if (stateObject.has("status")) {
                            matchStatus = stateObject.getString("status").trim();
                        } else {
                            matchStatus = "";
                        }
                    } else {
                        matchStatus = "";
                    }

                    if (matchObject.has("mscr")) {
                        mscrObject = matchObject.getJSONObject("mscr");
                        // Cleared first, so a team or innings missing here keeps nothing of the
                        // previous match.
                        firstTeam = firstOvers = firstRun = firstWickets = inning = "";
                        secondTeam = secOvers = secRun = secWickets = inningSecond = "";

                        // blgTm fills the first* fields and btTm fills the second* fields.
                        if (mscrObject.has("blgTm")) {
                            firstScrObject = mscrObject.getJSONObject("blgTm");

                            if (firstScrObject.has("sName")) {
                                firstTeam = firstScrObject.getString("sName");
                            } else {
                                firstTeam = "";
                            }

                            JSONObject inningsObject;
                            // "Inngs" is an array when there are several innings, a single object otherwise
                            try {
                                // getJSONArray throws a JSONException when Inngs is a single
                                // object or is absent, and the catch below treats that as the
                                // single-innings case. With several innings, each pass overwrites
                                // the same fields, so only the last innings survives. For two
                                // innings, the second innings' ovrs, r, wkts and desc are kept.
                                JSONArray inningsArray = firstScrObject.getJSONArray("Inngs");
                                for (int a = 0; a < inningsArray.length(); a++) {
                                    inningsObject = inningsArray.getJSONObject(a);

                                    if (inningsObject.has("ovrs")) {
                                        firstOvers = inningsObject.getString("ovrs");
                                    } else {
                                        firstOvers = "";
                                    }
                                    if (inningsObject.has("r")) {
                                        firstRun = inningsObject.getString("r");
                                    } else {
                                        firstRun = "";
                                    }

                                    if (inningsObject.has("wkts")) {
                                        firstWickets = inningsObject.getString("wkts");
                                    } else {
                                        firstWickets = "";
                                    }
                                    if (inningsObject.has("desc")) {
                                        inning = inningsObject.getString("desc");
                                    } else {
                                        inning = "";
                                    }
                                }
                            } catch (JSONException e) {
                                // Reached for a single Inngs object, or when Inngs is absent. In
                                // the absent case the has check skips the block and the cleared
                                // values stay empty. A JSONException thrown inside this block is
                                // not caught here and ends the whole parse through the outer
                                // catch.
                                JSONObject firstInnObject;
                                e.printStackTrace();
                                if (firstScrObject.has("Inngs")) {
                                    firstInnObject = firstScrObject.getJSONObject("Inngs");

                                    if (firstInnObject.has("ovrs")) {
                                        firstOvers = firstInnObject.getString("ovrs");
                                    } else {
                                        firstOvers = "";
                                    }

                                    if (firstInnObject.has("r")) {
                                        firstRun = firstInnObject.getString("r");
                                    } else {
                                        firstRun = "";
                                    }
                                    if (firstInnObject.has("wkts")) {
                                        firstWickets = firstInnObject.getString("wkts");
                                    } else {
                                        firstWickets = "";
                                    }
                                    if (firstInnObject.has("desc")) {
                                        inning = "";
                                    } else {
                                        inning = "";
                                    }
                                }
                            }
                        }

                        // Uses the same array-or-object handling as the first team, except that
                        // runs, wickets and description are trimmed here.
                        if (mscrObject.has("btTm")) {
                            secondScrObject = mscrObject.getJSONObject("btTm");
                            if (secondScrObject.has("sName")) {
                                secondTeam = secondScrObject.getString("sName");
                            } else {
                                secondTeam = "";
                            }

                            JSONObject inningsObject;
                            try {
                                JSONArray inningsArray = secondScrObject.getJSONArray("Inngs");
                                for (int b = 0; b < inningsArray.length(); b++) {
                                    inningsObject = inningsArray.getJSONObject(b);
                                    if (inningsObject.has("ovrs")) {
                                        secOvers = inningsObject.getString("ovrs");
                                    } else {
                                        secOvers = "";
                                    }
                                    if (inningsObject.has("r")) {
                                        secRun = inningsObject.getString("r").trim();
                                    } else {
                                        secRun = "";
                                    }

                                    if (inningsObject.has("wkts")) {
                                        secWickets = inningsObject.getString("wkts").trim();
                                    } else {
                                        secWickets = "";
                                    }
                                    if (inningsObject.has("desc")) {
                                        inningSecond = inningsObject.getString("desc").trim();
                                    } else {
                                        inningSecond = "";
                                    }
                                }
                            } catch (JSONException e) {
                                JSONObject secondInnObject;
                                e.printStackTrace();
                                if (secondScrObject.has("Inngs")) {
                                    secondInnObject = secondScrObject.getJSONObject("Inngs");
                                    if (secondInnObject.has("ovrs")) {
                                        secOvers = secondInnObject.getString("ovrs");
                                    } else {
                                        secOvers = "";
                                    }

                                    if (secondInnObject.has("r")) {
                                        secRun = secondInnObject.getString("r").trim();
                                    } else {
                                        secRun = "";
                                    }
                                    if (secondInnObject.has("wkts")) {
                                        secWickets = secondInnObject.getString("wkts").trim();
                                    } else {
                                        secWickets = "";
                                    }
                                    if (secondInnObject.has("desc")) {
                                        inningSecond = "";
                                    } else {
                                        inningSecond = "";
                                    }
                                }
                            }
                        }

                    } else {
                        // Without mscr, both teams and every score field are emptied, so the model
                        // carries no score.
                        firstTeam = "";
                        firstOvers = "";
                        firstRun = "";
                        firstWickets = "";
                        inning = "";
                        secondTeam = "";
                        secOvers = "";
                        secRun = "";
                        secWickets = "";
                        inningSecond = "";
                    }

                    // The time and date values are copied as the feed's raw strings, neither
                    // trimmed nor parsed.
                    if (matchObject.has("Tme")) {
                        JSONObject timeObject = matchObject.getJSONObject("Tme");
                        if (timeObject.has("stTme")) {
                            startTime = timeObject.getString("stTme");
                        } else {
                            startTime = "";
                        }
                        if (timeObject.has("Dt")) {
                            sDate = timeObject.getString("Dt");
                        } else {
                            sDate = "";
                        }
                        if (timeObject.has("enddt")) {
                            eDate = timeObject.getString("enddt");
                        } else {
                            eDate = "";
                        }
                    } else {
                        startTime = "";
                        sDate = "";
                        eDate = "";
                    }

                    // The name is nested two levels down, under manofthematch and then mom, and a
                    // missing level gives an empty name. getJSONObject throws if mom is present
                    // but not an object, which ends the parse through the outer catch.
                    if (matchObject.has("manofthematch")) {
                        JSONObject manOfMatch = matchObject.getJSONObject("manofthematch");
                        if (manOfMatch.has("mom")) {
                            if (manOfMatch.getJSONObject("mom").has("Name")) {
                                manOfMatchName = manOfMatch.getJSONObject("mom").getString("Name");
                            } else {
                                manOfMatchName = "";
                            }
                        } else {
                            manOfMatchName = "";
                        }
                    } else {
                        manOfMatchName = "";
                    }
                    // Every argument is a String, so the order must match the LiveScoreDataModel
                    // constructor exactly, because a swap would still compile.
                    liveScoreDataModelArrayList.add(new LiveScoreDataModel(venueCountry, matchDesc, series, matchType, matchNom,
                            matchStatus, matchNo, firstOvers, firstRun, firstWickets, secOvers, secRun, secWickets, startTime, sDate, eDate,
                            manOfMatchName, firstTeam, secondTeam, inning, inningSecond));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Always the empty string set at declaration. The parsed matches reach onPostExecute
            // through liveScoreDataModelArrayList instead.
            return response;
        }

        /**
         * Runs on the UI thread after doInBackground, so the fields it reads are already filled.
         */
        @Override
        protected void onPostExecute(String value) {
            try {
                swipe_refresh_live_score_layout.setRefreshing(false);
                if ((error == null) && (liveScoreDataModelArrayList.size() != 0)) {
                    LiveScoreAdapter liveScoreAdapter = new LiveScoreAdapter(getActivity(), liveScoreDataModelArrayList);
                    live_score_list.setAdapter(liveScoreAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            swipe_refresh_live_score_layout.setRefreshing(false);
            // Hides the not-found text when at least one match was parsed. Otherwise it shows the
            // text, for example after a failed download that left the list empty.
            if (error == null) {
                if (liveScoreDataModelArrayList.size() != 0) {
                    liveDataNotFoundTextView.setVisibility(View.GONE);
                    LiveScoreAdapter liveScoreAdapter = new LiveScoreAdapter(getActivity(), liveScoreDataModelArrayList);
                    live_score_list.setAdapter(liveScoreAdapter);
                } else {
                    liveDataNotFoundTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

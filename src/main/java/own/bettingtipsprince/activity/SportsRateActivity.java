/*
 * Shows betting odds for one sports category, which arrives in the launching intent under the key
 * sportsCategory. onCreate calls init, which finds the RecyclerView and starts a
 * GetSportsCategoryRate task only when NetworkUtil reports a connection; otherwise it shows a
 * toast and the list stays empty. The task parses the odds JSON on a background thread into
 * TipsRateModel items, each holding one SitesModel per site. onPostExecute then gives that list to
 * a TipsScheduleRateAdapter, reading the team_rate_recycler field that init must assign before the
 * task starts.
 */
package own.bettingtipsprince.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import own.bettingtipsprince.R;
import own.bettingtipsprince.adapter.TipsScheduleRateAdapter;
import own.bettingtipsprince.model.SitesModel;
import own.bettingtipsprince.model.TipsRateModel;
import own.bettingtipsprince.util.HttpClientWrapper;
import own.bettingtipsprince.util.NetworkUtil;

public class SportsRateActivity extends AppCompatActivity {

    /**
     * Assigned in init before the task is executed and read later in the task's onPostExecute on
     * the UI thread.
     */
    private RecyclerView team_rate_recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_rate);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
    }

    /**
     * Any exception here is printed and swallowed, so a failure leaves the screen without a list
     * instead of ending the activity.
     */
    private void init() {
        try {
            Intent intent=getIntent();
            // The category becomes the last path segment of the odds request built in
            // doInBackground.
            String sportsCategory=intent.getStringExtra("sportsCategory");
            team_rate_recycler=findViewById(R.id.team_rate_recycler);
            if (NetworkUtil.getConnectivityStatus(this)) {
                new GetSportsCategoryRate(sportsCategory).execute();
            } else {
                Toast.makeText(this, "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the back
     * button; the call still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs one odds request per execution. onPreExecute shows a progress dialog, doInBackground
     * fills tipsRateModelArrayList and error off the UI thread, and onPostExecute reads both back
     * on the UI thread; the String result itself is not used.
     */
    private class GetSportsCategoryRate extends AsyncTask<Void, Void, String> {

        private ProgressDialog dialog;
        /**
         * Keeps the message of the latest exception caught at any parsing level, so a later
         * failure overwrites an earlier one and only one message is toasted.
         */
        private String error = null;
        private String response = "";
        private String sportsCategory;
        /**
         * Stays null if the request or the body parse fails before the list is created, which
         * tells onPostExecute not to install an adapter; once created it may still be empty.
         */
        ArrayList<TipsRateModel> tipsRateModelArrayList;

        private GetSportsCategoryRate(String sportsCategory){
            this.sportsCategory=sportsCategory;
        }

        @Override
        protected void onPreExecute() {
            try {
                // ProgressDialog.show displays the dialog at once; its content is then replaced by
                // the custom layout on a transparent window so only that layout is visible.
                dialog = ProgressDialog.show(SportsRateActivity.this, "", "");
                dialog.setContentView(R.layout.dialog_progress);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected String doInBackground(Void... voids) {
            try {
                String url = "https://86qbtjzii8.execute-api.ap-southeast-2.amazonaws.com/live_au/odds/"+sportsCategory;
                String res = HttpClientWrapper.getResponseGET(url);
                // The whole body must be a JSON object; anything else throws into the outer catch
                // before the list exists.
                JSONObject jsonObject = new JSONObject(res);
                Log.e("jsonObject",jsonObject.toString());
                // Created only after the body parses, so an unparseable body leaves the field
                // null, while a success flag other than true yields an empty list.
                tipsRateModelArrayList=new ArrayList<TipsRateModel>();
                String success=jsonObject.getString("success");
                // getString turns a JSON boolean into its text, so both true and the string "TRUE"
                // pass this case-insensitive check.
                if(success.equalsIgnoreCase("true")){
                    JSONObject dataJsonObject=jsonObject.getJSONObject("data");
                    JSONObject eventJsonObject=dataJsonObject.getJSONObject("events");
                    // Events form an object keyed by id rather than an array, and each value is
                    // re-parsed from its string form into a JSONObject.
                    Iterator<String> eventIterator=eventJsonObject.keys();
                    while (eventIterator.hasNext()){
                        // A failure in one event, such as fewer than two participants or no sites
                        // object, drops only that event and records its message; the loop goes on
                        // with the next key.
                        try {
                            String eventKey=eventIterator.next();
                            Object eventObject=eventJsonObject.get(eventKey);
                            JSONObject eventObjectJson=new JSONObject(eventObject.toString());
                            JSONArray participants = eventObjectJson.getJSONArray("participants");
                            TipsRateModel tipsRateModel = new TipsRateModel();
                            // Only the first two participants are kept; a third is ignored, and
                            // fewer than two throws into the per-event catch.
                            String participantOne = participants.getString(0);
                            String participantSecond = participants.getString(1);
                            String status = eventObjectJson.getString("status");
                            tipsRateModel.setParticipantOne(participantOne);
                            tipsRateModel.setParticipantSecond(participantSecond);
                            tipsRateModel.setStatus(status);
                            ArrayList<SitesModel> sitesModelArrayList = new ArrayList<>();
                            // Each key of sites is used as the site name in SitesModel, and the
                            // sites object is fetched again for every key.
                            Iterator<String> sitesIterator = eventObjectJson.getJSONObject("sites").keys();
                            while (sitesIterator.hasNext()) {
                                try {
                                    String siteKey = sitesIterator.next();
                                    SitesModel sitesModel = new SitesModel();
                                    Object siteObject = eventObjectJson.getJSONObject("sites").get(siteKey);
                                    sitesModel.setSite(siteKey);
                                    JSONObject siteOddsJsonObject = new JSONObject(siteObject.toString());
                                    JSONObject oddsJsonObject = siteOddsJsonObject.getJSONObject("odds");
                                    // Both odds markets are optional. A site missing one leaves
                                    // those SitesModel fields unset, and a site with neither is
                                    // still added. Each array that is present must hold at least
                                    // two entries, read by index 0 and 1 like the participants.
                                    if (oddsJsonObject.has("h2h")) {
                                        JSONArray h2hArrayJson = oddsJsonObject.getJSONArray("h2h");
                                        String h2h1 = h2hArrayJson.getString(0);
                                        String h2h2 = h2hArrayJson.getString(1);
                                        sitesModel.setH2h1(h2h1);
                                        sitesModel.setH2h2(h2h2);
                                        Log.e("h2h", h2h1 + "   " + h2h2);
                                    }
                                    if (oddsJsonObject.has("h2h_lay")) {
                                        JSONArray h2hLayArrayJson = oddsJsonObject.getJSONArray("h2h_lay");
                                        String h2hLay1 = h2hLayArrayJson.getString(0);
                                        String h2hLay2 = h2hLayArrayJson.getString(1);
                                        sitesModel.setH2hLay1(h2hLay1);
                                        sitesModel.setH2hLay2(h2hLay2);

                                        Log.e("h2h_lay", h2hLay1 + "   " + h2hLay2);
                                    }
                                    sitesModelArrayList.add(sitesModel);
                                } catch (Exception e) {
                                    error=e.getMessage();
                                }

                            }
                            tipsRateModel.setSitesModels(sitesModelArrayList);
                            tipsRateModelArrayList.add(tipsRateModel);
                        }catch (Exception e){
                            error=e.getMessage();
                        }

                    }
                }
            } catch (Exception e) {
                error=e.getMessage();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed first so it is closed whether or not parsing succeeded.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // An error toast can appear together with a partial list, because per-event and
            // per-site failures still let the other entries through.
            if (error!= null) {
                Toast.makeText(SportsRateActivity.this, error, Toast.LENGTH_SHORT).show();
            }
            // The layout manager and adapter are set once per task, here only, with the parsed
            // list handed to TipsScheduleRateAdapter.
            if (tipsRateModelArrayList != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(SportsRateActivity.this);
                team_rate_recycler.setLayoutManager(layoutManager);
                TipsScheduleRateAdapter tipsScheduleRateAdapter=new TipsScheduleRateAdapter(SportsRateActivity.this,tipsRateModelArrayList);
                team_rate_recycler.setAdapter(tipsScheduleRateAdapter);
            }

        }
    }
}

/*
 * Loads the sport list from a JSON endpoint once, when the view is created. It keeps only entries
 * whose sport_group is Cricket and shows them through RateSeriesAdapter. Tapping a row opens
 * SportsRateActivity with that row's sport key as the sportsCategory extra. rateArrayList is
 * shared: the worker thread fills it and the click listener reads it by position, so its order
 * must match the adapter's rows.
 */
package own.bettingtipsprince.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import own.bettingtipsprince.R;
import own.bettingtipsprince.activity.SportsRateActivity;
import own.bettingtipsprince.adapter.RateSeriesAdapter;
import own.bettingtipsprince.model.RateModule;
import own.bettingtipsprince.util.HttpClientWrapper;
import own.bettingtipsprince.util.NetworkUtil;

public class TipsSchedule extends Fragment {
    private ListView live_rate_series_list;
    private View view;
    /**
     * Replaced by a new list at the start of each load, and null until doInBackground runs.
     */
    private ArrayList<RateModule> rateArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Tip Schedule");
        view = inflater.inflate(R.layout.fragment_tips_schedule, container, false);
        init();
        return view;
    }

    private void init() {
        live_rate_series_list = view.findViewById(R.id.live_rate_series_list);
        if (NetworkUtil.getConnectivityStatus(getActivity())) {
            new GetLiveSeries().execute();
        } else {
            Toast.makeText(getActivity(), "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
        }

        live_rate_series_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                String strSports = "";
                // position indexes rateArrayList directly because the adapter was built from this
                // same list.
                if (rateArrayList.size() != 0) {
                    strSports = rateArrayList.get(position).getSport();

                    Intent rateSeriesIntent = new Intent(getActivity(), SportsRateActivity.class);
                    rateSeriesIntent.putExtra("sportsCategory", strSports);
                    startActivity(rateSeriesIntent);
                    Log.e("strSports", strSports);
                }
            }
        });

    }

    private class GetLiveSeries extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog;
        /**
         * error starts out empty and is replaced by the exception text whenever a step throws.
         */
        private String error = "";
        private String response = "";

        @Override
        protected void onPreExecute() {
            try {
                dialog = ProgressDialog.show(getActivity(), "", "");
                dialog.setContentView(R.layout.dialog_progress);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                // Uses the exception message unless it is null, empty or the literal text "null".
                // In those cases it stores toString instead, so a NullPointerException with no
                // message gives "java.lang.NullPointerException".
                if (e.getMessage() != null && !e.getMessage().equalsIgnoreCase("") && !e.getMessage().equalsIgnoreCase("null")) {
                    error = e.getMessage();
                } else {
                    error = e.toString();
                }
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                rateArrayList = new ArrayList<RateModule>();
                String url = "https://api.example/shared/sports";

                String res = HttpClientWrapper.getResponseGET(url);
                JSONObject jsonObject = new JSONObject(res);
                Log.e("jsonObject", jsonObject.toString());
                // success is read as a string and compared ignoring case, so a JSON true passes.
                // Any other value skips the data and leaves the list empty, which leads to the "No
                // Data Found" toast.
                String status = jsonObject.getString("success");
                if (status.equalsIgnoreCase("true")) {
                    JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject dataJsonObject = dataJsonArray.getJSONObject(i);
                        String sport_group = dataJsonObject.getString("sport_group");
                        // Example: entries whose sport_group is Cricket, Soccer and cricket yield
                        // two rows, because the comparison ignores case.
                        if (sport_group.equalsIgnoreCase("Cricket")) {
                            // getString throws when sport or display_name is missing. The catch
                            // then records the error, and onPostExecute shows that error instead
                            // of the rows collected so far.
                            rateArrayList.add(new RateModule(dataJsonObject.getString("sport"), dataJsonObject.getString("sport_group"),
                                    dataJsonObject.getString("display_name")));
                        }
                    }
                }
            } catch (Exception e) {
                if (e.getMessage() != null && !e.getMessage().equalsIgnoreCase("") && !e.getMessage().equalsIgnoreCase("null")) {
                    error = e.getMessage();
                } else {
                    error = e.toString();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String value) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // An empty error means no step threw. In that case an empty list, for example when
            // success is not true or no cricket entries exist, gives the "No Data Found" toast.
            // Any recorded error text is shown as the toast itself.
            if (error.equalsIgnoreCase("")) {
                if (rateArrayList.size() != 0) {
                    RateSeriesAdapter rateSeriesAdapter = new RateSeriesAdapter(getActivity(), rateArrayList);
                    live_rate_series_list.setAdapter(rateSeriesAdapter);
                } else {
                    Toast.makeText(getActivity(), "No Data Found, Please Try Again Later.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

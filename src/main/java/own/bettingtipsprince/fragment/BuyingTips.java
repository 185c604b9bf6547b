/*
 * Shows the plans list: onCreateView inflates the layout and calls init, which either reports no
 * connection or starts GetBuyingTips. That task downloads the plans JSON on a worker thread and
 * turns each entry of its response array into a BuyingTipsModel. Back on the main thread it binds
 * the list to a BuyingTipsAdapter, or shows a toast when no plan was read.
 */
package own.bettingtipsprince.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import own.bettingtipsprince.R;
import own.bettingtipsprince.adapter.BuyingTipsAdapter;
import own.bettingtipsprince.model.BuyingTipsModel;
import own.bettingtipsprince.util.HttpClientWrapper;
import own.bettingtipsprince.util.NetworkUtil;

/**
 * Lists the plans on sale, fetched once when the view is created.
 */
public class BuyingTips extends Fragment {
    /**
     * The root view is kept so init can look up the list after inflation.
     */
    private View v;
    private ListView buying_tips_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Buying Tips");
        v = inflater.inflate(R.layout.fragment_buying_tips, container, false);
        init();
        return v;
    }

    private void init() {
        buying_tips_list = v.findViewById(R.id.buying_tips_list_view);
        if (NetworkUtil.getConnectivityStatus(getActivity())) {
            new GetBuyingTips().execute();
        } else {
            Toast.makeText(getActivity(), "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
        }
    }

    private class GetBuyingTips extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog;
        private String res = "";
        /**
         * Filled on the worker thread and read in onPostExecute, which AsyncTask runs only after
         * doInBackground has returned.
         */
        private ArrayList<BuyingTipsModel> buyingTipsModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            try {
                dialog = ProgressDialog.show(getActivity(), "", "");
                dialog.setContentView(R.layout.dialog_progress);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                res = HttpClientWrapper.getResponseGET("http://bettingtips.example/buying-plans.php");
                // Expects an object whose response array holds objects with planname, planprice,
                // planfeatures, buttontext and buttonurl. A missing field makes getString throw,
                // which ends the loop, and plans added before it stay in the list.
                JSONArray dataJsonArray = new JSONObject(res).getJSONArray("response");
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    JSONObject plan = dataJsonArray.getJSONObject(i);
                    buyingTipsModels.add(new BuyingTipsModel(plan.getString("planname"), plan.getString("planprice"),
                            plan.getString("planfeatures"), plan.getString("buttontext"), plan.getString("buttonurl")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            // Zero plans covers a failed request, malformed JSON and an empty response array
            // alike.
            if (buyingTipsModels.size() != 0) {
                buying_tips_list.setAdapter(new BuyingTipsAdapter(getActivity(), buyingTipsModels));
            } else {
                Toast.makeText(getActivity(), "Data Not Available", Toast.LENGTH_LONG).show();
            }
        }
    }
}

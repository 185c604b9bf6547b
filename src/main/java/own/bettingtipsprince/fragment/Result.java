/*
 * Fetches match results as JSON from a fixed URL once, when the view is created, behind a progress
 * dialog. It lists each entry's title, image URL and content through ResultAdapter. When offline,
 * only a toast appears and no task starts. A failed or empty response ends with a "Data Not
 * Available" toast.
 */
package own.bettingtipsprince.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import own.bettingtipsprince.R;
import own.bettingtipsprince.adapter.ResultAdapter;
import own.bettingtipsprince.model.ResultModel;
import own.bettingtipsprince.util.HttpClientWrapper;
import own.bettingtipsprince.util.NetworkUtil;

public class Result extends Fragment {
    private View v;
    private ListView result_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Result & Update");
        v = inflater.inflate(R.layout.fragment_result, container, false);
        init();
        return v;
    }

    private void init() {
        result_list = v.findViewById(R.id.result_list);
        if (NetworkUtil.getConnectivityStatus(getActivity())) {
            new GetResult().execute();
        } else {
            Toast.makeText(getActivity(), "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
        }
    }

    private class GetResult extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog;
        private String url = "";
        private String res = "";
        /**
         * Filled on the worker thread and read in onPostExecute. AsyncTask makes writes in
         * doInBackground visible to onPostExecute, so no locking is needed.
         */
        private ArrayList<ResultModel> resultModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            try {
                // ProgressDialog.show creates and shows the dialog. setContentView then swaps in
                // the custom progress layout, and the transparent drawable removes the default
                // dialog frame.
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
                url = "http://results.example/match-result.php";
                res = HttpClientWrapper.getResponseGET(url);
                JSONObject jsonObject = new JSONObject(res);
                Log.e("jsonObject", jsonObject.toString());
                JSONArray dataJsonArray = jsonObject.getJSONArray("response");
                // getString throws when title, imgurl or content is missing. That stops the loop
                // and keeps only the items read before it.
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    JSONObject dataJsonObject = dataJsonArray.getJSONObject(i);
                    String title = dataJsonObject.getString("title");
                    String imgurl = dataJsonObject.getString("imgurl");
                    String content = dataJsonObject.getString("content");
                    resultModels.add(new ResultModel(title, imgurl, content));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The raw body is returned, but onPostExecute decides only from resultModels.
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            // Any failure, such as no network or a body without a response array, leaves the list
            // empty and ends in the toast branch.
            if (resultModels.size() != 0) {
                ResultAdapter resultAdapter = new ResultAdapter(getActivity(), resultModels);
                result_list.setAdapter(resultAdapter);
            } else {
                Toast.makeText(getActivity(), "Data Not Available", Toast.LENGTH_LONG).show();
            }
        }
    }
}

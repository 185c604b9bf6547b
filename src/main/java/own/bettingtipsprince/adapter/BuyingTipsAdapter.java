/*
 * Lists subscription plans in an adapter and, when a row's book button is pressed, fetches booking
 * information and shows it in a dialog. getView binds each BuyingTipsModel to its row and attaches
 * a listener that starts a new GetBookData task. The task downloads a JSON array of title and
 * content pairs; its onPostExecute then opens customDialog with the parsed list, or shows a toast
 * when the list is empty. The context from the constructor is shared by row inflation, the
 * progress dialog and the info dialog.
 */
package own.bettingtipsprince.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import own.bettingtipsprince.R;
import own.bettingtipsprince.model.BookDataModel;
import own.bettingtipsprince.model.BuyingTipsModel;
import own.bettingtipsprince.util.HttpClientWrapper;

public class BuyingTipsAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList<BuyingTipsModel> buyingTipsModelArrayList;

    public BuyingTipsAdapter(Context context, ArrayList<BuyingTipsModel> buyingTipsModelArrayList) {

        this.context = context;
        this.buyingTipsModelArrayList = buyingTipsModelArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return buyingTipsModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused when a convertView is passed in. The views are looked up again on every
        // call and all four texts are rebound, so a reused row shows the current plan.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.buying_tips_list, null);
        }
        TextView txt_plan_name = convertView.findViewById(R.id.txt_plan_name);
        TextView txt_plan_price = convertView.findViewById(R.id.txt_plan_price);
        TextView txt_plan_feature = convertView.findViewById(R.id.txt_plan_feature);
        Button btn_book_now = convertView.findViewById(R.id.btn_book_now);
        if (buyingTipsModelArrayList.size() != 0) {
            txt_plan_name.setText(buyingTipsModelArrayList.get(position).getPlanname());
            txt_plan_price.setText(buyingTipsModelArrayList.get(position).getPlanprice());
            txt_plan_feature.setText(buyingTipsModelArrayList.get(position).getPlanfeatures());
            btn_book_now.setText(buyingTipsModelArrayList.get(position).getButtontext());
        }

        // A new listener is attached on every bind. The request does not depend on position, so
        // every row's button fetches the same data, and each tap starts its own task and progress
        // dialog.
        btn_book_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GetBookData().execute();
            }
        });
        return convertView;

    }

    /**
     * Shows only the first entry of pack, putting its title and content into the dialog's two text
     * views. Callers must pass a non-empty list because get(0) throws otherwise; onPostExecute
     * checks the size before calling. The submit button only closes the dialog.
     */
    public void customDialog(ArrayList<BookDataModel> pack) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.buying_tips_dialog_info);
        dialog.setTitle("Subscribe Tips");
        dialog.show();
        TextView textSubscribe = dialog.findViewById(R.id.textSubscribe);
        TextView text_tilte = dialog.findViewById(R.id.text_tilte);
        text_tilte.setText(pack.get(0).getTitle());
        textSubscribe.setText(pack.get(0).getContent());
        Button submitButton = dialog.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * One instance is created per tap. dataModels starts empty for each instance, is filled in
     * doInBackground, and is read in onPostExecute after control returns to the UI thread.
     */
    private class GetBookData extends AsyncTask<Void, Void, String> {

        private ProgressDialog dialog;
        String url = "", res = "";
        ArrayList<BookDataModel> dataModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            try {
                dialog = ProgressDialog.show(context, "", "");
                dialog.setContentView(R.layout.dialog_progress);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... strings) {
            try {
                url = "http://bettingtips.example/buying-tips.php";
                res = HttpClientWrapper.getResponseGET(url);
                JSONObject jsonObject = new JSONObject(res);
                Log.e("jsonObject", jsonObject.toString());
                // The body must be an object whose response key holds an array, and each element
                // adds one BookDataModel from its title and content strings. If parsing fails
                // partway, the models parsed before the failure are kept.
                JSONArray dataJsonArray = jsonObject.getJSONArray("response");
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    JSONObject dataJsonObject = dataJsonArray.getJSONObject(i);
                    String title = dataJsonObject.getString("title");
                    String content = dataJsonObject.getString("content");
                    BookDataModel dataModel = new BookDataModel(title, content);
                    dataModels.add(dataModel);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            // An empty list, whether from a failed request or an empty array, leads to the toast
            // instead of the dialog.
            if (dataModels.size() != 0) {
                customDialog(dataModels);
            } else {
                Toast.makeText(context, "Data Not Available", Toast.LENGTH_LONG).show();
            }
        }
    }
}

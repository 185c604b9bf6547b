/*
 * Starts the app: when a network is up it runs a background GET for the slider feed behind a
 * progress dialog, then starts HomeActivity with the raw body and finishes itself. AsyncTask runs
 * its steps in a fixed order: onPreExecute on the main thread, doInBackground on a worker thread,
 * then onPostExecute back on the main thread. So the dialog is shown before the request and
 * dismissed before the next screen opens.
 */
package own.bettingtipsprince.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import own.bettingtipsprince.R;
import own.bettingtipsprince.util.HttpClientWrapper;
import own.bettingtipsprince.util.NetworkUtil;

/**
 * Launcher: fetches the slider list and hands its body to HomeActivity as the "RESULT" extra.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offline, only the toast appears: no task runs and no next screen starts.
        if (NetworkUtil.getConnectivityStatus(this)) {
            new GetSlidingImages().execute();
        } else {
            Toast.makeText(this, "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed request hands on an empty body, and HomeActivity reports it.
     */
    private class GetSlidingImages extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            try {
                dialog = ProgressDialog.show(SplashActivity.this, "", "");
                dialog.setContentView(R.layout.dialog_progress);
                // The transparent window background hides the default dialog frame, so only the
                // custom progress layout is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                return HttpClientWrapper.getResponseGET("http://bettingtips.example/sliding-images.php");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            intent.putExtra("RESULT", result);
            startActivity(intent);
            // Finishing removes the launcher from the back stack, so Back from the dashboard does
            // not return to this screen.
            finish();
        }
    }
}

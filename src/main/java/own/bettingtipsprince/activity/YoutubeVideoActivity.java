/*
 * Shows one video by loading its embed page into a WebView, with the id taken from the starting
 * intent.
 */
package own.bettingtipsprince.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import own.bettingtipsprince.R;

/**
 * Plays the video whose id arrives under "video_id" in YouTube's embed page.
 */
public class YoutubeVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);
        WebView webView = findViewById(R.id.youtube_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A missing extra concatenates as the text null, so the URL then ends in null.
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id"));
    }
}

/*
 * Feeds a two-item playlist to the Videos page on tile 4, taps the second row and checks that the
 * player activity loads that video's embed address.
 */
package own.bettingtipsprince;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import own.bettingtipsprince.activity.HomeActivity;
import own.bettingtipsprince.activity.YoutubeVideoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The playlist rows, and a tap plays the video. */
public class VideoTest extends AppTestSupport {

    @Test
    public void playlistRowsAndTapPlaysTheVideo() throws Exception {
        feed("www.googleapis.com/youtube/v3/playlistItems", "{\"items\":["
                + "{\"snippet\":{\"title\":\"First\",\"resourceId\":{\"videoId\":\"id1\"},\"thumbnails\":{\"default\":{\"url\":\"http://bettingtips.example/1.png\"}}}},"
                + "{\"snippet\":{\"title\":\"Second\",\"resourceId\":{\"videoId\":\"id2\"}}}]}");
        HomeActivity home = startHome();
        ListView list = (ListView) tapTile(home, 4).getView().findViewById(R.id.video_list_view);
        assertEquals("Videos", home.getTitle());
        waitFor(() -> list.getAdapter() != null);
        // The second item has no thumbnails yet is still listed; rows show titles in feed order.
        assertEquals(Arrays.asList("First", "Second"), rows(list, R.id.video_name_text_view));

        // Position 1 is the second row, so the intent must carry that item's resourceId, id2.
        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(YoutubeVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("id2", play.getStringExtra("video_id"));

        YoutubeVideoActivity player = Robolectric.buildActivity(YoutubeVideoActivity.class, play).setup().get();
        WebView webView = player.findViewById(R.id.youtube_web_view);
        // The web view's last loaded URL is the embed address built from the id in the intent.
        assertEquals("https://www.youtube.com/embed/id2", shadowOf(webView).getLastLoadedUrl());
    }
}

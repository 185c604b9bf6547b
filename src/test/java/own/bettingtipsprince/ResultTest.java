/*
 * Feeds a result list to the Result page opened from tile 3 and checks each row's text, or the
 * toast shown when the list is empty.
 */
package own.bettingtipsprince;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import own.bettingtipsprince.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Result rows with their HTML rendered as text. */
public class ResultTest extends AppTestSupport {

    private ListView openResults(String response) throws Exception {
        // The rows are wrapped as the response array, so an empty string gives an empty array.
        feed("results.example/match-result.php", "{\"response\":[" + response + "]}");
        HomeActivity home = startHome();
        ListView list = (ListView) tapTile(home, 3).getView().findViewById(R.id.result_list);
        assertEquals("Result & Update", home.getTitle());
        // Waits for either outcome, since an empty list sets no adapter and only shows a toast.
        waitFor(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return list;
    }

    @Test
    public void resultsListTitleAndContentAsText() throws Exception {
        ListView list = openResults("{\"title\":\"<b>MI won</b>\",\"imgurl\":\"http://bettingtips.example/r.png\",\"content\":\"By <i>44</i> runs\"},"
                + "{\"title\":\"Draw\",\"imgurl\":\"\",\"content\":\"Rain &amp; bad light\"}");
        // Tags are dropped and &amp; becomes &, so "<b>MI won</b>" shows as MI won; a row with an
        // empty imgurl is still listed.
        assertEquals(Arrays.asList("MI won | By 44 runs", "Draw | Rain & bad light"), rows(list, R.id.result_title, R.id.txt_content_result));
    }

    @Test
    public void emptyResponseSaysDataNotAvailable() throws Exception {
        assertNull(openResults("").getAdapter());
        assertEquals("Data Not Available", ShadowToast.getTextOfLatestToast());
    }
}

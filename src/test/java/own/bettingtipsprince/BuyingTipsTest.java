/*
 * Opens the Buying Tips tile over a served plans feed and a served booking feed and checks the
 * plan rows. It then taps the first plan's button and checks what the booking download shows.
 */
package own.bettingtipsprince;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import own.bettingtipsprince.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The plans list, and "book now" shows the booking text in a dialog. */
public class BuyingTipsTest extends AppTestSupport {

    private ListView openPlans(String booking) throws Exception {
        feed("bettingtips.example/buying-plans.php", "{\"response\":["
                + "{\"planname\":\"Silver\",\"planprice\":\"10\",\"planfeatures\":\"One tip\",\"buttontext\":\"Book now\",\"buttonurl\":\"u\"},"
                + "{\"planname\":\"Gold\",\"planprice\":\"20\",\"planfeatures\":\"All tips\",\"buttontext\":\"Buy\",\"buttonurl\":\"u\"}]}");
        // The booking entries fill the response array, so passing an empty string yields an empty
        // array.
        feed("bettingtips.example/buying-tips.php", "{\"response\":[" + booking + "]}");
        HomeActivity home = startHome();
        // Tile 1 is the Buying Tips page, and the title check confirms it.
        ListView list = (ListView) tapTile(home, 1).getView().findViewById(R.id.buying_tips_list_view);
        assertEquals("Buying Tips", home.getTitle());
        // The adapter is set only in onPostExecute, so a non-null adapter means the plans arrived.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the first plan's button and returns the dialog shown after the download, or null. */
    private static Dialog bookFirstPlan(ListView list) throws Exception {
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_book_now).performClick();
        // Right after the click, the latest dialog is the progress dialog of the booking download.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // If no newer dialog replaced the progress dialog, nothing was shown and null comes back.
        return ShadowDialog.getLatestDialog() == progress ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void plansListAndBookNowShowsFirstBookingEntry() throws Exception {
        ListView list = openPlans("{\"title\":\"Pay\",\"content\":\"How to pay\"},{\"title\":\"Other\",\"content\":\"x\"}");
        // buttonurl appears in no row; the button's label comes from buttontext.
        assertEquals(Arrays.asList("Silver | 10 | One tip | Book now", "Gold | 20 | All tips | Buy"),
                rows(list, R.id.txt_plan_name, R.id.txt_plan_price, R.id.txt_plan_feature, R.id.btn_book_now));

        Dialog dialog = bookFirstPlan(list);
        // Only the first booking entry is shown; the second, Other, is ignored.
        assertEquals("Pay", ((TextView) dialog.findViewById(R.id.text_tilte)).getText().toString());
        assertEquals("How to pay", ((TextView) dialog.findViewById(R.id.textSubscribe)).getText().toString());
        dialog.findViewById(R.id.submitButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyBookingSaysDataNotAvailable() throws Exception {
        ListView list = openPlans("");
        assertNull(bookFirstPlan(list));
        assertEquals("Data Not Available", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Taps the static page tiles and the Rate Us tile on one dashboard and checks titles, page text,
 * the store intent and the offline path.
 */
package own.bettingtipsprince;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import own.bettingtipsprince.activity.HomeActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact Us, About Us, Help For Looser pages, and the Rate us dialog. */
public class InfoPagesTest extends AppTestSupport {

    @Test
    public void eachPageShowsItsTitleAndText() throws Exception {
        HomeActivity home = startHome();
        // Each row holds a tile index, the expected title and a phrase that the page's asset text
        // contains.
        String[][] pages = {{"6", "Contact Us", "Feedback"}, {"7", "About Us", "Live Score"}, {"9", "Help For Looser", "chase your losses"}};
        for (String[] page : pages) {
            // Each tap replaces the page in the container, so the same dashboard serves all three.
            TextView text = (TextView) tapTile(home, Integer.parseInt(page[0])).getView().findViewById(R.id.info_text);
            assertEquals(page[1], home.getTitle());
            assertTrue(text.getText().toString(), text.getText().toString().contains(page[2]));
        }
    }

    @Test
    public void rateUsOpensTheStorePageAndOfflineOnlyAsksForConnection() throws Exception {
        HomeActivity home = startHome();
        tapTile(home, 5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate Us", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button starts a view intent for this app's store page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=own.bettingtipsprince", store.getDataString());

        // Cleared so that any dialog from the offline tap would be the latest one.
        ShadowDialog.reset();
        offline();
        tapTile(home, 5);
        // Offline, tile 5 only shows the toast and opens no dialog.
        assertEquals("Please Check Internet Connection.!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

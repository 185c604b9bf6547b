/*
 * Runs the real launcher against a served slider feed and checks that the dashboard it starts gets
 * the body unchanged, plus the offline case.
 */
package own.bettingtipsprince;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import own.bettingtipsprince.activity.HomeActivity;
import own.bettingtipsprince.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher fetches the slider list and opens the dashboard. */
public class LaunchTest extends AppTestSupport {

    @Test
    public void launcherOpensDashboardWithSliderAndTiles() throws Exception {
        String slider = "{\"data\":[{\"imageurl\":\"http://bettingtips.example/a.png\"},{\"imageurl\":\"http://bettingtips.example/b.png\"}]}";
        feed("bettingtips.example/sliding-images.php", slider);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // finish is called in onPostExecute, so isFinishing means the fetch completed and
        // HomeActivity was started.
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the response body exactly as served.
        assertEquals(slider, next.getStringExtra("RESULT"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Two slider entries give two pager pages, and the grid has ten tiles.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(10, ((GridView) home.findViewById(R.id.home_menu_grid)).getAdapter().getCount());
    }

    @Test
    public void offlineLauncherAsksForConnectionAndStartsNothing() throws Exception {
        offline();
        // No feed is written, because offline the launcher makes no request.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Please Check Internet Connection.!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

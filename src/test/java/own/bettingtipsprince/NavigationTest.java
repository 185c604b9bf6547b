/*
 * Drives HomeActivity's three routes to a page (grid tile, drawer item and bottom tab), then walks
 * Back from an open drawer to exit, and checks that page timers stop with their page. Page state
 * is read only after idling the main looper, so that posted work has run first.
 */
package own.bettingtipsprince;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import own.bettingtipsprince.activity.HomeActivity;
import own.bettingtipsprince.fragment.About;
import own.bettingtipsprince.fragment.Contact;
import own.bettingtipsprince.fragment.Result;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grid, the drawer and the bottom bar open the pages; Back leads out. */
public class NavigationTest extends AppTestSupport {

    @Test
    public void tileDrawerItemAndBottomTabOpenTheirPages() throws Exception {
        HomeActivity home = startHome();
        assertTrue(tapTile(home, 7) instanceof About);
        assertEquals("About Us", home.getTitle());

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.contact_menu, 0);
        // The menu action may only post the page change, hence the idle before page() is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(page(home) instanceof Contact);
        assertEquals("Contact Us", home.getTitle());

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.result_bottom);
        shadowOf(getMainLooper()).idle();
        assertTrue(page(home) instanceof Result);
        assertEquals("Result & Update", home.getTitle());
    }

    @Test
    public void backClosesDrawerThenReturnsToDashboardThenExitsOnSecondPress() throws Exception {
        HomeActivity home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        tapTile(home, 6);
        // Opened without animation; the closing slide on Back is what needs the clock advanced and
        // a scroll frame.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // a frame, as drawing would, ends the closing slide
        shadowOf(getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(page(home) instanceof Contact);

        // Back on a page returns to the dashboard: no fragment remains and the bottom bar is back
        // on its dashboard item.
        home.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(page(home));
        BottomNavigationView bottom = home.findViewById(R.id.navigation);
        assertEquals(R.id.dashboard_bottom, bottom.getSelectedItemId());

        home.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(drawer.getRootView()).contains("Press again to exit."));
        assertFalse(home.isFinishing());
        // The clock has not advanced since the prompt, so this second press falls inside its
        // window and finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void leavingLiveScoreAndClosingTheDashboardStopTheirTimers() throws Exception {
        Set<Thread> known = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<HomeActivity> dashboard = Robolectric.buildActivity(HomeActivity.class, homeIntent()).setup();
        // By the end of setup() the slider's timer must already be running, as newTimer does not
        // wait.
        Thread slider = newTimer(known);
        tapTile(dashboard.get(), 0);
        Thread liveScore = newTimer(known);

        // Tile 7 replaces live score, whose timer must end within the 2000 ms join, while the
        // slider's timer lives on until the activity is destroyed.
        tapTile(dashboard.get(), 7);
        liveScore.join(2000);
        assertFalse(liveScore.isAlive());
        assertTrue(slider.isAlive());

        dashboard.pause().stop().destroy();
        slider.join(2000);
        assertFalse(slider.isAlive());
    }

    /**
     * Matches the default Timer-N thread names of java.util.Timer; known.add is true only for
     * unseen threads, so a thread once returned is never returned again.
     */
    private static Thread newTimer(Set<Thread> known) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (known.add(thread) && thread.getName().startsWith("Timer-")) {
                return thread;
            }
        }
        throw new AssertionError("no new timer");
    }
}

/*
 * Base for the app tests. Each test writes feed files into a fresh temporary folder, starts
 * screens through Robolectric and taps them as a user would. It then polls with waitFor while
 * background tasks fetch from the served folder. Feed files must be written before the screen that
 * fetches them starts or refreshes, and the @After step resets the image loader so every test
 * configures it anew.
 */
package own.bettingtipsprince;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import own.bettingtipsprince.activity.HomeActivity;
import own.bettingtipsprince.stubs.FeedServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test serves its own feed files through FeedServer and drives the app as the phone would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * A new empty folder for each test, deleted afterwards, so feeds never carry over between
     * tests.
     */
    @Rule
    public TemporaryFolder feeds = new TemporaryFolder();

    @Before
    public void serveFeeds() throws Exception {
        FeedServer.serve(feeds.getRoot());
    }

    /**
     * The ImageLoader singleton outlives a test, and destroying it lets the next test's slider
     * adapter initialize it again.
     */
    @After
    public void destroyImageLoader() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /**
     * hostAndPath becomes a relative file path, e.g. bettingtips.example/buying-plans.php, and
     * parent directories are created. Writing the same path again replaces the body, which lets a
     * test change a feed midway.
     */
    protected void feed(String hostAndPath, String body) throws Exception {
        File file = new File(feeds.getRoot(), hostAndPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, while background tasks and servers work. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second limit. Each pass drains the main looper so posted results such as
        // onPostExecute run, then checks the condition, then sleeps 10 ms to let worker threads
        // progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, NetworkUtil reports offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The intent the launcher starts the dashboard with, here with an empty slider list. */
    protected static Intent homeIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("RESULT", "{\"data\":[]}");
    }

    /** The dashboard, started as the launcher starts it, with an empty slider list. */
    protected static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent()).setup().get();
        // Drains work posted during startup before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps grid tile i of the dashboard and returns the page it put in the container. */
    protected static Fragment tapTile(HomeActivity home, int i) {
        GridView grid = home.findViewById(R.id.home_menu_grid);
        // The row view is built directly from the adapter rather than taken from the grid's
        // children, and position and id are both i.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        shadowOf(Looper.getMainLooper()).idle();
        return page(home);
    }

    protected static Fragment page(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** The texts of the given TextViews in each row of a list, laid out as the list would. */
    protected static List<String> rows(ListView list, int... textViewIds) {
        List<String> rows = new ArrayList<>();
        // No adapter yet gives an empty list, and each row is built fresh with no recycled view.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : textViewIds) {
                TextView textView = row.findViewById(id);
                // Texts are joined with " | ", and a TextView that is not VISIBLE shows as "-". So
                // ids for "Silver", a hidden view and "10" give "Silver | - | 10".
                text.append(text.length() == 0 ? "" : " | ").append(textView.getVisibility() == View.VISIBLE ? textView.getText() : "-");
            }
            rows.add(text.toString());
        }
        return rows;
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth first; isShown skips a TextView hidden by itself or by any ancestor.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

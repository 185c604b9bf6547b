package own.bettingtipsprince.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone: Robolectric plays the device. It serves the sample answers in
 * stubs/feeds with FeedServer, launches the app's launcher activity as a tap on its icon would,
 * follows it to the dashboard, prints what the dashboard shows and saves target/home.png.
 * Run it with `mvn -q test -Dtest=Launcher`; the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        FeedServer.serve(new File("stubs/feeds"));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next;
        // Unlike a phone, Robolectric only records an activity that the launcher starts instead of
        // launching it, so this loop polls for that intent and the next line builds the activity
        // itself; the launcher is never paused or stopped meanwhile.
        while ((next = shadowOf(launcher).getNextStartedActivity()) == null) {
            idle();
        }
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 100; i++) {
            idle();
        }
        System.out.println("Title: " + home.getTitle());
        ViewPager pager = home.findViewById(own.bettingtipsprince.R.id.pager);
        System.out.println("Slider pages: " + pager.getAdapter().getCount());
        GridView grid = home.findViewById(own.bettingtipsprince.R.id.home_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            System.out.println("Tile " + i + ": " + ((TextView) tile.findViewById(own.bettingtipsprince.R.id.txt_state_name)).getText());
        }
        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    private static void idle() throws InterruptedException {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}

/*
 * Builds the home screen from a JSON string passed in the launching intent under "RESULT", taking
 * each "data" entry's "imageurl" for an image slider that advances every four seconds. A drawer
 * menu, a bottom navigation bar and a ten-cell grid menu lead to a few outcomes. pushFragment
 * swaps a screen into the container, removing the container's fragment reveals the dashboard
 * beneath, or a Rate/Feedback dialog opens the store page. Each navigation handler checks the
 * matching item in the other one to keep both in step. Back presses close the drawer, then return
 * to the dashboard, then exit on a second press within three seconds.
 */
package own.bettingtipsprince.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import own.bettingtipsprince.R;
import own.bettingtipsprince.adapter.HomeMenuAdapter;
import own.bettingtipsprince.adapter.SlidingImageAdapter;
import own.bettingtipsprince.fragment.About;
import own.bettingtipsprince.fragment.BuyingTips;
import own.bettingtipsprince.fragment.Contact;
import own.bettingtipsprince.fragment.HelpForLooser;
import own.bettingtipsprince.fragment.LiveScoreFragment;
import own.bettingtipsprince.fragment.Result;
import own.bettingtipsprince.fragment.TipsSchedule;
import own.bettingtipsprince.fragment.Video;
import own.bettingtipsprince.util.NetworkUtil;

/**
 * The activity itself is the drawer listener; the bottom bar uses the separate
 * mOnNavigationItemSelectedListener field, and grid clicks call one or the other.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawer;
    private ArrayList<String> imageUrlArray;
    /**
     * Grid labels, parallel by index to menuImageArray; the grid click handler branches on these
     * same positions 0 to 9, so reordering either array means changing that handler too.
     */
    private String[] menuNameArray = {"Live Score", "Buying Tips", "Tips Schedule", "Result & Update ", "Video", "Rate us", "Contact Us", "About Us", "Feedback", "Help For Looser"};
    private int[] menuImageArray = {R.drawable.menu_live_score, R.drawable.menu_buying_tips, R.drawable.menu_tips_schedule, R.drawable.menu_result, R.drawable.menu_video, R.drawable.menu_rate_us, R.drawable.menu_contact_us, R.drawable.menu_aboutus, R.drawable.menu_feedback, R.drawable.menu_help_for_losers};
    private FragmentManager fragmentManager;
    private BottomNavigationView bottomNavigation;
    private NavigationView navigationView;
    /**
     * Set by the first back press on the dashboard and cleared by a Handler three seconds later; a
     * press while it is true exits.
     */
    private Boolean exit = false;
    /**
     * Index of the slide the timer shows next; written by the Update runnable and by the
     * page-change listener, both on the main thread.
     */
    private int currentPage = 0;
    /**
     * Runs its task on its own background thread rather than the main thread, which is why the
     * scheduled task only posts to a Handler.
     */
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slider timer was started in onCreate, so it ends with the activity.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    /**
     * Parses the intent payload first because viewPager reads imageUrlArray, then sets up the
     * toolbar, drawer toggle, both navigation listeners and the grid. Any exception, such as
     * missing extras, malformed JSON or an entry without "imageurl", aborts every later step and
     * is shown as a long toast.
     */
    private void init() {
        try {
            String result = getIntent().getExtras().getString("RESULT");
            JSONObject responseJsonObject = new JSONObject(result);
            Log.e("jsonObject", responseJsonObject.toString());
            imageUrlArray = new ArrayList<>();
            // Example: {"data":[{"imageurl":"a"},{"imageurl":"b"}]} yields imageUrlArray
            // ["a","b"], giving the slider two pages.
            JSONArray dataJsonArray = responseJsonObject.getJSONArray("data");
            for (int i = 0; i < dataJsonArray.length(); i++) {
                JSONObject urlObject = dataJsonArray.getJSONObject(i);
                imageUrlArray.add(urlObject.getString("imageurl"));
            }
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Must run after the URL list is filled, since the slider's page count is taken from
            // it at this point.
            viewPager();
            drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            bottomNavigation = findViewById(R.id.navigation);
            bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            GridView home_menu_grid = findViewById(R.id.home_menu_grid);
            HomeMenuAdapter menuAdapter = new HomeMenuAdapter(this, menuImageArray, menuNameArray);
            home_menu_grid.setAdapter(menuAdapter);

            // Each cell first checks the matching item in the bottom bar or drawer, then
            // dispatches a menu item fetched by its position in that menu; the handler acts on
            // that item's id, so these positions depend on the item order in the menu resources.
            // Cells 5 and 8 open the Rate or Feedback dialog directly instead of dispatching.
            home_menu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        bottomNavigation.getMenu().findItem(R.id.score_bottom).setChecked(true);
                        mOnNavigationItemSelectedListener.onNavigationItemSelected(bottomNavigation.getMenu().getItem(1));
                    }
                    if (i == 1) {
                        bottomNavigation.getMenu().findItem(R.id.tips_bottom).setChecked(true);
                        mOnNavigationItemSelectedListener.onNavigationItemSelected(bottomNavigation.getMenu().getItem(3));
                    }
                    if (i == 3) {
                        bottomNavigation.getMenu().findItem(R.id.result_bottom).setChecked(true);
                        mOnNavigationItemSelectedListener.onNavigationItemSelected(bottomNavigation.getMenu().getItem(2));
                    }
                    if (i == 2) {
                        navigationView.getMenu().findItem(R.id.tips_schedule_menu).setChecked(true);
                        onNavigationItemSelected(navigationView.getMenu().getItem(4));
                    }
                    if (i == 4) {
                        navigationView.getMenu().findItem(R.id.video_menu).setChecked(true);
                        onNavigationItemSelected(navigationView.getMenu().getItem(5));
                    }
                    if (i == 5) {
                        navigationView.getMenu().findItem(R.id.rate_us_menu).setChecked(true);
                        String title = "Rate Us";
                        String message = "Please, rate the app at PlayStore";
                        String positiveBtn = "RATE";
                        // The dialog only offers to open the store, so without a connection a
                        // short toast is shown instead.
                        if (NetworkUtil.getConnectivityStatus(HomeActivity.this)) {
                            showRateFeedbackDialog(HomeActivity.this, title, message, positiveBtn);
                        } else {
                            Toast.makeText(HomeActivity.this, "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (i == 6) {
                        navigationView.getMenu().findItem(R.id.contact_menu).setChecked(true);
                        onNavigationItemSelected(navigationView.getMenu().getItem(6));

                    }
                    if (i == 7) {
                        navigationView.getMenu().findItem(R.id.about_menu).setChecked(true);
                        onNavigationItemSelected(navigationView.getMenu().getItem(7));
                    }
                    if (i == 8) {
                        navigationView.getMenu().findItem(R.id.feedback_menu).setChecked(true);
                        String titleFeed = "Feedback";
                        String messageFeed = "Please, Feedback us at PlayStore";
                        String positiveBtnFeed = "Feedback";
                        if (NetworkUtil.getConnectivityStatus(HomeActivity.this)) {
                            showRateFeedbackDialog(HomeActivity.this, titleFeed, messageFeed, positiveBtnFeed);
                        } else {
                            Toast.makeText(HomeActivity.this, "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (i == 9) {
                        navigationView.getMenu().findItem(R.id.help_for_loosers_menu).setChecked(true);
                        onNavigationItemSelected(navigationView.getMenu().getItem(10));
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions with no useful message (null, empty or the text "null") fall back to
            // toString(), which adds the exception's class name.
            if (e.getMessage() == null || e.getMessage().equalsIgnoreCase("") || e.getMessage().equalsIgnoreCase("null")) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Bottom-bar handler, also called directly from grid clicks and from onBackPressed to return
     * to the dashboard. Returning true lets the bar mark the item selected; false for unknown ids
     * leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // The hidden invisible_menu item is briefly made visible, checked and hidden again;
            // each case below then checks the drawer item matching the chosen tab.
            navigationView.getMenu().findItem(R.id.invisible_menu).setVisible(true);
            navigationView.getMenu().findItem(R.id.invisible_menu).setChecked(true);
            navigationView.getMenu().findItem(R.id.invisible_menu).setVisible(false);
            switch (item.getItemId()) {
                case R.id.dashboard_bottom:
                    setTitle("Dashboard");
                    navigationView.getMenu().findItem(R.id.home_side_menu).setChecked(true);
                    // The dashboard is the activity layout itself, so showing it means removing
                    // whatever fragment sits in the container; with no fragment there, nothing is
                    // removed.
                    Fragment fragment = getFragmentManager().findFragmentById(R.id.container);
                    if (fragment != null) {
                        getFragmentManager().beginTransaction().remove(fragment).commit();
                        bottomNavigation.getMenu().findItem(R.id.dashboard_bottom).setChecked(true);
                    }
                    return true;

                case R.id.score_bottom:
                    navigationView.getMenu().findItem(R.id.live_score_side).setChecked(true);
                    pushFragment(new LiveScoreFragment());
                    return true;

                case R.id.tips_bottom:
                    navigationView.getMenu().findItem(R.id.buying_tips_menu).setChecked(true);
                    pushFragment(new BuyingTips());
                    return true;

                case R.id.result_bottom:
                    navigationView.getMenu().findItem(R.id.result_side_menu).setChecked(true);
                    pushFragment(new Result());
                    return true;

                default:
                    return false;
            }
        }
    };

    /**
     * Replaces the container's fragment without adding to the back stack, so the system never pops
     * these screens; onBackPressed returns to the dashboard instead. A null fragment is ignored.
     */
    private void pushFragment(Fragment fragment) {
        if (fragment == null)
            return;

        fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                ft.replace(R.id.container, fragment);
                ft.commit();
            }
        }
    }

    /**
     * Drawer handler; always returns true, so the tapped item stays checked even for dialog-only
     * entries.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Read before any change so each branch can skip recreating a screen already shown, e.g.
        // tapping Video while a Video fragment is displayed returns without a transaction.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.container);
        // Checks the hidden navigation_invisible item and hides its view so the bar shows none of
        // its visible tabs as chosen; branches for the four screens the bar also offers re-check
        // the matching tab.
        bottomNavigation.getMenu().findItem(R.id.navigation_invisible).setChecked(true);
        bottomNavigation.findViewById(R.id.navigation_invisible).setVisibility(View.GONE);
        drawer.closeDrawer(GravityCompat.START);

        if (id == R.id.home_side_menu) {

            setTitle("Dashboard");
            Fragment fragment1 = getFragmentManager().findFragmentById(R.id.container);
            if (fragment1 != null) {
                getFragmentManager().beginTransaction().remove(fragment1).commit();
                bottomNavigation.getMenu().findItem(R.id.dashboard_bottom).setChecked(true);
            }
            bottomNavigation.getMenu().findItem(R.id.dashboard_bottom).setChecked(true);

        } else if (id == R.id.live_score_side) {
            bottomNavigation.getMenu().findItem(R.id.score_bottom).setChecked(true);
            if (fragment instanceof LiveScoreFragment) {
                return true;
            }
            pushFragment(new LiveScoreFragment());


        } else if (id == R.id.buying_tips_menu) {
            bottomNavigation.getMenu().findItem(R.id.tips_bottom).setChecked(true);
            if (fragment instanceof BuyingTips) {
                return true;
            }
            pushFragment(new BuyingTips());

        } else if (id == R.id.result_side_menu) {
            bottomNavigation.getMenu().findItem(R.id.result_bottom).setChecked(true);
            if (fragment instanceof Result) {
                return true;
            }
            pushFragment(new Result());

        } else if (id == R.id.tips_schedule_menu) {

            if (fragment instanceof TipsSchedule) {
                return true;
            }
            pushFragment(new TipsSchedule());


        } else if (id == R.id.video_menu) {

            if (fragment instanceof Video) {
                return true;
            }
            pushFragment(new Video());


        } else if (id == R.id.contact_menu) {

            if (fragment instanceof Contact) {
                return true;
            }
            pushFragment(new Contact());


        } else if (id == R.id.about_menu) {
            if (fragment instanceof About) {
                return true;
            }
            pushFragment(new About());


        } else if (id == R.id.feedback_menu) {
            String titleFeed = "Feedback";
            String messageFeed = "Please, Feedback us at PlayStore";
            String positiveBtnFeed = "Feedback";
            if (NetworkUtil.getConnectivityStatus(HomeActivity.this)) {

                showRateFeedbackDialog(HomeActivity.this, titleFeed, messageFeed, positiveBtnFeed);
            } else {
                Toast.makeText(HomeActivity.this, "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
            }


        } else if (id == R.id.rate_us_menu) {
            String title = "Rate Us";
            String message = "Please, rate the app at PlayStore";
            String positiveBtn = "RATE";
            if (NetworkUtil.getConnectivityStatus(HomeActivity.this)) {
                showRateFeedbackDialog(HomeActivity.this, title, message, positiveBtn);
            } else {
                Toast.makeText(HomeActivity.this, "Please Check Internet Connection.!", Toast.LENGTH_SHORT).show();
            }


        } else if (id == R.id.help_for_loosers_menu) {

            if (fragment instanceof HelpForLooser) {
                return true;
            }
            pushFragment(new HelpForLooser());

        } else {
            drawer.closeDrawer(GravityCompat.START);
        }


        return true;
    }

    /**
     * Three stages: close an open drawer; otherwise, if a screen is in the container, go back to
     * the dashboard through the bottom-bar handler; otherwise require a second press within three
     * seconds to exit.
     */
    @Override
    public void onBackPressed() {
        try {

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);

            } else {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.container);
                if (fragment != null) {
                    // remove fragment
                    mOnNavigationItemSelectedListener.onNavigationItemSelected(bottomNavigation.getMenu().findItem(R.id.dashboard_bottom));
                } else {
                    if (exit) {
                        // finishAffinity closes this activity and the activities below it in the
                        // task that share its affinity, not only the home screen.
                        ActivityCompat.finishAffinity(HomeActivity.this);
                    } else {
                        Snackbar snackbar = Snackbar.make(drawer, "Press again to exit.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        exit = true;
                        // The Handler is created on the main thread, so the reset runs there; 3 *
                        // 1000 ms is the window for the second press.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                exit = false;
                            }
                        }, 3 * 1000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures here are only logged, so init goes on to set up the drawer and menus even if the
     * slider is missing.
     */
    private void viewPager() {
        try {

            // 5 * density turns a 5 dp radius into pixels, e.g. 10 px on a screen with density
            // 2.0.
            final float density = getResources().getDisplayMetrics().density;
            // Auto start of viewpager
            final int NUM_PAGES = imageUrlArray.size();
            final ViewPager mPager = findViewById(R.id.pager);
            mPager.setAdapter(new SlidingImageAdapter(HomeActivity.this, imageUrlArray));
            CirclePageIndicator indicator = findViewById(R.id.indicator);
            indicator.setViewPager(mPager);
            indicator.setRadius(5 * density);
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Wraps back to the first slide: with three images, once currentPage reaches 3
                    // it is reset to 0 before the page is set. The post-increment passes the
                    // current value to setCurrentItem and then advances the counter.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    mPager.setCurrentItem(currentPage++, true);
                }
            };

            // ViewPager must be changed on the main thread, so each tick on the Timer's thread
            // only posts Update to the main-thread Handler; the first tick comes after 4000 ms,
            // then every 4000 ms.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 4000, 4000);

            // Set on the indicator, which relays the pager's page changes; onPageSelected keeps
            // currentPage on the shown page, including after a manual swipe.
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;

                }

                @Override
                public void onPageScrolled(int pos, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int pos) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so any Context can show it. The positive button opens the store listing; the CANCEL
     * button has a null listener and only dismisses.
     */
    public static void showRateFeedbackDialog(final Context context, String title, String message, String positiveBtn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = "https://play.google.com/store/apps/details?id=own.bettingtipsprince";
                        // getPackageInfo throws when the Play Store package is absent, leaving the
                        // https URL; when present, the market: scheme opens the store app
                        // directly.
                        try {
                            context.getPackageManager()
                                    .getPackageInfo("com.android.vending", 0);
                            url = "market://details?id=own.bettingtipsprince";
                        } catch (Exception ignored) {
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the given Context is
                        // not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        context.startActivity(intent);

                    }
                }).setNegativeButton("CANCEL", null);
        builder.show();
    }
}

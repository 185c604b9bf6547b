/*
 * Serves hand-built live matches XML and checks the Live Score rows: series, description, status
 * and both team scores, plus time and date in one test. A score reads as short name, runs/wickets,
 * overs, "Over" and the innings label.
 */
package own.bettingtipsprince;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import own.bettingtipsprince.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live matches XML feed becomes one row per match. */
public class LiveScoreTest extends AppTestSupport {
    /**
     * Host and path of the live matches feed, written under the test's temporary folder.
     */
    private static final String FEED = "synd.cricbuzz.com/j2me/1.0/livematches.xml";

    /**
     * Builds one match element with fixed attributes, start time 10:00 and date Dec 16. The
     * batting markup goes in btTm IND and the bowling markup in blgTm AUS.
     */
    private static String match(String series, String status, String batting, String bowling) {
        return "<match srs=\"" + series + "\" mchDesc=\"" + series + " desc\" type=\"TEST\" mnum=\"1st\" vcountry=\"India\">"
                + "<state status=\"" + status + "\"/><Tme stTme=\"10:00\" Dt=\"Dec 16\"/>"
                + "<mscr><btTm sName=\"IND\">" + batting + "</btTm><blgTm sName=\"AUS\">" + bowling + "</blgTm></mscr></match>";
    }

    private static List<String> rows(View page) {
        return rows(page.findViewById(R.id.live_score_list),
                R.id.series_tv, R.id.match_desc_tv, R.id.status_tv, R.id.first_team_score_tv, R.id.sec_team_score_tv);
    }

    @Test
    public void feedOfTwoMatchesListsTheirCurrentInnings() throws Exception {
        feed(FEED, "<?xml version=\"1.0\"?><mchdata>"
                + match("Test series", "Day 3", "<Inngs desc=\"1st Inns\" r=\"250\" wkts=\"10\" ovrs=\"80.2\"/><Inngs desc=\"2nd Inns\" r=\"65\" wkts=\"2\" ovrs=\"20\"/>",
                "<Inngs desc=\"1st Inns\" r=\"435\" wkts=\"10\" ovrs=\"120\"/><Inngs desc=\"2nd Inns\" r=\"12\" wkts=\"0\" ovrs=\"3\"/>")
                + match("T20 series", "Live", "<Inngs desc=\"Inns\" r=\"142\" wkts=\"4\" ovrs=\"15.0\"/>", "<Inngs desc=\"Inns\" r=\"186\" wkts=\"6\" ovrs=\"20.0\"/>")
                + "</mchdata>");
        HomeActivity home = startHome();
        View page = tapTile(home, 0).getView();
        assertEquals("Live Score", home.getTitle());
        // Polls on the row count because the list fills after the background fetch.
        waitFor(() -> rows(page).size() == 2);
        // The first score column shows the blgTm team and the second the btTm team, each at its
        // last innings: AUS's 2nd Inns with r=12, wkts=0, ovrs=3 gives "AUS 12/0 3 Over 2nd Inns".
        // With a single innings the label is left off, leaving a trailing space.
        assertEquals(Arrays.asList(
                "Test series | Test series desc | Day 3 | AUS 12/0 3 Over 2nd Inns | IND 65/2 20 Over 2nd Inns",
                "T20 series | T20 series desc | Live | AUS 186/6 20.0 Over  | IND 142/4 15.0 Over "), rows(page));
    }

    @Test
    public void matchMissingTimeOrATeamKeepsNothingOfTheMatchBeforeAndASingleMatchIsListed() throws Exception {
        feed(FEED, "<mchdata>" + match("A", "Live", "<Inngs r=\"90\" wkts=\"1\" ovrs=\"9\"/>", "<Inngs r=\"150\" wkts=\"5\" ovrs=\"20\"/>")
                + "<match srs=\"B\"><state status=\"Toss\"/><mscr><btTm sName=\"NZ\"/></mscr></match></mchdata>");
        HomeActivity home = startHome();
        ListView list = (ListView) tapTile(home, 0).getView().findViewById(R.id.live_score_list);
        waitFor(() -> list.getAdapter() != null);
        // Match B has no Tme, no blgTm and no innings. Both score views are hidden ("-"), and time
        // and date are empty rather than carried over from match A.
        assertEquals(Arrays.asList("A | AUS 150/5 20 Over  | IND 90/1 9 Over  | 10:00 | Dec 16", "B | - | - |  | "),
                rows(list, R.id.series_tv, R.id.first_team_score_tv, R.id.sec_team_score_tv, R.id.start_time_tv, R.id.start_date_tv));

        // With one match element the parsed match is an object rather than an array, and it must
        // still list as one row.
        feed(FEED, "<mchdata>" + match("Only", "Live", "", "") + "</mchdata>");
        View page = tapTile(home, 0).getView();
        waitFor(() -> rows(page).size() == 1);
        assertTrue(rows(page).get(0).startsWith("Only | Only desc | Live"));
    }

    @Test
    public void pullToRefreshShowsTheChangedFeedAndAnEmptyFeedSaysNoMatch() throws Exception {
        feed(FEED, "<mchdata>" + match("A", "Live", "", "<Inngs r=\"1\" wkts=\"0\" ovrs=\"1\"/>")
                + match("B", "Live", "", "<Inngs r=\"2\" wkts=\"0\" ovrs=\"1\"/>") + "</mchdata>");
        View page = tapTile(startHome(), 0).getView();
        waitFor(() -> rows(page).size() == 2);

        feed(FEED, "<mchdata>" + match("C", "Stumps", "", "") + match("D", "Stumps", "", "") + "</mchdata>");
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly to trigger a refresh without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Waits for both the new rows and the end of the refresh spinner.
        waitFor(() -> rows(page).get(0).startsWith("C |") && !swipe.isRefreshing());

        feed(FEED, "<mchdata></mchdata>");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        View notFound = page.findViewById(R.id.liveDataNotFoundTextView);
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        // An empty feed shows the not-found text and leaves the previous rows in the list.
        assertTrue(rows(page).get(0).startsWith("C |"));
    }
}

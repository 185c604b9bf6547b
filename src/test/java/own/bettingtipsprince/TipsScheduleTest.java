/*
 * Feeds a sports list and one sport's odds, then follows the grid's tile 2 through the chosen
 * sport into SportsRateActivity. The intent carries the raw sport key, and that key selects the
 * odds feed the second activity reads, so the two feeds are linked by cricket_ipl.
 */
package own.bettingtipsprince;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import own.bettingtipsprince.activity.HomeActivity;
import own.bettingtipsprince.activity.SportsRateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cricket sports list, and a tap opens the odds screen. */
public class TipsScheduleTest extends AppTestSupport {

    @Test
    public void cricketSportsListOpensOddsCards() throws Exception {
        feed("api.example/shared/sports", "{\"success\":true,\"data\":["
                + "{\"sport\":\"cricket_ipl\",\"sport_group\":\"Cricket\",\"display_name\":\"IPL\"},"
                + "{\"sport\":\"cricket_odi\",\"sport_group\":\"cricket\",\"display_name\":\"ODI\"},"
                + "{\"sport\":\"soccer_epl\",\"sport_group\":\"Soccer\",\"display_name\":\"EPL\"}]}");
        feed("86qbtjzii8.execute-api.ap-southeast-2.amazonaws.com/live_au/odds/cricket_ipl", "{\"success\":\"true\",\"data\":{\"events\":{"
                + "\"a\":{\"participants\":[\"MI\",\"CSK\"],\"status\":\"Live\",\"sites\":{"
                + "\"betfair\":{\"odds\":{\"h2h\":[\"1.8\",\"2.1\"],\"h2h_lay\":[\"1.9\",\"2.2\"]}},\"unibet\":{\"odds\":{\"h2h\":[\"1.7\",\"2.0\"]}}}},"
                + "\"b\":{\"participants\":[\"Solo\"],\"status\":\"Live\",\"sites\":{}},"
                + "\"c\":{\"participants\":[\"RCB\",\"KKR\"],\"status\":\"Upcoming\",\"sites\":{\"betfair\":{\"odds\":{\"h2h\":[\"2.4\",\"1.6\"]}}}}}}}");
        HomeActivity home = startHome();
        ListView list = (ListView) tapTile(home, 2).getView().findViewById(R.id.live_rate_series_list);
        waitFor(() -> list.getAdapter() != null);
        // Only the two Cricket groups, matched regardless of case, become rows; soccer_epl is
        // dropped, and the key is shown with its underscore turned into a space.
        assertEquals(Arrays.asList("cricket ipl | IPL", "cricket odi | ODI"), rows(list, R.id.sport_tv, R.id.display_name_tv));

        list.performItemClick(null, 0, 0);
        Intent odds = shadowOf(home).getNextStartedActivity();
        assertEquals(SportsRateActivity.class.getName(), odds.getComponent().getClassName());
        // The extra holds the key rather than the display name, so it is cricket_ipl and not IPL.
        assertEquals("cricket_ipl", odds.getStringExtra("sportsCategory"));

        SportsRateActivity rates = Robolectric.buildActivity(SportsRateActivity.class, odds).setup().get();
        RecyclerView cards = rates.findViewById(R.id.team_rate_recycler);
        // Event b has only one participant and gives no card, so three events make two cards.
        waitFor(() -> cards.getChildCount() == 2);
        // Per card: both teams, then the status, then for each site its capitalised name and h2h
        // prices, with a blank text and the h2h_lay prices only where the site has them; Unibet
        // lacks h2h_lay and so shows neither.
        assertEquals(Arrays.asList("MI", "CSK", "Match Status : Live", "Betfair", "1.8 (h2h)", "2.1 (h2h)", "", "1.9 (h2h lay)", "2.2 (h2h lay)",
                "Unibet", "1.7 (h2h)", "2.0 (h2h)"), texts(cards.getChildAt(0)));
        assertEquals(Arrays.asList("RCB", "KKR", "Match Status : Upcoming", "Betfair", "2.4 (h2h)", "1.6 (h2h)"), texts(cards.getChildAt(1)));

        // The toolbar's home item finishes the odds screen.
        shadowOf(rates).clickMenuItem(android.R.id.home);
        assertTrue(rates.isFinishing());
    }
}

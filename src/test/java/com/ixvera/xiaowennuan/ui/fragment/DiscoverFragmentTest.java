/*
 * Signs a man in, opens the discover tab and checks that the charm ranking is the page shown
 * first, before any sub-tab is tapped. Tapping the local, event-solicit and rose sub-tabs then
 * each replaces the page shown before it. Pages are looked up through DiscoverSteps.onPage, which
 * searches only under the discover container, so a null result means the previous page's view has
 * left the screen. After each switch, assertChosen checks which tab is highlighted.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.widget.TextView;

import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discover tab (DiscoverFragment): charm first, and each sub-tab swaps its own page in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    /**
     * The chosen tab must read #333333 and carry a drawable in the bottom slot (index 3;
     * getCompoundDrawables orders them left, top, right, bottom), while every tab in `others` must
     * read #999999.
     */
    private static void assertChosen(MainActivity main, int tab, int... others) {
        TextView chosen = tab(main, tab);
        assertEquals(Color.parseColor("#333333"), chosen.getCurrentTextColor());
        assertNotNull(chosen.getCompoundDrawables()[3]);
        for (int other : others) {
            assertEquals(Color.parseColor("#999999"), tab(main, other).getCurrentTextColor());
        }
    }

    @Test
    public void theCharmRankingShowsFirstAndEachTabSwapsItsPageIn() {
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("逛发现", 1, "郑州市"));
        main.findViewById(R.id.rb_main_discover).performClick();
        // Up to 5000 ms for the first page to load; the local feed must not be on the page yet.
        AppDriver.waitFor("the charm ranking", () -> onPage(main, R.id.rl_charm) != null, 5000);
        assertNull(onPage(main, R.id.rcl_local));

        tab(main, R.id.tv_local).performClick();
        AppDriver.waitFor("the local feed", () -> onPage(main, R.id.rcl_local) != null, 5000);
        assertNull(onPage(main, R.id.rl_charm));
        assertChosen(main, R.id.tv_local, R.id.tv_charm, R.id.tv_rose, R.id.tv_event_solicit);

        tab(main, R.id.tv_event_solicit).performClick();
        AppDriver.waitFor("the event feed", () -> onPage(main, R.id.rl_event) != null, 5000);
        assertNull(onPage(main, R.id.rcl_local));
        assertChosen(main, R.id.tv_event_solicit, R.id.tv_charm, R.id.tv_rose, R.id.tv_local);

        tab(main, R.id.tv_rose).performClick();
        // The rose ranking reuses the rl_charm id, so waiting for rl_charm alone cannot show the
        // swap; the check that the event page is gone does.
        AppDriver.waitFor("the rose ranking", () -> onPage(main, R.id.rl_charm) != null, 5000);
        assertNull(onPage(main, R.id.rl_event));
        assertChosen(main, R.id.tv_rose, R.id.tv_charm, R.id.tv_local, R.id.tv_event_solicit);
    }
}

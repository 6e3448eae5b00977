/*
 * Tests cover the blacklist and the hidden-from list behind two settings rows. Both lists are
 * seeded through direct backend calls, and the settings screen shows each count. open() checks the
 * title and waits for the expected rows. remove() taps a row's cancel button and waits for the
 * list to shrink. Reopening both lists after removal checks the backend kept the changes. A
 * non-VIP user gets a VIP popup from both rows and no screen opens.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The blacklist (type 1) and the hidden-from list (type 2) of the settings screen; both for VIPs. */
@RunWith(RobolectricTestRunner.class)
public class ConcernBlacklistActivityTest {

    /**
     * Nicknames are returned in display order, so the assertions also check the ordering.
     */
    private static List<String> names(RecyclerView list) {
        return Steps.texts(list, R.id.tv_nickname);
    }

    /** Opens the list behind the settings row, waits for count rows and checks its title. */
    private static RecyclerView open(MineSettingActivity settings, int row, String title, int count) {
        click(settings.findViewById(row));
        ConcernBlacklistActivity screen = AppDriver.next(ConcernBlacklistActivity.class, 3000);
        assertEquals(title, Steps.text(screen, R.id.tv_titlebar_title));
        RecyclerView list = screen.findViewById(R.id.rv_concern_blacklist);
        // The exact count is both the sync point and a check: a wrong size fails after 5000 ms.
        AppDriver.waitFor(count + " rows", () -> Steps.rows(list) == count, 5000);
        return list;
    }

    /**
     * The row is found by nickname, not by position, so removal does not depend on order. left is
     * the row count expected afterwards.
     */
    private static void remove(RecyclerView list, String name, int left) {
        click(Steps.rowWith(list, R.id.tv_nickname, name).findViewById(R.id.tv_cansel));
        AppDriver.waitFor(name + " to leave the list", () -> Steps.rows(list) == left, 5000);
    }

    @Test
    public void aVipSeesBothListsApartAndRemovesFromEach() {
        Store.User me = AppDriver.store().addUser("会员丁", 1, "郑州市");
        // VIP is required; without it the rows show the popup covered by the other test.
        AppDriver.store().setVip(me.id, true);
        Store.User black1 = AppDriver.store().addUser("拉黑一", 0, "郑州市"), black2 = AppDriver.store().addUser("拉黑二", 0, "开封市");
        Store.User hid1 = AppDriver.store().addUser("隐身一", 0, "洛阳市"), hid2 = AppDriver.store().addUser("隐身二", 1, "郑州市");
        // These are the same endpoints the app calls, seeded as me before the app starts.
        for (Store.User u : new Store.User[]{black1, black2}) {
            Peers.call(me, NetUrlUtils.JONINBALCKLIST, "from_id", u.id);
        }
        for (Store.User u : new Store.User[]{hid1, hid2}) {
            Peers.call(me, NetUrlUtils.DUIQIYINSHEN, "from_id", u.id);
        }
        MineSettingActivity settings = MineTab.settings(MineTab.start(me));
        assertEquals("2", Steps.text(settings, R.id.tv_blacklist));
        assertEquals("2", Steps.text(settings, R.id.tv_cloaking));

        RecyclerView blacklist = open(settings, R.id.rl_blacklist, "黑名单", 2);
        // 拉黑一 was added first and is listed last, so the list shows newest first.
        assertEquals(List.of("拉黑二", "拉黑一"), names(blacklist));
        remove(blacklist, "拉黑一", 1);
        assertEquals(List.of("拉黑二"), names(blacklist));

        RecyclerView hidden = open(settings, R.id.rl_other_blacklist, "对其隐身名单", 2);
        assertEquals(List.of("隐身二", "隐身一"), names(hidden));
        remove(hidden, "隐身二", 1);
        assertEquals(List.of("隐身一"), names(hidden));

        // what is left, as the backend keeps it
        assertEquals(List.of("拉黑二"), names(open(settings, R.id.rl_blacklist, "黑名单", 1)));
        assertEquals(List.of("隐身一"), names(open(settings, R.id.rl_other_blacklist, "对其隐身名单", 1)));
    }

    @Test
    public void withoutVipBothListsOfferVipInstead() {
        Store.User me = AppDriver.store().addUser("普通戊", 0, "郑州市");
        MineSettingActivity settings = MineTab.settings(MineTab.start(me));
        for (int row : new int[]{R.id.rl_blacklist, R.id.rl_other_blacklist}) {
            click(settings.findViewById(row));
            // Each row click should raise the VIP popup, read as the latest one from the
            // application's shadow.
            PopupWindow vip = shadowOf(AppDriver.app()).getLatestPopupWindow();
            assertTrue(vip.isShowing());
            // Dismissing the popup means the next row's popup is checked on its own.
            vip.dismiss();
        }
        AppDriver.settle(200);
        // After settling, a null here means neither row click started any activity.
        assertNull(AppDriver.nextStarted());
    }
}

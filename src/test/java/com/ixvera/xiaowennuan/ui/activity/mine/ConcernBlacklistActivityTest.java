package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.ui.activity.mine.MineSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J37: the blacklist (type 1) and the hidden-from list (type 2) of the settings screen; both for VIPs. */
@RunWith(RobolectricTestRunner.class)
public class ConcernBlacklistActivityTest {

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_nickname)).getText().toString());
        }
        return names;
    }

    /** Opens the list behind the settings row, waits for count rows and checks its title. */
    private static RecyclerView open(MineSettingActivity settings, int row, String title, int count) {
        click(settings.findViewById(row));
        ConcernBlacklistActivity screen = AppDriver.next(ConcernBlacklistActivity.class, 3000);
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_titlebar_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_concern_blacklist);
        MineSteps.row(list, count, 0);
        return list;
    }

    private static void remove(RecyclerView list, String name, int left) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_nickname)).getText().toString())) {
                click(row.findViewById(R.id.tv_cansel));
            }
        }
        AppDriver.waitFor(name + " to leave the list", () -> list.getAdapter().getItemCount() == left
                && list.getChildCount() == left, 5000);
    }

    @Test
    public void aVipSeesBothListsApartAndRemovesFromEach() throws Exception {
        Store.User me = AppDriver.store().addUser("会员丁", 1, "郑州市");
        AppDriver.store().setVip(me.id, true);
        Store.User black1 = AppDriver.store().addUser("拉黑一", 0, "郑州市"), black2 = AppDriver.store().addUser("拉黑二", 0, "开封市");
        Store.User hid1 = AppDriver.store().addUser("隐身一", 0, "洛阳市"), hid2 = AppDriver.store().addUser("隐身二", 1, "郑州市");
        for (Store.User u : new Store.User[]{black1, black2}) {
            MineSteps.api("5edb61bdd2b7d", me, "from_id", "" + u.id);   // JONINBALCKLIST
        }
        for (Store.User u : new Store.User[]{hid1, hid2}) {
            MineSteps.api("5edb60c336dfd", me, "from_id", "" + u.id);   // DUIQIYINSHEN
        }
        MineSettingActivity settings = ChangePassconfirmActivityTest.settings(MineSteps.mineTab(me));
        assertEquals("2", ((TextView) settings.findViewById(R.id.tv_blacklist)).getText().toString());
        assertEquals("2", ((TextView) settings.findViewById(R.id.tv_cloaking)).getText().toString());

        RecyclerView blacklist = open(settings, R.id.rl_blacklist, "黑名单", 2);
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
    public void withoutVipBothListsOfferVipInstead() throws Exception {
        Store.User me = AppDriver.store().addUser("普通戊", 0, "郑州市");
        MineSettingActivity settings = ChangePassconfirmActivityTest.settings(MineSteps.mineTab(me));
        for (int row : new int[]{R.id.rl_blacklist, R.id.rl_other_blacklist}) {
            click(settings.findViewById(row));
            PopupWindow vip = shadowOf(AppDriver.app()).getLatestPopupWindow();
            assertTrue(vip.isShowing());
            vip.dismiss();
        }
        AppDriver.settle(200);
        assertNull(AppDriver.nextStarted());
    }
}

/*
 * Checks the settings screen's privacy switches against the backend store, for a VIP and for a
 * user without VIP. on decides whether a switch shows the on icon, and SWITCHES fixes the order of
 * the four switches used by both tests. A VIP toggles each switch, the stored flags are checked,
 * and a freshly opened settings screen must show every switch flipped. A user without VIP gets a
 * VIP popup from the gated controls and nothing is stored, except message notices, which toggle
 * freely.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static com.ixvera.xiaowennuan.Steps.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy switches of the settings screen, stored by the backend and read back; the VIP gates. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {

    /**
     * This order lines up with the before array and with the stored-flag assertions in the VIP
     * test.
     */
    private static final int[] SWITCHES = {R.id.iv_close_info, R.id.iv_mine_stealth_access, R.id.iv_online_remind,
            R.id.iv_message_notification};

    private static boolean on(MineSettingActivity settings, int id) {
        ImageView icon = settings.findViewById(id);
        // Constant states are compared because each getDrawable call returns a new Drawable
        // object, so comparing the objects would not match.
        return icon.getDrawable().getConstantState()
                .equals(ContextCompat.getDrawable(settings, R.mipmap.switch_on_icon).getConstantState());
    }

    @Test
    public void eachSwitchOfAVipIsStoredAndReadBack() throws Exception {
        Store.User me = AppDriver.store().addUser("会员甲", 1, "郑州市");
        AppDriver.store().setVip(me.id, true);
        MineFragment tab = MineTab.start(me);
        MineSettingActivity settings = MineTab.settings(tab);
        // 关闭资料 off, 隐身访问 off, 上线提醒 off, 消息通知 on
        boolean[] before = {false, false, false, true};
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals(before[i], on(settings, SWITCHES[i]));
            click(settings.findViewById(SWITCHES[i]));
            loaded();
        }
        // The flags are read after all four toggles: is_data ends at 0 and the other three at 1,
        // as the backend records them.
        Store.User stored = AppDriver.store().user(me.id);
        assertEquals(0, stored.is_data);
        assertEquals(1, stored.is_invisible);
        assertEquals(1, stored.is_reminder);
        assertEquals(1, stored.is_message);

        // A new settings screen reads the flags back from the backend, so each switch must show
        // the opposite of its starting state.
        MineSettingActivity again = MineTab.settings(tab);
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals("switch " + i, !before[i], on(again, SWITCHES[i]));
        }
    }

    @Test
    public void aUserWithoutVipMeetsTheVipOfferExceptForMessageNotices() throws Exception {
        Store.User me = AppDriver.store().addUser("普通乙", 0, "郑州市");
        MineFragment tab = MineTab.start(me);
        MineSettingActivity settings = MineTab.settings(tab);
        // rly_mine_state and rly_show_location are gated as well, though they are not in SWITCHES.
        int[] gated = {R.id.iv_close_info, R.id.iv_mine_stealth_access, R.id.iv_online_remind, R.id.rly_mine_state,
                R.id.rly_show_location};
        for (int id : gated) {
            click(settings.findViewById(id));
            PopupWindow vip = shadowOf(AppDriver.app()).getLatestPopupWindow();
            assertTrue(vip.isShowing());
            // Each popup is dismissed so the next click's popup is the one checked.
            vip.dismiss();
        }
        // No screen was started and the stored flags keep their starting values.
        assertNull(AppDriver.nextStarted());
        Store.User stored = AppDriver.store().user(me.id);
        assertEquals(1, stored.is_data);
        assertEquals(0, stored.is_invisible);
        assertEquals(0, stored.is_reminder);
        assertEquals(1, stored.is_online);
        assertFalse(on(settings, R.id.iv_close_info));

        // Message notices are not gated, so the click flips the switch and a reopened screen shows
        // it off.
        click(settings.findViewById(R.id.iv_message_notification));
        loaded();
        assertFalse(on(MineTab.settings(tab), R.id.iv_message_notification));

        click(settings.findViewById(R.id.iv_online_remind));
        // The popup's btn_dredge button leads to the VIP center.
        click(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_dredge));
        AppDriver.next(VIPCenterActivity.class, 3000);
    }
}

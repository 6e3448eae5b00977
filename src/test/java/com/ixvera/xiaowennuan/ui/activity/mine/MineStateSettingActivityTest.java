/*
 * Checks the online-state and location-display choices for a VIP user, both made through
 * MineStateSettingActivity. The settings screen is opened from the mine tab, and each of its two
 * rows starts that activity. In both cases the rl_yinshen row picks the hidden option. Each choice
 * is checked twice: as the text on the still-open settings screen, and as 0 or 1 in the store's
 * is_online and is_position fields. The final reopen shows the state screen reads the stored
 * choice back and can switch it to online again.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static com.ixvera.xiaowennuan.Steps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The online state and the location display (MineStateSettingActivity), stored and shown by the settings. */
@RunWith(RobolectricTestRunner.class)
public class MineStateSettingActivityTest {

    @Test
    public void aVipGoesInvisibleAndHidesTheLocation() throws Exception {
        Store.User me = AppDriver.store().addUser("会员丙", 0, "郑州市");
        // VIP is set in the store before the app starts, so the account loaded at sign-in is
        // already a VIP.
        AppDriver.store().setVip(me.id, true);
        MineSettingActivity settings = MineTab.settings(MineTab.start(me));
        assertEquals("在线", text(settings, R.id.tv_online_state));
        assertEquals("显示", text(settings, R.id.tv_is_show_location));

        click(settings.findViewById(R.id.rly_mine_state));
        // A new account starts online, so the online row carries the visible marker.
        MineStateSettingActivity online = AppDriver.next(MineStateSettingActivity.class, 3000);
        assertEquals(View.VISIBLE, online.findViewById(R.id.iv_online).getVisibility());
        click(online.findViewById(R.id.rl_yinshen));
        AppDriver.waitFor("the settings to show 隐身", () -> "隐身".equals(text(settings, R.id.tv_online_state)), 5000);
        // Going invisible is stored as is_online 0.
        assertEquals(0, AppDriver.store().user(me.id).is_online);

        click(settings.findViewById(R.id.rly_show_location));
        MineStateSettingActivity location = AppDriver.next(MineStateSettingActivity.class, 3000);
        assertEquals("隐藏", text(location, R.id.tv_cloaking));
        click(location.findViewById(R.id.rl_yinshen));
        AppDriver.waitFor("the settings to show 隐藏", () -> "隐藏".equals(text(settings, R.id.tv_is_show_location)), 5000);
        // Hiding the location is stored as is_position 0.
        assertEquals(0, AppDriver.store().user(me.id).is_position);

        // read back: the state screen opens on what was stored
        click(settings.findViewById(R.id.rly_mine_state));
        // On reopening, the marker sits on 隐身 and not on 在线; tapping rl_onlie then stores
        // is_online 1 and the settings text turns back to 在线.
        MineStateSettingActivity again = AppDriver.next(MineStateSettingActivity.class, 3000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_yinshen).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_online).getVisibility());
        click(again.findViewById(R.id.rl_onlie));
        AppDriver.waitFor("the settings to show 在线", () -> "在线".equals(text(settings, R.id.tv_online_state)), 5000);
        assertEquals(1, AppDriver.store().user(me.id).is_online);
    }
}

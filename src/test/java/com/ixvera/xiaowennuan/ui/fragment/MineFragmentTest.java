/*
 * Tests the mine tab, using MineTab to start the tab for a seeded user and to open other screens
 * from it. The overview is read from the store and also written into App.mPreferenceProvider for
 * other screens to use. The real-name label is reloaded when the user comes back from another
 * screen. The hotline row asks for confirmation before an ACTION_DIAL intent. When the token has
 * expired, a toast is shown and the values from the first load are kept.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.mine.MineTab;
import com.ixvera.xiaowennuan.ui.activity.mine.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The mine tab's overview (ACCOUNTINFOMATION, SHOWREALNAME), what it keeps for other screens, the hotline row. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * A woman in 郑州市 with default store values.
     */
    private static Store.User user(String nick) {
        return AppDriver.store().addUser(nick, 0, "郑州市");
    }

    @Test
    public void overviewShowsMyRecordAndKeepsItForOtherScreens() {
        Store.User me = user("林夕");
        // Charm is set on the object directly; roses, VIP and face status go through the store's
        // setters.
        me.charm = 12;
        AppDriver.store().setRoses(me.id, 34);
        AppDriver.store().setVip(me.id, true);
        AppDriver.store().setFace(me.id, true);
        View tab = MineTab.start(me).getView();
        assertEquals("魅力值12", Steps.text(tab, R.id.tv_mine_charm_value));
        assertEquals("玫瑰值34", Steps.text(tab, R.id.tv_mine_roles_value));
        // No birthday is set here, so the expected 25 is the age the store gives a new user.
        assertEquals("25", Steps.text(tab, R.id.tv_mine_age));
        assertEquals("签到", Steps.text(tab, R.id.tv_mine_sign));
        assertEquals("未认证", Steps.text(tab, R.id.tv_cer_status));
        // VIP is kept as user type 1, face as 1, and the rose balance as the money string "34".
        assertEquals(1, App.mPreferenceProvider.getUserType());
        assertEquals(1, App.mPreferenceProvider.getIsFace());
        assertEquals("34", App.mPreferenceProvider.getUserMoney());
        assertEquals("" + me.id, App.mPreferenceProvider.getUId());
        assertEquals("林夕", App.mPreferenceProvider.getUserName());
    }

    @Test
    public void realNameLabelFollowsTheReviewEachTimeTheTabComesBack() {
        Store.User me = user("周雨");
        Map<String, Object> record = new HashMap<>();
        record.put("name", "周雨");
        // Status 0 is shown as 审核中.
        record.put("status", 0);
        me.realname = record;
        MineFragment tab = MineTab.start(me);
        MainActivity main = (MainActivity) tab.getActivity();
        AppDriver.waitFor("审核中", () -> "审核中".equals(Steps.text(tab.getView(), R.id.tv_cer_status)), 10000);

        // After the review status changes in the store, leaving the tab and coming back has to
        // bring the new label.
        AppDriver.store().setRealNameStatus(me.id, 1);
        SignInActivity other = MineTab.open(tab, R.id.tv_mine_sign, SignInActivity.class);
        AppDriver.back(other, main);
        AppDriver.waitFor("已实名认证", () -> "已实名认证".equals(Steps.text(tab.getView(), R.id.tv_cer_status)), 10000);
    }

    @Test
    public void theHotlineRowAsksBeforeDialling() {
        MineFragment tab = MineTab.start(user("许诺"));
        // Menu row 4 is the hotline row.
        MineTab.menu(tab, 4);
        Steps.answer("是否拨打客服电话？", "取消");
        // Cancelling starts no activity.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        MineTab.menu(tab, 4);
        Steps.answer("是否拨打客服电话？", "确定");
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the hotline number as a tel: URI.
        assertEquals("tel:12300000000", dial.getDataString());
    }

    @Test
    public void anExpiredSignInIsToldAndTheShownRecordStays() {
        Store.User me = user("唐果");
        MineFragment tab = MineTab.start(me);
        MainActivity main = (MainActivity) tab.getActivity();
        // The token is changed so the next request is refused, and roses are raised to 50 to show
        // whether the tab reloads anyway.
        me.token = "expired-" + me.id;
        AppDriver.store().setRoses(me.id, 50);
        SignInActivity other = MineTab.open(tab, R.id.tv_mine_sign, SignInActivity.class);
        AppDriver.back(other, main);
        AppDriver.waitFor("the toast", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Both the label and the stored balance keep the 0 from the first load.
        assertEquals("玫瑰值0", Steps.text(tab.getView(), R.id.tv_mine_roles_value));
        assertEquals("0", App.mPreferenceProvider.getUserMoney());
    }
}

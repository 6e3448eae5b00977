package com.ixvera.xiaowennuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps;
import com.ixvera.xiaowennuan.ui.fragment.discover.IssueDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens ask the backend for the account's seal (SEAL_NUM) before acting, and a sealed account is
 * stopped with a toast (customer service too: VIPCenterActivityTest). The main screen shows a sealed account
 * the ban notice (PopTime), whose button opens the details (IllegalActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SealCheckTest {

    /** The ban notice the main screen shows, once it has its reason. */
    public static View banNotice(String reason) {
        PopupWindow popup = Steps.popup();
        AppDriver.waitFor("the reason", () -> reason.equals(Steps.text(popup.getContentView(), R.id.tv)), 5000);
        return popup.getContentView();
    }

    @Test
    public void aSealedAccountCannotPublishUntilTheSealIsLifted() {
        Store.User me = AppDriver.store().addUser("封号甲", 1, "郑州市");
        AppDriver.store().setBanned(me.id, true, "发布广告");
        MainActivity main = DiscoverSteps.discover(me, R.id.tv_local);
        banNotice("发布广告").findViewById(R.id.iv_quit).performClick();
        DiscoverSteps.onPage(main, R.id.iv_issue_local).performClick();
        AppDriver.waitFor("the refusal", () -> "你以被封号，无法进行此操作".equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppDriver.settle(200);
        assertNull(AppDriver.nextStarted());

        // the check is asked again on every tap
        AppDriver.store().setBanned(me.id, false, null);
        DiscoverSteps.onPage(main, R.id.iv_issue_local).performClick();
        AppDriver.next(IssueDynamicActivity.class, 5000);
    }

    @Test
    public void aSealedAccountSeesTheBanNoticeAndItsDetails() {
        Store.User me = AppDriver.store().addUser("封号乙", 0, "郑州市");
        AppDriver.store().setBanned(me.id, true, "骚扰他人");
        AppDriver.startSignedIn(me);
        banNotice("骚扰他人").findViewById(R.id.btn_dredge).performClick();
        IllegalActivity details = AppDriver.next(IllegalActivity.class, 5000);
        assertFalse(shadowOf(AppDriver.app()).getLatestPopupWindow().isShowing());
        AppDriver.waitFor("the reason", () -> "骚扰他人".equals(Steps.text(details, R.id.tv_content)), 5000);
        Steps.click(details.findViewById(R.id.tv_service));
        AppDriver.next(ChatActivity.class, 5000);
    }

    @Test
    public void anAccountInGoodStandingGetsNoBanNotice() {
        AppDriver.startSignedIn(AppDriver.store().addUser("正常丙", 1, "郑州市"));
        AppDriver.quiet();
        assertNull(shadowOf(AppDriver.app()).getLatestPopupWindow());
    }
}

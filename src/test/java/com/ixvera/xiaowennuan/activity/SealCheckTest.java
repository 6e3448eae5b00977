package com.ixvera.xiaowennuan.activity;

import static org.junit.Assert.assertNull;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps;
import com.ixvera.xiaowennuan.ui.fragment.discover.IssueDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J40: screens ask the backend for the account's seal (SEAL_NUM) before acting, and a sealed account is
 * stopped with a toast (customer service too: VIPCenterActivityTest). (IllegalActivity, the ban notice, is only
 * opened from PopTime, which nothing shows.)
 */
@RunWith(RobolectricTestRunner.class)
public class SealCheckTest {

    @Test
    public void aSealedAccountCannotPublishUntilTheSealIsLifted() {
        Store.User me = AppDriver.store().addUser("封号甲", 1, "郑州市");
        AppDriver.store().setBanned(me.id, true, "发布广告");
        MainActivity main = DiscoverSteps.discover(me, R.id.tv_local);
        DiscoverSteps.onPage(main, R.id.iv_issue_local).performClick();
        AppDriver.waitFor("the refusal", () -> "你以被封号，无法进行此操作".equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppDriver.settle(200);
        assertNull(AppDriver.nextStarted());

        // the check is asked again on every tap
        AppDriver.store().setBanned(me.id, false, null);
        DiscoverSteps.onPage(main, R.id.iv_issue_local).performClick();
        AppDriver.next(IssueDynamicActivity.class, 5000);
    }
}

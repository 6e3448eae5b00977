package com.ixvera.xiaowennuan.activity;

import static org.junit.Assert.assertNull;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.home.KefuWebviewActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.VIPCenterActivity;
import com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps;
import com.ixvera.xiaowennuan.ui.fragment.discover.IssueDynamicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * J40: screens ask the backend for the account's seal (SEAL_NUM) before acting, and a sealed account is
 * stopped with a toast. (IllegalActivity, the ban notice, is only opened from PopTime, which nothing shows.)
 */
@RunWith(RobolectricTestRunner.class)
public class SealCheckTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.backend();
        // a fresh app process: ButterKnife's click debouncing starts enabled
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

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

    @Test
    public void aSealedAccountIsToldWhyWhenAskingCustomerService() {
        Store.User sealed = AppDriver.store().addUser("封号乙", 0, "洛阳市");
        AppDriver.store().setBanned(sealed.id, true, "辱骂他人");
        MainActivity main = AppDriver.startSignedIn(sealed);
        main.findViewById(R.id.rb_main_mine).performClick();
        AppDriver.settle(300);
        main.findViewById(R.id.tv_mine_vip_center).performClick();
        AppDriver.settle(0);
        VIPCenterActivity vip = AppDriver.next(VIPCenterActivity.class, 3000);
        vip.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.waitFor("the reason", () -> "您的账号因为辱骂他人已被禁用".equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppDriver.settle(200);
        assertNull(AppDriver.nextStarted());

        AppDriver.store().setBanned(sealed.id, false, null);
        vip.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.next(KefuWebviewActivity.class, 5000);
    }
}

/*
 * Tests buying VIP from the mine tab and the customer-service link on the VIP screen. openVip
 * waits for the three plan rows, buy taps 开通 and confirms on the pay sheet, and tryTheBlacklist
 * uses the blacklist entry to see whether the account counts as VIP. BillingStandIn.paid decides
 * whether an order is paid and is reset after each test. The tests cover an unpaid order that
 * keeps the gate shut, a paid one that opens it after the tab reloads, and a ban that blocks
 * customer service.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.ixvera.backend.Store;
import com.ixvera.billing.BillingStandIn;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.activity.home.KefuWebviewActivity;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying VIP (MINERECHARGERULES group 3, CHONGZHICAOZO order_type 4, the billing stand-in) and customer service. */
@RunWith(RobolectricTestRunner.class)
public class VIPCenterActivityTest {

    @After
    public void unpaid() {
        // paid is static and shared, so each test starts from unpaid.
        BillingStandIn.paid = false;
    }

    private static VIPCenterActivity openVip(MineFragment tab) {
        VIPCenterActivity vip = MineTab.open(tab, R.id.tv_mine_vip_center, VIPCenterActivity.class);
        // The screen counts as loaded once three plan rows exist; the short settle lets the rest
        // of the load finish.
        AppDriver.waitFor("the plans", () -> Steps.rows(vip.findViewById(R.id.rlv_money)) == 3, 10000);
        AppDriver.settle(200);
        return vip;
    }

    /** 开通 on the chosen plan, then the pay sheet: optionally Alipay, then 确认. */
    private static void buy(VIPCenterActivity vip, boolean alipay) {
        Steps.click(vip.findViewById(R.id.tv_chongzhi));
        // The pay sheet is taken as the latest dialog; without the Alipay tap the order carries
        // wxpay, as the paid test shows.
        View sheet = Steps.dialog().getWindow().getDecorView();
        if (alipay) {
            sheet.findViewById(R.id.iv_pay_alipay).performClick();
        }
        sheet.findViewById(R.id.tv_order_sure).performClick();
    }

    /** The mine tab's 设置 row, then the blacklist entry, a VIP-gated action. */
    private static void tryTheBlacklist(MineFragment tab) {
        // For a non-VIP account this shows a popup whose btn_dredge leads to the VIP screen; for a
        // VIP it opens ConcernBlacklistActivity.
        Steps.click(MineTab.settings(tab).findViewById(R.id.rl_blacklist));
    }

    @Test
    public void anUnpaidOrderLeavesTheVipGateShut() {
        Store.User me = AppDriver.store().addUser("韩梅", 0, "郑州市");
        MineFragment tab = MineTab.start(me);
        VIPCenterActivity vip = openVip(tab);
        // The first plan starts selected; left as is it orders product 11, as in the paid test.
        assertEquals(View.VISIBLE, Steps.row(vip.findViewById(R.id.rlv_money), 0, R.id.iv_select).getVisibility());
        assertEquals("3个月", Steps.text(Steps.row(vip.findViewById(R.id.rlv_money), 1), R.id.tv_data));
        // Choosing the second row, 3个月, gives product 12 at 78 in the order below.
        Steps.row(vip.findViewById(R.id.rlv_money), 1, R.id.rl_rootview).performClick();
        buy(vip, true);
        AppDriver.waitFor("the order", () -> AppDriver.store().orders(me.id).size() == 1, 10000);
        // The settle gives an unpaid order time to change the account, so the vip check that
        // follows is meaningful.
        AppDriver.settle(1000);
        Store.Order order = AppDriver.store().orders(me.id).get(0);
        assertEquals(4, order.order_type);
        assertEquals(12, order.product_id);
        assertEquals("78", order.money);
        assertEquals("alipay", order.pay_type);
        assertFalse(order.paid);
        assertFalse(AppDriver.store().user(me.id).vip());

        AppDriver.back(vip, (MainActivity) tab.getActivity());
        AppDriver.quiet();   // the tab has reloaded the account
        tryTheBlacklist(tab);
        // The gate's popup offers btn_dredge, which opens the VIP screen again.
        Steps.popup().getContentView().findViewById(R.id.btn_dredge).performClick();
        AppDriver.next(VIPCenterActivity.class, 10000);
    }

    @Test
    public void aPaidOrderOpensTheGateOnceTheTabHasReloaded() {
        Store.User me = AppDriver.store().addUser("韩雪", 0, "郑州市");
        MineFragment tab = MineTab.start(me);
        VIPCenterActivity vip = openVip(tab);
        BillingStandIn.paid = true;
        buy(vip, false);
        AppDriver.waitFor("the paid order", () -> AppDriver.store().user(me.id).vip(), 10000);
        Store.Order order = AppDriver.store().orders(me.id).get(0);
        assertEquals("wxpay", order.pay_type);
        assertEquals(11, order.product_id);
        // the backend has confirmed the order: the VIP screen closes by itself
        AppDriver.waitFor("the VIP screen to close", vip::isFinishing, 10000);

        AppDriver.back(vip, (MainActivity) tab.getActivity());
        // The tab's reload stores user type 1, which the blacklist gate reads.
        AppDriver.waitFor("the VIP flag", () -> App.mPreferenceProvider.getUserType() == 1, 10000);
        tryTheBlacklist(tab);
        AppDriver.next(ConcernBlacklistActivity.class, 10000);
    }

    @Test
    public void customerServiceOpensOnlyForAnAccountInGoodStanding() {
        Store.User me = AppDriver.store().addUser("韩江", 1, "郑州市");
        VIPCenterActivity vip = openVip(MineTab.start(me));
        Steps.click(vip.findViewById(R.id.tv_titlebar_right));
        KefuWebviewActivity kefu = AppDriver.next(KefuWebviewActivity.class, 10000);
        // The customer-service page loads NetUrlUtils.HTTP plus /kefu.
        assertEquals(NetUrlUtils.HTTP + "/kefu", shadowOf((WebView) kefu.findViewById(R.id.web_kefu)).getLastLoadedUrl());

        // After the ban the same button only shows a toast naming the reason.
        AppDriver.store().setBanned(me.id, true, "发布广告");
        Steps.click(vip.findViewById(R.id.tv_titlebar_right));
        AppDriver.waitFor("the refusal", () -> "您的账号因为发布广告已被禁用".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // No activity is started for a banned account.
        assertEquals(null, AppDriver.nextStarted());
    }
}

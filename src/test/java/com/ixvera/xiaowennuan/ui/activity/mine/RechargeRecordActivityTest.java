/*
 * Checks a paid rose recharge and the recharge-record screen reached from the recharge screen's
 * title bar. BillingStandIn.paid decides whether the billing step succeeds: the first test fails
 * once while it is false, then pays for the third pack and checks the balance, the orders, the tab
 * label and a single record row. The second test opens the records for a user with no orders and
 * expects the empty view.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.billing.BillingStandIn;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A paid recharge and the recharge records (CHONGZHIJLU), opened from the recharge screen's title bar. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {

    @After
    public void unpaid() {
        // paid is a static flag, so it is reset after every test to keep a paid state from
        // reaching the next one.
        BillingStandIn.paid = false;
    }

    private static RechargeRecordActivity openRecords(MineRechargeActivity recharge) {
        Steps.click(recharge.findViewById(R.id.tv_titlebar_right));
        // Waits up to 10000 for the records screen to start before Steps.loaded.
        RechargeRecordActivity records = AppDriver.next(RechargeRecordActivity.class, 10000);
        Steps.loaded();
        return records;
    }

    @Test
    public void aPaidRechargeRaisesTheBalanceHereAndOnTheTabAndIsTheOnlyRecord() {
        Store.User me = AppDriver.store().addUser("魏然", 1, "郑州市");
        MineFragment tab = MineTab.start(me);
        MineRechargeActivity recharge = MineRechargeActivityTest.openRecharge(tab);
        Steps.click(recharge.findViewById(R.id.iv_select));
        // With paid still false the first attempt is answered with 支付失败 but still leaves an unpaid
        // order in the Store.
        Steps.click(recharge.findViewById(R.id.tv_recharge));
        AppDriver.waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        BillingStandIn.paid = true;
        // pack index 2 is the plan the Store records as product_id 3, worth 1000 roses from a zero
        // balance.
        MineRechargeActivityTest.pack(recharge, 2).findViewById(R.id.rl_checked).performClick();
        Steps.click(recharge.findViewById(R.id.tv_recharge));
        AppDriver.waitFor("the paid answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        AppDriver.waitFor("the new balance", () -> "1000".equals(Steps.text(recharge, R.id.tv_balance)), 10000);
        assertEquals(1000, AppDriver.store().roses(me.id));
        List<Store.Order> orders = AppDriver.store().orders(me.id);
        // Two orders: the failed first attempt at index 0 and the paid one at index 1.
        assertEquals(2, orders.size());
        assertFalse(orders.get(0).paid);
        assertTrue(orders.get(1).paid);
        assertEquals("alipay", orders.get(1).pay_type);
        assertEquals(3, orders.get(1).product_id);
        // event 306 reloads the mine tab
        AppDriver.waitFor("the tab's balance", () -> "玫瑰值1000".equals(Steps.text(tab.getView(), R.id.tv_mine_roles_value)), 10000);

        RechargeRecordActivity records = openRecords(recharge);
        // Two orders exist but one row shows, so only the paid order is listed.
        assertEquals(1, Steps.rows(records.findViewById(R.id.rv_recharge)));
        View row = Steps.row(records.findViewById(R.id.rv_recharge), 0);
        assertEquals("充值玫瑰", Steps.text(row, R.id.tv_recharge_type));
        assertEquals("+1000", Steps.text(row, R.id.tv_recharge_value));
    }

    @Test
    public void withoutPaidOrdersTheEmptyViewShows() {
        Store.User me = AppDriver.store().addUser("魏清", 0, "郑州市");
        RechargeRecordActivity records = openRecords(MineRechargeActivityTest.openRecharge(MineTab.start(me)));
        assertEquals(View.VISIBLE, records.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.rv_recharge).getVisibility());
    }
}

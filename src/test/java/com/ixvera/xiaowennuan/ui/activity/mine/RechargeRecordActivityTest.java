package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.billing.BillingStandIn;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J29: the recharge records (CHONGZHIJLU), opened from the recharge screen's title bar. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {

    @After
    public void unpaid() {
        BillingStandIn.paid = false;
    }

    private static RechargeRecordActivity openRecords(MineRechargeActivity recharge) {
        MineTab.titleRight(recharge);
        RechargeRecordActivity records = AppDriver.next(RechargeRecordActivity.class, 10000);
        MineTab.whenLoaded();
        return records;
    }

    @Test
    public void onlyPaidOrdersAreListed() {
        Store.User me = AppDriver.store().addUser("魏然", 1, "郑州市");
        MineRechargeActivity recharge = MineRechargeActivityTest.openRecharge(MineTab.start(me));
        MineTab.tap(recharge, R.id.iv_select);
        MineTab.tap(recharge, R.id.tv_recharge);
        AppDriver.waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        BillingStandIn.paid = true;
        MineRechargeActivityTest.pack(recharge, 2).findViewById(R.id.rl_checked).performClick();
        MineTab.tap(recharge, R.id.tv_recharge);
        AppDriver.waitFor("the paid answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(2, AppDriver.store().orders(me.id).size());

        RechargeRecordActivity records = openRecords(recharge);
        assertEquals(1, MineTab.rows(records, R.id.rv_recharge));
        View row = MineTab.row(records, R.id.rv_recharge, 0, 0);
        assertEquals("充值玫瑰", MineTab.text(row, R.id.tv_recharge_type));
        assertEquals("+1000", MineTab.text(row, R.id.tv_recharge_value));
    }

    @Test
    public void withoutPaidOrdersTheEmptyViewShows() {
        Store.User me = AppDriver.store().addUser("魏清", 0, "郑州市");
        RechargeRecordActivity records = openRecords(MineRechargeActivityTest.openRecharge(MineTab.start(me)));
        assertEquals(View.VISIBLE, records.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.rv_recharge).getVisibility());
    }
}

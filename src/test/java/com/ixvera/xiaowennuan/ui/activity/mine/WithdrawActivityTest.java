/*
 * Tests withdrawing roses from the wallet to a bound payout account behind the pay password.
 * withdrawScreen opens the screen from the wallet and withdraw types an amount, taps 提现 and
 * confirms. One test binds Alipay, sets a password on the first try and then withdraws; others
 * cover local amount checks, a wrong password, and a channel with no bound account. Each success
 * shows as the Store balance dropping by the amount.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdraw roses from the wallet to a bound payout account, behind the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private static WithdrawActivity withdrawScreen(MineFragment tab) {
        MineRoleActivity wallet = MineTab.open(tab, R.id.tv_mine_role, MineRoleActivity.class);
        click(wallet.findViewById(R.id.tv_withdraw));
        // Waits up to 3000 for the withdraw screen started from the wallet's tv_withdraw.
        return AppDriver.next(WithdrawActivity.class, 3000);
    }

    /** Types the amount, taps 提现 and confirms it. */
    private static void withdraw(WithdrawActivity withdraw, String amount) {
        ((EditText) withdraw.findViewById(R.id.et_input_rmb)).setText(amount);
        click(withdraw.findViewById(R.id.tv_sbmit));
        // The confirm dialog comes before the pay password is asked for.
        Steps.answer("确定");
    }

    @Test
    public void aNewUserBindsAlipaySetsAPayPasswordAndWithdraws() throws Exception {
        Store.User me = AppDriver.store().addUser("小提", 1, "郑州市");
        AppDriver.store().setRoses(me.id, 100);
        FakeImageStore.pictures(2);
        MineFragment tab = MineTab.start(me);
        BindingTypeActivity alipay = BindingTypeActivityTest.bindingScreen(tab, R.id.tv_binding_alipay);
        ((EditText) alipay.findViewById(R.id.et_name)).setText("王小提");
        // The collection code uses a picture made by FakeImageStore.pictures above, which must run
        // first.
        BindingTypeActivityTest.collectionCode(alipay);
        click(alipay.findViewById(R.id.tv_submit));
        AppDriver.waitFor("the binding to be saved", alipay::isFinishing, 5000);
        // Bindings are keyed by account type; key 2 is the Alipay type, the same account_type 2
        // bound directly in the last test.
        assertEquals("王小提", AppDriver.store().user(me.id).bindings.get("2").get("true_name"));

        WithdrawActivity withdraw = withdrawScreen(tab);
        assertEquals("100", Steps.text(withdraw, R.id.tv_candy_currency));
        withdraw(withdraw, "30");
        // no pay password yet: the prompt leads to setting one
        Steps.answer("确定");
        ChangePassconfirmActivity setPass = AppDriver.next(ChangePassconfirmActivity.class, 3000);
        ((EditText) setPass.findViewById(R.id.passwordEdt)).setText("246810");
        AppDriver.waitFor("the pay password to be set", setPass::isFinishing, 5000);
        // The stored flag is 2 once a pay password exists.
        assertEquals("2", App.mPreferenceProvider.getIsPassword());

        // The first attempt turned into setting a password, so submit is tapped again with 30
        // still in the field.
        click(withdraw.findViewById(R.id.tv_sbmit));
        Steps.answer("确定");
        Steps.payPassword("246810");
        // 100 minus 30 leaves 70.
        AppDriver.waitFor("the withdrawal", () -> AppDriver.store().roses(me.id) == 70, 5000);
        AppDriver.waitFor("the answer", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A successful withdrawal clears the amount field.
        assertEquals("", ((EditText) withdraw.findViewById(R.id.et_input_rmb)).getText().toString());
    }

    @Test
    public void amountsBelowTenOrAboveTheBalanceAreRefusedOnTheSpot() {
        Store.User me = AppDriver.store().addUser("小额", 0, "郑州市");
        AppDriver.store().setRoses(me.id, 50);
        WithdrawActivity withdraw = withdrawScreen(MineTab.start(me));
        View submit = withdraw.findViewById(R.id.tv_sbmit);
        EditText amount = withdraw.findViewById(R.id.et_input_rmb);
        // Kept to prove that none of the three refused taps opens the confirm dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(submit);
        // Refusals here: an empty field, 9 below the minimum of 10, and 51 above the balance of
        // 50.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("9");
        click(submit);
        assertEquals("提现金额不得低于10个", ShadowToast.getTextOfLatestToast());
        amount.setText("51");
        click(submit);
        assertEquals("提现金额不足", ShadowToast.getTextOfLatestToast());
        assertSame("no confirm dialog", before, ShadowDialog.getLatestDialog());
        assertEquals(50, AppDriver.store().roses(me.id));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheBalanceStays() {
        Store.User me = AppDriver.store().addUser("输错", 1, "郑州市");
        AppDriver.store().setRoses(me.id, 80);
        AppDriver.store().setPayPass(me.id, "112233");
        MineFragment tab = MineTab.start(me);
        MineTab.settings(tab);   // loads the pay-password flag that the withdraw screen reads
        WithdrawActivity withdraw = withdrawScreen(tab);
        withdraw(withdraw, "20");
        // The wrong password is refused by the server, leaving the balance at 80 and 20 in the
        // field.
        Steps.payPassword("332211");
        AppDriver.waitFor("the refusal", () -> "支付密码错误!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(80, AppDriver.store().roses(me.id));
        assertEquals("20", ((EditText) withdraw.findViewById(R.id.et_input_rmb)).getText().toString());
    }

    @Test
    public void eachChannelNeedsItsOwnBoundAccount() {
        Store.User me = AppDriver.store().addUser("双渠道", 0, "郑州市");
        AppDriver.store().setRoses(me.id, 60);
        AppDriver.store().setPayPass(me.id, "121212");
        // Only an Alipay account is bound, and it is bound directly through the API rather than
        // through the screens.
        Peers.call(me, NetUrlUtils.BINGDINGACCOUNT, "account_type", 2, "true_name", "支付宝名", "qrcode", me.head_img, "is_default", 0);
        MineFragment tab = MineTab.start(me);
        MineTab.settings(tab);
        WithdrawActivity withdraw = withdrawScreen(tab);
        // rlyt_wx selects the WeChat channel, which has no bound account, so the request is
        // refused after the password.
        click(withdraw.findViewById(R.id.rlyt_wx));
        withdraw(withdraw, "25");
        Steps.payPassword("121212");
        AppDriver.waitFor("the refusal", () -> "请先绑定提现账号".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(60, AppDriver.store().roses(me.id));

        click(withdraw.findViewById(R.id.rlyt_alipay));
        // The amount 25 is still in the field, so only the channel changes; 60 minus 25 leaves 35.
        click(withdraw.findViewById(R.id.tv_sbmit));
        Steps.answer("确定");
        Steps.payPassword("121212");
        AppDriver.waitFor("the withdrawal", () -> AppDriver.store().roses(me.id) == 35, 5000);
    }
}

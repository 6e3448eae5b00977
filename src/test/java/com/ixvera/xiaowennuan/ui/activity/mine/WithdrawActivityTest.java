package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.ui.activity.mine.MineSteps.click;
import static com.ixvera.xiaowennuan.ui.activity.mine.MineSteps.confirm;
import static com.ixvera.xiaowennuan.ui.activity.mine.MineSteps.dialog;
import static com.ixvera.xiaowennuan.ui.activity.mine.MineSteps.loaded;
import static com.ixvera.xiaowennuan.ui.activity.mine.MineSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J31: withdraw roses from the wallet to a bound payout account, behind the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private static WithdrawActivity withdrawScreen(View mine) {
        click(mine.findViewById(R.id.tv_mine_role));
        MineRoleActivity wallet = AppDriver.next(MineRoleActivity.class, 3000);
        click(wallet.findViewById(R.id.tv_withdraw));
        return AppDriver.next(WithdrawActivity.class, 3000);
    }

    /** The wallet's 绑定 entry: binds the Alipay account with a name and a collection code from the device. */
    private static void bindAlipay(View mine, String name) throws Exception {
        FakeImageStore.pictures(2);
        click(mine.findViewById(R.id.tv_mine_role));
        MineRoleActivity wallet = AppDriver.next(MineRoleActivity.class, 3000);
        click(wallet.findViewById(R.id.tv_right_value));
        BindingActivity binding = AppDriver.next(BindingActivity.class, 3000);
        click(binding.findViewById(R.id.tv_binding_alipay));
        BindingTypeActivity alipay = AppDriver.next(BindingTypeActivity.class, 3000);
        loaded();
        type(alipay.findViewById(R.id.et_name), name);
        click(alipay.findViewById(R.id.iv_add_pic));
        click(dialog().findViewById(R.id.tv_mobile_photo));
        MineSteps.pickFirstPicture(alipay);
        loaded();
        click(alipay.findViewById(R.id.tv_submit));
        AppDriver.waitFor("the binding to be saved", alipay::isFinishing, 5000);
    }

    @Test
    public void aNewUserBindsAlipaySetsAPayPasswordAndWithdraws() throws Exception {
        Store.User me = AppDriver.store().addUser("小提", 1, "郑州市");
        AppDriver.store().setRoses(me.id, 100);
        View mine = MineSteps.mineTab(me);
        bindAlipay(mine, "王小提");
        assertEquals("王小提", AppDriver.store().user(me.id).bindings.get("2").get("true_name"));

        WithdrawActivity withdraw = withdrawScreen(mine);
        assertEquals("100", ((TextView) withdraw.findViewById(R.id.tv_candy_currency)).getText().toString());
        type(withdraw.findViewById(R.id.et_input_rmb), "30");
        click(withdraw.findViewById(R.id.tv_sbmit));
        confirm();
        // no pay password yet: the prompt leads to setting one
        confirm();
        ChangePassconfirmActivity setPass = AppDriver.next(ChangePassconfirmActivity.class, 3000);
        ((PasswordEditText) setPass.findViewById(R.id.passwordEdt)).setText("246810");
        AppDriver.waitFor("the pay password to be set", setPass::isFinishing, 5000);
        assertEquals("2", App.mPreferenceProvider.getIsPassword());

        click(withdraw.findViewById(R.id.tv_sbmit));
        confirm();
        MineSteps.payPassword(withdraw, "246810");
        AppDriver.waitFor("the withdrawal", () -> AppDriver.store().roses(me.id) == 70, 5000);
        AppDriver.settle(200);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) withdraw.findViewById(R.id.et_input_rmb)).getText().toString());
    }

    /** The settings screen loads the pay-password flag (IsPassword) that the withdraw screen reads. */
    private static void loadSettings(View mine) {
        MineSteps.menuRow(mine, 3);
        AppDriver.next(MineSettingActivity.class, 3000);
        AppDriver.waitFor("the settings", () -> !App.mPreferenceProvider.getIsPassword().isEmpty(), 5000);
    }

    @Test
    public void amountsBelowTenOrAboveTheBalanceAreRefusedOnTheSpot() throws Exception {
        Store.User me = AppDriver.store().addUser("小额", 0, "郑州市");
        AppDriver.store().setRoses(me.id, 50);
        WithdrawActivity withdraw = withdrawScreen(MineSteps.mineTab(me));
        View submit = withdraw.findViewById(R.id.tv_sbmit);
        Dialog before = ShadowDialog.getLatestDialog();
        click(submit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw.findViewById(R.id.et_input_rmb), "9");
        click(submit);
        assertEquals("提现金额不得低于10个", ShadowToast.getTextOfLatestToast());
        type(withdraw.findViewById(R.id.et_input_rmb), "51");
        click(submit);
        assertEquals("提现金额不足", ShadowToast.getTextOfLatestToast());
        assertSame("no confirm dialog", before, ShadowDialog.getLatestDialog());
        assertEquals(50, AppDriver.store().roses(me.id));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheBalanceStays() throws Exception {
        Store.User me = AppDriver.store().addUser("输错", 1, "郑州市");
        AppDriver.store().setRoses(me.id, 80);
        AppDriver.store().setPayPass(me.id, "112233");
        View mine = MineSteps.mineTab(me);
        loadSettings(mine);
        WithdrawActivity withdraw = withdrawScreen(mine);
        type(withdraw.findViewById(R.id.et_input_rmb), "20");
        click(withdraw.findViewById(R.id.tv_sbmit));
        confirm();
        MineSteps.payPassword(withdraw, "332211");
        AppDriver.waitFor("the refusal", () -> "支付密码错误!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(80, AppDriver.store().roses(me.id));
        assertEquals("20", ((EditText) withdraw.findViewById(R.id.et_input_rmb)).getText().toString());
    }

    @Test
    public void eachChannelNeedsItsOwnBoundAccount() throws Exception {
        Store.User me = AppDriver.store().addUser("双渠道", 0, "郑州市");
        AppDriver.store().setRoses(me.id, 60);
        AppDriver.store().setPayPass(me.id, "121212");
        MineSteps.api("5ed8968fdfe89", me, "account_type", "2", "true_name", "支付宝名", "qrcode", me.head_img, "is_default", "0");
        View mine = MineSteps.mineTab(me);
        loadSettings(mine);
        WithdrawActivity withdraw = withdrawScreen(mine);
        type(withdraw.findViewById(R.id.et_input_rmb), "25");
        click(withdraw.findViewById(R.id.rlyt_wx));
        click(withdraw.findViewById(R.id.tv_sbmit));
        confirm();
        MineSteps.payPassword(withdraw, "121212");
        AppDriver.waitFor("the refusal", () -> "请先绑定提现账号".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(60, AppDriver.store().roses(me.id));

        click(withdraw.findViewById(R.id.rlyt_alipay));
        click(withdraw.findViewById(R.id.tv_sbmit));
        confirm();
        MineSteps.payPassword(withdraw, "121212");
        AppDriver.waitFor("the withdrawal", () -> AppDriver.store().roses(me.id) == 35, 5000);
    }
}

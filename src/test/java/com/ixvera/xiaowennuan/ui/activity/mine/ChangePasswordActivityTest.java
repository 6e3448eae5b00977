/*
 * Tests cover changing the pay password and resetting a forgotten one. changeScreen requires the
 * flag "2", meaning a password exists, so the settings row opens the old-password check. A wrong
 * old password shows a toast, clears the field and stays. The right one opens the confirm screen
 * titled 修改密码, where a new six digits are saved. The title bar's right action, confirmed with 确定,
 * clears the stored password and sets the flag to "1" before a fresh password is set.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the pay password after checking the old one, and resetting a forgotten one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private static ChangePasswordActivity changeScreen(Store.User me) {
        MineSettingActivity settings = MineTab.settings(MineTab.start(me));
        // The password is seeded before start, so the app must report "2". If it did not, the row
        // would open the set screen and the wait below would fail.
        assertEquals("2", App.mPreferenceProvider.getIsPassword());
        click(settings.findViewById(R.id.rl_change_pass));
        return AppDriver.next(ChangePasswordActivity.class, 3000);
    }

    @Test
    public void theOldPasswordIsCheckedBeforeANewOneIsSet() throws Exception {
        Store.User me = AppDriver.store().addUser("改密码", 0, "郑州市");
        AppDriver.store().setPayPass(me.id, "111111");
        ChangePasswordActivity check = changeScreen(me);
        EditText old = check.findViewById(R.id.passwordEdt);

        // Six digits submit the check as soon as they are typed.
        old.setText("222222");
        AppDriver.waitFor("the refusal", () -> "支付密码错误!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The field is emptied after a refusal so the next six digits start clean.
        assertEquals("", old.getText().toString());
        assertFalse(check.isFinishing());

        old.setText("111111");
        // The right old password moves straight to the confirm screen with no extra click.
        ChangePassconfirmActivity confirm = AppDriver.next(ChangePassconfirmActivity.class, 5000);
        assertEquals("修改密码", Steps.text(confirm, R.id.tv_setting_pass));
        ((EditText) confirm.findViewById(R.id.passwordEdt)).setText("333333");
        AppDriver.waitFor("the new password", confirm::isFinishing, 5000);
        assertEquals("333333", AppDriver.store().user(me.id).paypass);
        assertEquals("2", App.mPreferenceProvider.getIsPassword());
    }

    @Test
    public void aForgottenPasswordIsResetAndSetAnew() throws Exception {
        Store.User me = AppDriver.store().addUser("忘密码", 1, "郑州市");
        AppDriver.store().setPayPass(me.id, "555555");
        ChangePasswordActivity check = changeScreen(me);
        click(check.findViewById(R.id.tv_titlebar_right));
        Steps.answer("确定");
        ChangePassconfirmActivity confirm = AppDriver.next(ChangePassconfirmActivity.class, 5000);
        // The reset has already cleared the backend password and dropped the flag to "1", which
        // puts the confirm screen in set mode.
        assertEquals("", AppDriver.store().user(me.id).paypass);
        assertEquals("1", App.mPreferenceProvider.getIsPassword());
        assertEquals("设置密码", Steps.text(confirm, R.id.tv_setting_pass));

        ((EditText) confirm.findViewById(R.id.passwordEdt)).setText("666666");
        AppDriver.waitFor("the new password", confirm::isFinishing, 5000);
        assertEquals("666666", AppDriver.store().user(me.id).paypass);
        assertEquals("2", App.mPreferenceProvider.getIsPassword());
    }
}

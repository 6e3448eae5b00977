/*
 * One test sets a first pay password from settings. A new user starts with the preference flag "1"
 * and an empty stored password. The field saves by itself when six digits are typed, with no
 * button, so five digits leave the screen open and the store unchanged. Six digits save the
 * password, finish the screen, flip the flag to "2" and show a toast.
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

/** Setting a first pay password from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassconfirmActivityTest {

    @Test
    public void aNewUserSetsAPayPasswordOfSixDigits() throws Exception {
        Store.User me = AppDriver.store().addUser("设密码", 1, "郑州市");
        MineSettingActivity settings = MineTab.settings(MineTab.start(me));
        // "1" is what sends the settings row to the set screen rather than the change screen.
        assertEquals("1", App.mPreferenceProvider.getIsPassword());
        click(settings.findViewById(R.id.rl_change_pass));
        ChangePassconfirmActivity confirm = AppDriver.next(ChangePassconfirmActivity.class, 3000);
        assertEquals("设置密码", Steps.text(confirm, R.id.tv_setting_pass));
        EditText digits = confirm.findViewById(R.id.passwordEdt);

        digits.setText("13579");
        // The pause gives a stray save time to happen, so the checks below really show that five
        // digits do nothing.
        AppDriver.settle(300);
        assertFalse(confirm.isFinishing());
        assertEquals("", AppDriver.store().user(me.id).paypass);

        digits.setText("135790");
        // Typing the sixth digit alone triggers the save.
        AppDriver.waitFor("the password to be saved", confirm::isFinishing, 5000);
        assertEquals("135790", AppDriver.store().user(me.id).paypass);
        assertEquals("2", App.mPreferenceProvider.getIsPassword());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}

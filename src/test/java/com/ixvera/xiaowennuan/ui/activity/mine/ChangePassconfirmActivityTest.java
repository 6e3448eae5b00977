package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.ui.activity.mine.MineSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J34: setting a first pay password from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassconfirmActivityTest {

    /** The settings screen, once SETTING_PARAM has told it whether a pay password is set. */
    static MineSettingActivity settings(View mine) {
        MineSteps.menuRow(mine, 3);
        MineSettingActivity settings = AppDriver.next(MineSettingActivity.class, 3000);
        AppDriver.waitFor("the settings", () -> settings.findViewById(R.id.rl_close_info).getVisibility() == View.VISIBLE, 5000);
        return settings;
    }

    @Test
    public void aNewUserSetsAPayPasswordOfSixDigits() throws Exception {
        Store.User me = AppDriver.store().addUser("设密码", 1, "郑州市");
        MineSettingActivity settings = settings(MineSteps.mineTab(me));
        assertEquals("1", App.mPreferenceProvider.getIsPassword());
        click(settings.findViewById(R.id.rl_change_pass));
        ChangePassconfirmActivity confirm = AppDriver.next(ChangePassconfirmActivity.class, 3000);
        assertEquals("设置密码", ((TextView) confirm.findViewById(R.id.tv_setting_pass)).getText().toString());
        EditText digits = confirm.findViewById(R.id.passwordEdt);

        digits.setText("13579");
        AppDriver.settle(300);
        assertFalse(confirm.isFinishing());
        assertEquals("", AppDriver.store().user(me.id).paypass);

        digits.setText("135790");
        AppDriver.waitFor("the password to be saved", confirm::isFinishing, 5000);
        assertEquals("135790", AppDriver.store().user(me.id).paypass);
        assertEquals("2", App.mPreferenceProvider.getIsPassword());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}

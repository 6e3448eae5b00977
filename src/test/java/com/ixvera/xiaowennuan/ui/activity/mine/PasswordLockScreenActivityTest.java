/*
 * Drives the lock-screen password flows under Robolectric: PasswordLockScreenActivity in settings
 * with its on/off switch, PasswordLockScreenChageActivity for setting or changing the password,
 * and LockScreenActivity on a later start. The tests compare three copies of the state: the
 * backend user's screen and is_lock fields, and the lock password and status kept in
 * App.mPreferenceProvider. lockedStart recreates an earlier session by writing both the backend
 * and the preferences before launching. keys and key then type on the lock screen's GridView
 * keypad by adapter position.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.hyphenate.chat.EMClient;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.activity.home.LockScreenActivity;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivity;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;
import com.ixvera.xiaowennuan.utils.LoginCheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The lock-screen password: set, change, switch off in settings; the lock screen on start; reset. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLockScreenActivityTest {

    /** From the mine tab: settings, then 锁屏密码. */
    private static PasswordLockScreenActivity lockSettings(MineFragment tab) {
        // Opens settings from the mine tab first; the lock row is only reachable from there.
        MineSettingActivity settings = MineTab.settings(tab);
        click(settings.findViewById(R.id.rl_locakepass));
        return AppDriver.next(PasswordLockScreenActivity.class, 3000);
    }

    /** 去设置 / 修改, once SETTING_PARAM has chosen between a new password and a change. */
    private static PasswordLockScreenChageActivity changeScreen(PasswordLockScreenActivity lock, boolean change) {
        // The same button opens the form both to set a first password and to change one.
        click(lock.findViewById(R.id.tv_change_pass));
        PasswordLockScreenChageActivity screen = AppDriver.next(PasswordLockScreenChageActivity.class, 3000);
        // With a change the form shows et_new_pass as well, for a first password it hides it;
        // waiting on that shows the form has picked its mode before the test types into it.
        int shown = change ? View.VISIBLE : View.GONE;
        AppDriver.waitFor("the form", () -> screen.findViewById(R.id.et_new_pass).getVisibility() == shown, 5000);
        return screen;
    }

    /** A lock password the user set on the backend before. */
    private static void lock(Store.User user, String pass) {
        // Writes the password through the backend only, so the app's preferences learn of it only
        // when a screen loads it.
        Peers.call(user, NetUrlUtils.CHANGESCREEN, "newscreen", pass);
    }

    /** A later start of the app for a user who set a lock password in an earlier session: the lock screen opens. */
    private static LockScreenActivity lockedStart(Store.User user, String pass) {
        AppDriver.signIn(user);
        lock(user, pass);
        // Preferences get the same password and status "1" the app would have kept from the
        // earlier session.
        App.mPreferenceProvider.setLockPass(pass);
        App.mPreferenceProvider.setLockPassStatus("1");
        AppDriver.launch(true);
        // MainActivity opens first and the lock screen is started above it.
        AppDriver.next(MainActivity.class, 5000);
        return AppDriver.next(LockScreenActivity.class, 3000);
    }

    private static void keys(LockScreenActivity lock, String digits) {
        GridView pad = lock.findViewById(R.id.phone_number);
        for (char c : digits.toCharArray()) {
            // Maps a digit to its keypad cell: '1' to '9' sit at positions 0 to 8 and '0' at 10,
            // so '4' gives 3 and '0' gives 10; position 9 is 忘记密码 and 11 is 取消.
            int position = c == '0' ? 10 : c - '1';
            key(pad, position);
        }
    }

    private static void key(GridView pad, int position) {
        // Builds the cell's view from the adapter and clicks it, passing the position as both
        // position and id.
        pad.performItemClick(pad.getAdapter().getView(position, null, pad), position, position);
        // Runs pending main-thread work so each key press takes effect before the next one.
        AppDriver.settle(0);
    }

    @Test
    public void aUserSetsALockPasswordAndTheLockIsOn() throws Exception {
        Store.User me = AppDriver.store().addUser("锁屏甲", 1, "郑州市");
        PasswordLockScreenActivity lock = lockSettings(MineTab.start(me));
        // switching on before a password exists: the backend asks for one
        click(lock.findViewById(R.id.iv_switch));
        AppDriver.waitFor("the answer", () -> "请先设置锁屏密码".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, AppDriver.store().user(me.id).is_lock);
        // rl_pass stays visible while no password is set.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.rl_pass).getVisibility());

        // No password exists yet, so the form opens without the new-password field.
        PasswordLockScreenChageActivity screen = changeScreen(lock, false);
        ((EditText) screen.findViewById(R.id.et_pass)).setText("13579");
        click(screen.findViewById(R.id.ll_save));
        // Five digits are refused by the form itself with a toast, so nothing is saved.
        assertEquals("锁屏密码必须是6位", ShadowToast.getTextOfLatestToast());
        // "0" is the backend's screen value while no password is set.
        assertEquals("0", AppDriver.store().user(me.id).screen);

        ((EditText) screen.findViewById(R.id.et_pass)).setText("135790");
        click(screen.findViewById(R.id.ll_save));
        // A saved six-digit password closes the form and the settings screen behind it.
        AppDriver.waitFor("the password to be saved", screen::isFinishing, 5000);
        assertTrue(lock.isFinishing());
        assertEquals("135790", AppDriver.store().user(me.id).screen);
        // Saving a first password also switches the lock on, both on the backend and in the
        // preferences.
        assertEquals(1, AppDriver.store().user(me.id).is_lock);
        assertEquals("135790", App.mPreferenceProvider.getLockPass());
        assertEquals("1", App.mPreferenceProvider.getLockPassStatus());
    }

    @Test
    public void changingNeedsTheOldPassword() throws Exception {
        Store.User me = AppDriver.store().addUser("锁屏乙", 0, "郑州市");
        lock(me, "111111");
        PasswordLockScreenActivity lock = lockSettings(MineTab.start(me));
        // The settings screen loads the backend's current password into its field.
        assertEquals("111111", ((EditText) lock.findViewById(R.id.et_pass)).getText().toString());
        // A password already exists, so the form opens in change mode with et_new_pass shown.
        PasswordLockScreenChageActivity screen = changeScreen(lock, true);

        ((EditText) screen.findViewById(R.id.et_pass)).setText("222222");
        ((EditText) screen.findViewById(R.id.et_new_pass)).setText("333333");
        click(screen.findViewById(R.id.ll_save));
        // A change asks for confirmation before it is sent.
        Steps.answer("确定");
        // The old password 222222 is wrong; the backend refuses it, the stored one stays 111111
        // and the form stays open.
        AppDriver.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("111111", AppDriver.store().user(me.id).screen);
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_pass)).setText("111111");
        // Only the old-password field is corrected; et_new_pass still holds 333333 from the first
        // try.
        click(screen.findViewById(R.id.ll_save));
        Steps.answer("确定");
        AppDriver.waitFor("the change", screen::isFinishing, 5000);
        assertEquals("333333", AppDriver.store().user(me.id).screen);
        assertEquals("333333", App.mPreferenceProvider.getLockPass());
    }

    @Test
    public void switchingOffKeepsTheLockOffWhenSettingsReload() throws Exception {
        Store.User me = AppDriver.store().addUser("锁屏丙", 1, "洛阳市");
        lock(me, "123123");
        MineFragment tab = MineTab.start(me);
        PasswordLockScreenActivity lock = lockSettings(tab);
        // Opening settings took the status "1" from the backend, because the password there was
        // set by lock.
        assertEquals("1", App.mPreferenceProvider.getLockPassStatus());
        click(lock.findViewById(R.id.iv_switch));
        AppDriver.waitFor("the switch", () -> AppDriver.store().user(me.id).is_lock == 0, 5000);
        // Switching off updates both the backend (is_lock 0) and the preferences (status "0").
        assertEquals("0", App.mPreferenceProvider.getLockPassStatus());
        // With the lock off, the password row is hidden.
        assertEquals(View.GONE, lock.findViewById(R.id.rl_pass).getVisibility());

        // settings opened again later read the switch from the backend: the lock stays off
        MineTab.settings(tab);
        // Settings reread is_lock from the backend and keep the status "0" instead of restoring
        // "1".
        assertEquals("0", App.mPreferenceProvider.getLockPassStatus());
    }

    @Test
    public void theLockScreenOpensOnStartAndOnlyTheRightDigitsUnlockIt() throws Exception {
        Store.User me = AppDriver.store().addUser("锁屏丁", 0, "郑州市");
        LockScreenActivity lock = lockedStart(me, "246810");

        // onKeyDown returns true for back, so the key is consumed and back cannot skip the lock
        // screen.
        assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The sixth digit is wrong: a toast shows, no screen is started and the lock screen stays
        // open.
        keys(lock, "246811");
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted());
        assertFalse(lock.isFinishing());

        GridView pad = lock.findViewById(R.id.phone_number);
        // Removing the wrong sixth digit leaves 24681, so typing "0" completes 246810.
        key(pad, 11);                                   // 取消: the last digit goes
        keys(lock, "0");
        // The right password opens MainActivity and closes the lock screen.
        MainActivity main = AppDriver.next(MainActivity.class, 3000);
        assertTrue(lock.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void forgettingThePasswordResetsItAndSignsOut() throws Exception {
        Store.User me = AppDriver.store().addUser("锁屏戊", 1, "郑州市");
        LockScreenActivity lock = lockedStart(me, "975310");

        // Position 9 on the keypad is 忘记密码; confirming its dialog resets the password.
        key(lock.findViewById(R.id.phone_number), 9);    // 忘记密码
        Steps.answer("确定");
        WeChatLoginActivity login = AppDriver.next(WeChatLoginActivity.class, 5000);
        assertTrue(lock.isFinishing());
        // The login screen is left as the only open screen, so the user cannot go back into the
        // app.
        assertEquals(Collections.singletonList(login), AppDriver.openScreens());
        // The reset clears the backend password to "0" and switches the lock off there.
        assertEquals("0", AppDriver.store().user(me.id).screen);
        assertEquals(0, AppDriver.store().user(me.id).is_lock);
        // The reset also signs the user out of the app and of the chat client, and sets the local
        // lock status to "0".
        assertFalse(LoginCheckUtils.checkUserIsLogin());
        assertEquals("0", App.mPreferenceProvider.getLockPassStatus());
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}

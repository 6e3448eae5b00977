/*
 * Walks a WeChat account that the backend store does not know through the profile screen,
 * CompleteInformationctivity. newWeChatUser makes a random code and stores the matching openid
 * ("openid-" + code) in the openid field. It then goes from the login screen to the WeChat tap and
 * the authorization, ending on the profile screen. Tests fill the form through type, fill and
 * pickBirthday, then check the screen and the store's user found by that openid. The tests cover a
 * full registration with an invite code, the nickname and birthday checks, a backend refusal for a
 * minor, and registration with location switched off.
 */
package com.ixvera.xiaowennuan.ui.activity.login;

import static com.ixvera.xiaowennuan.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.UUID;

/** Registration: a WeChat account the backend does not know yet completes its profile. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInformationctivityTest {
    /**
     * Set by newWeChatUser before sign-in; tests use it to find, or fail to find, the registered
     * user in the store.
     */
    private String openid;

    /** From the login screen through WeChat with a new WeChat account: the app asks for the profile. */
    private CompleteInformationctivity newWeChatUser() {
        // A random UUID gives each run a WeChat account the backend has never seen, so sign-in
        // takes the registration path.
        String code = "new-" + UUID.randomUUID();
        openid = "openid-" + code;
        WeChatHost.install();
        WeChatLoginActivity login = WeChatLoginActivityTest.loginScreen();
        WeChatLoginActivityTest.tapWeChatLogin(login, true);
        WeChatHost.authorize(code);
        CompleteInformationctivity info = AppDriver.next(CompleteInformationctivity.class, 5000);
        // The profile screen receives the openid under the extra "open_id"; the later store lookup
        // by that openid shows registration tied the user to it.
        assertEquals(openid, info.getIntent().getStringExtra("open_id"));
        // The login screen finishes once the profile screen takes over.
        assertTrue(login.isFinishing());
        return info;
    }

    private static void type(CompleteInformationctivity info, int id, String text) {
        ((EditText) info.findViewById(id)).setText(text);
    }

    /** Types the nickname, height and weight, picks the birthday (unless years is 0) and taps 保存. */
    private static void fill(CompleteInformationctivity info, String nick, int years, String height, String weight) {
        type(info, R.id.et_info_nick, nick);
        // Zero skips the picker and leaves the birthday unset, which the validation test uses to
        // trigger the age prompt.
        if (years > 0) {
            pickBirthday(info, years);
        }
        type(info, R.id.et_info_height, height);
        type(info, R.id.et_info_weight, weight);
        click(info.findViewById(R.id.ll_save_info));
    }

    /** Taps 生日, turns the year wheel back by `years` and confirms. */
    private static void pickBirthday(CompleteInformationctivity info, int years) {
        click(info.findViewById(R.id.tv_info_age));
        // Turns an age into the absolute year the wheel expects: the current year minus years.
        Steps.wheels(info.findViewById(R.id.rl_rootview), Calendar.getInstance().get(Calendar.YEAR) - years);
    }

    @Test
    public void newWeChatUserRegistersWithAnInviteCodeAndReachesMain() {
        // The inviter's rose count is read before registration, so the later comparison shows that
        // using the invite code earned roses.
        Store.User inviter = AppDriver.store().addUser("老王", 1, "郑州市");
        long roses = AppDriver.store().roses(inviter.id);
        // Gives the device a location fix, so this registration runs with location available.
        AppDriver.deviceAt(34.75, 113.62);
        CompleteInformationctivity info = newWeChatUser();
        type(info, R.id.et_info_nick, "小雪");
        // Ticks the women box; the stored user then has sex 0.
        click(info.findViewById(R.id.cb_info_women));
        pickBirthday(info, 24);
        // Once the wheel is confirmed, the age field shows the picked date, ending in 日.
        assertTrue(Steps.text(info, R.id.tv_info_age).endsWith("日"));
        type(info, R.id.et_info_height, "165");
        type(info, R.id.et_info_weight, "50");
        type(info, R.id.et_info_code, inviter.invite_code);
        click(info.findViewById(R.id.ll_save_info));

        // Reaching MainActivity means the backend accepted the profile; the checks below read what
        // it stored and what the app cached.
        AppDriver.next(MainActivity.class, 5000);
        Store.User user = AppDriver.store().userByOpenid(openid);
        assertNotNull(user);
        assertEquals("小雪", user.nickname);
        assertEquals(0, user.sex);
        assertEquals(24, user.age());
        assertEquals("165", user.height);
        assertEquals("50", user.weight);
        assertEquals(inviter.id, user.invited_by);
        assertTrue(AppDriver.store().roses(inviter.id) > roses);
        // The app caches the new id as a string and the store's token, and logs in to the chat
        // service as the id Peers.im gives for the user.
        assertEquals("" + user.id, App.mPreferenceProvider.getUId());
        assertEquals(user.token, App.mPreferenceProvider.getToken());
        assertEquals(Peers.im(user), EMClient.getInstance().getCurrentUser());
        assertTrue(info.isFinishing());
    }

    @Test
    public void aMissingNicknameThenAMissingBirthdayIsAskedForAndNothingIsSent() {
        CompleteInformationctivity info = newWeChatUser();
        // With an empty nickname and no birthday, the nickname prompt comes first; the age prompt
        // only appears once a nickname is typed.
        fill(info, "", 0, "178", "70");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        fill(info, "大海", 0, "178", "70");
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        // Gives any request time to arrive before checking that the store holds no user for this
        // openid.
        AppDriver.settle(300);
        assertNull(AppDriver.store().userByOpenid(openid));
        assertFalse(info.isFinishing());
    }

    @Test
    public void theBackendRefusesAMinorAndTheScreenStays() {
        CompleteInformationctivity info = newWeChatUser();
        // Sixteen years back is under the backend's age limit; its refusal arrives later, hence
        // the wait.
        fill(info, "小明", 16, "160", "45");
        AppDriver.waitFor("the refusal", () -> "未满18岁不能注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(AppDriver.store().userByOpenid(openid));
        assertFalse(info.isFinishing());
        // Failed registration leaves the chat service without a logged-in user.
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void registrationGoesAheadWithTheLocationServiceOff() {
        LocationManager lm = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        // Switches location off on the shadow LocationManager; the form still submits, showing the
        // location toast first and then opening MainActivity.
        shadowOf(lm).setLocationEnabled(false);
        CompleteInformationctivity info = newWeChatUser();
        fill(info, "阿伟", 28, "175", "65");
        assertEquals("请开启定位功能", ShadowToast.getTextOfLatestToast());
        AppDriver.next(MainActivity.class, 5000);
        assertEquals("阿伟", AppDriver.store().userByOpenid(openid).nickname);
    }
}

package com.ixvera.xiaowennuan.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/** J2, registration: a WeChat account the backend does not know yet completes its profile. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInformationctivityTest {
    private String openid;

    @Before
    public void setUp() throws Exception {
        AppDriver.backend();
        WeChatLoginActivityTest.freshProcess();
        openid = null;
    }

    /** The device's last known position, as the phone's location service reports it. */
    private static void deviceLocation(double latitude, double longitude) {
        LocationManager lm = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** From the login screen through WeChat with a new WeChat account: the app asks for the profile. */
    private CompleteInformationctivity newWeChatUser() {
        String code = "new-" + UUID.randomUUID();
        openid = "openid-" + code;
        WeChatHost.install();
        WeChatLoginActivity login = WeChatLoginActivityTest.loginScreen();
        WeChatLoginActivityTest.tapWeChatLogin(login, true);
        WeChatHost.authorize(code);
        CompleteInformationctivity info = AppDriver.next(CompleteInformationctivity.class, 5000);
        assertEquals(openid, info.getIntent().getStringExtra("open_id"));
        assertTrue(login.isFinishing());
        return info;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View view) {
        view.performClick();
        AppDriver.settle(0);
    }

    /** Taps 生日, turns the year wheel back by `years` and confirms. */
    private static void pickBirthday(CompleteInformationctivity info, int years) {
        click(info.findViewById(R.id.tv_info_age));
        List<View> views = new ArrayList<>();
        collect(info.findViewById(R.id.rl_rootview), views);
        NumberPicker year = null;
        TextView confirm = null;
        for (View v : views) {
            if (v instanceof NumberPicker && year == null) {
                year = (NumberPicker) v;
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                confirm = (TextView) v;
            }
        }
        assertNotNull("the date picker", year);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) - years);
        click(confirm);
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void newWeChatUserRegistersWithAnInviteCodeAndReachesMain() {
        Store.User inviter = AppDriver.store().addUser("老王", 1, "郑州市");
        long roses = AppDriver.store().roses(inviter.id);
        deviceLocation(34.75, 113.62);
        CompleteInformationctivity info = newWeChatUser();
        type(info.getWindow().getDecorView(), R.id.et_info_nick, "小雪");
        click(info.findViewById(R.id.cb_info_women));
        pickBirthday(info, 24);
        assertTrue(((TextView) info.findViewById(R.id.tv_info_age)).getText().toString().endsWith("日"));
        type(info.getWindow().getDecorView(), R.id.et_info_height, "165");
        type(info.getWindow().getDecorView(), R.id.et_info_weight, "50");
        type(info.getWindow().getDecorView(), R.id.et_info_code, inviter.invite_code);
        click(info.findViewById(R.id.ll_save_info));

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
        assertEquals("" + user.id, App.mPreferenceProvider.getUId());
        assertEquals(user.token, App.mPreferenceProvider.getToken());
        assertEquals("xiaowennuan" + user.id, EMClient.getInstance().getCurrentUser());
        assertTrue(info.isFinishing());
    }

    @Test
    public void emptyNicknameIsAskedForAndNothingIsSent() {
        CompleteInformationctivity info = newWeChatUser();
        pickBirthday(info, 30);
        type(info.getWindow().getDecorView(), R.id.et_info_height, "178");
        type(info.getWindow().getDecorView(), R.id.et_info_weight, "70");
        click(info.findViewById(R.id.ll_save_info));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        assertNull(AppDriver.store().userByOpenid(openid));
        assertFalse(info.isFinishing());
    }

    @Test
    public void missingBirthdayIsAskedFor() {
        CompleteInformationctivity info = newWeChatUser();
        type(info.getWindow().getDecorView(), R.id.et_info_nick, "大海");
        type(info.getWindow().getDecorView(), R.id.et_info_height, "178");
        type(info.getWindow().getDecorView(), R.id.et_info_weight, "70");
        click(info.findViewById(R.id.ll_save_info));
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        assertNull(AppDriver.store().userByOpenid(openid));
    }

    @Test
    public void theBackendRefusesAMinorAndTheScreenStays() {
        CompleteInformationctivity info = newWeChatUser();
        type(info.getWindow().getDecorView(), R.id.et_info_nick, "小明");
        pickBirthday(info, 16);
        type(info.getWindow().getDecorView(), R.id.et_info_height, "160");
        type(info.getWindow().getDecorView(), R.id.et_info_weight, "45");
        click(info.findViewById(R.id.ll_save_info));
        AppDriver.waitFor("the refusal", () -> "未满18岁不能注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(AppDriver.store().userByOpenid(openid));
        assertFalse(info.isFinishing());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void registrationGoesAheadWithTheLocationServiceOff() {
        LocationManager lm = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        CompleteInformationctivity info = newWeChatUser();
        type(info.getWindow().getDecorView(), R.id.et_info_nick, "阿伟");
        pickBirthday(info, 28);
        type(info.getWindow().getDecorView(), R.id.et_info_height, "175");
        type(info.getWindow().getDecorView(), R.id.et_info_weight, "65");
        click(info.findViewById(R.id.ll_save_info));
        assertEquals("请开启定位功能", ShadowToast.getTextOfLatestToast());
        AppDriver.next(MainActivity.class, 5000);
        assertEquals("阿伟", AppDriver.store().userByOpenid(openid).nickname);
    }
}

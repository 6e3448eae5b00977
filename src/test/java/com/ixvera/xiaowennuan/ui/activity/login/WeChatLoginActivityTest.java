/*
 * Covers WeChat sign-in from the login screen shown on a later start, with WeChatHost playing the
 * installed WeChat app. loginScreen and tapWeChatLogin are shared with
 * CompleteInformationctivityTest and AgreementActivityTest. The success test checks the cached
 * uid, token and name, the chat login, and the push registration id the backend stores. The other
 * tests cover an unticked protocol box, WeChat not installed, an unreachable WeChat API, a banned
 * account and a cancel inside WeChat. In each of these the login screen stays open.
 */
package com.ixvera.xiaowennuan.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.hyphenate.chat.EMClient;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.utils.LoginCheckUtils;
import com.ixvera.xiaowennuan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;


/** Signing in with WeChat from the login screen the app opens on a later start. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginActivityTest {

    /** A later start of the app while signed out: the launcher opens the login screen. */
    static WeChatLoginActivity loginScreen() {
        // Marking the first install as done makes the launch skip the privacy notice and open the
        // login screen.
        App.mPreferenceProvider.setIsFirstInstall();
        AppDriver.launch(true);
        return AppDriver.next(WeChatLoginActivity.class, 3000);
    }

    /** Ticks the protocol box and taps 微信登录. */
    public static void tapWeChatLogin(WeChatLoginActivity login, boolean tick) {
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(tick);
        // The checkbox state is set before the click, so the click handler sees it.
        login.findViewById(R.id.ll_wechat_login).performClick();
        // runs what the click posted (ButterKnife re-enables clicks through the main looper)
        AppDriver.settle(0);
    }

    @Test
    public void knownUserSignsInWithWeChatAndReachesMain() {
        // The store gives the user an openid whose code part codeOf recovers, so authorizing with
        // that code signs this user in.
        Store.User user = AppDriver.store().addUser("阿杰", 1, "郑州市");
        WeChatHost.install();
        WeChatLoginActivity login = loginScreen();
        tapWeChatLogin(login, true);
        // WXEntryActivity only relays the WeChat response and finishes itself straight away.
        WXEntryActivity entry = WeChatHost.authorize(WeChatHost.codeOf(user.openid));
        assertTrue(entry.isFinishing());

        MainActivity main = AppDriver.next(MainActivity.class, 5000);
        assertTrue(login.isFinishing());
        assertTrue(LoginCheckUtils.checkUserIsLogin());
        assertEquals("" + user.id, App.mPreferenceProvider.getUId());
        assertEquals(AppDriver.store().user(user.id).token, App.mPreferenceProvider.getToken());
        assertEquals("阿杰", App.mPreferenceProvider.getUserName());
        assertEquals(Peers.im(user), EMClient.getInstance().getCurrentUser());
        // the backend keeps this install's push id (from the JPush stand-in)
        assertEquals(JPushInterface.getRegistrationID(main), AppDriver.store().user(user.id).register_id);
    }

    @Test
    public void uncheckedProtocolBoxSendsNothingToWeChat() {
        WeChatHost.install();
        WeChatLoginActivity login = loginScreen();
        // With the box unticked nothing may go to WeChat; request() drains the started-activity
        // queue and finds no intent for com.tencent.mm.
        tapWeChatLogin(login, false);
        assertEquals("请先查看《用户协议和隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(WeChatHost.request());
        assertFalse(login.isFinishing());
    }

    @Test
    public void withoutWeChatInstalledTheUserIsToldToInstallIt() {
        // No install() here, so the package manager has no com.tencent.mm and the app shows its
        // install prompt instead of sending a request.
        WeChatLoginActivity login = loginScreen();
        tapWeChatLogin(login, true);
        assertEquals("您手机上未安装微信，请去安装", ShadowToast.getTextOfLatestToast());
        assertNull(WeChatHost.request());
    }

    /** WeChat's API out of reach: the login screen stays open and says so. */
    @Test
    public void unreachableWeChatApiKeepsTheLoginScreenOpen() throws Exception {
        Store.User user = AppDriver.store().addUser("小伟", 1, "郑州市");
        WeChatHost.install();
        WeChatLoginActivity login = loginScreen();
        // The WeChat API base URL is read from this system property; the old value is kept so the
        // finally block can restore it for later tests.
        String wechat = System.getProperty("xiaowennuan.wechat");
        int closed;
        // Binding to port 0 gets a free port; closing the socket at once leaves a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("xiaowennuan.wechat", "http://127.0.0.1:" + closed);
        try {
            tapWeChatLogin(login, true);
            WeChatHost.authorize(WeChatHost.codeOf(user.openid));
            // The token exchange fails in the background, so the test waits for the
            // connection-failure toast.
            AppDriver.waitFor("the failure toast", () -> "!连接服务器失败~".equals(ShadowToast.getTextOfLatestToast()), 5000);
        } finally {
            System.setProperty("xiaowennuan.wechat", wechat);
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void disabledAccountIsRefusedWithAToast() {
        // A banned account on the backend, with a reason attached.
        Store.User user = AppDriver.store().addUser("小芳", 0, "洛阳市");
        AppDriver.store().setBanned(user.id, true, "发布广告");
        WeChatHost.install();
        WeChatLoginActivity login = loginScreen();
        tapWeChatLogin(login, true);
        WeChatHost.authorize(WeChatHost.codeOf(user.openid));
        // The backend refuses the login, so nothing is cached as logged in and no chat login
        // happens.
        AppDriver.waitFor("the refusal", () -> "您的账号已被警用,无法进行登录操作".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(LoginCheckUtils.checkUserIsLogin());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancellingInWeChatLeavesTheUserOnTheLoginScreen() {
        AppDriver.store().addUser("小丽", 0, "郑州市");
        WeChatHost.install();
        WeChatLoginActivity login = loginScreen();
        tapWeChatLogin(login, true);
        // The code passed is null, and answer would drop it anyway for any errCode other than
        // ERR_OK.
        WXEntryActivity entry = WeChatHost.answer(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(entry.isFinishing());
        // Waits long enough for any follow-up screen to start, then checks that none did.
        AppDriver.settle(500);
        assertNull(AppDriver.nextStarted());
        assertFalse(login.isFinishing());
        assertFalse(LoginCheckUtils.checkUserIsLogin());
    }
}

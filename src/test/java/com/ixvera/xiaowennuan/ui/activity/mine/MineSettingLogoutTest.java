/*
 * Checks two local actions of the settings screen: signing out and clearing the cache. Signing out
 * asks for confirmation, closes the session's screens, empties the stored token, user id and type,
 * logs out of the chat client and leaves only the WeChat login screen, from which another account
 * can sign in. Cancelling the confirmation leaves everything as it was. Clearing the cache shows
 * the cache folder's size and then empties the folder.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatHost;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivity;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivityTest;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;
import com.ixvera.xiaowennuan.utils.LoginCheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Log out and clear the cache from the settings screen (both local, as the code does). */
@RunWith(RobolectricTestRunner.class)
public class MineSettingLogoutTest {

    @Test
    public void loggingOutForgetsTheUserAndAnotherCanSignInOnTheDevice() throws Exception {
        Store.User me = AppDriver.store().addUser("退出甲", 1, "郑州市");
        Store.User other = AppDriver.store().addUser("换号乙", 0, "郑州市");
        // The WeChat host is installed before the app starts, so the login screen reached after
        // signing out can authorize through it.
        WeChatHost.install();
        MineFragment tab = MineTab.start(me);
        MineSettingActivity settings = MineTab.settings(tab);
        // The chat client is signed in as this user before logout, so the later null shows the
        // logout reached it.
        assertEquals(Peers.im(me), EMClient.getInstance().getCurrentUser());
        click(settings.findViewById(R.id.tv_existLogin));
        Steps.answer("确定");

        WeChatLoginActivity login = AppDriver.next(WeChatLoginActivity.class, 3000);
        // the signed-out session's screens are closed: the login screen is the only one left
        assertTrue(tab.getActivity().isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(Collections.singletonList(login), AppDriver.openScreens());
        assertFalse(LoginCheckUtils.checkUserIsLogin());
        // After logout the token and user id are empty strings and the user type is 0.
        assertEquals("", App.mPreferenceProvider.getToken());
        assertEquals("", App.mPreferenceProvider.getUId());
        assertEquals(0, App.mPreferenceProvider.getUserType());
        assertNull(EMClient.getInstance().getCurrentUser());
        // local only: the backend still knows the account and its token
        assertEquals(me.token, AppDriver.store().user(me.id).token);

        // The second account signs in through the same login screen, showing nothing from the
        // first session is in the way.
        WeChatLoginActivityTest.tapWeChatLogin(login, true);
        WeChatHost.authorize(WeChatHost.codeOf(other.openid));
        AppDriver.next(MainActivity.class, 5000);
        // The stored user id and the chat user both switch to the second account.
        assertEquals("" + other.id, App.mPreferenceProvider.getUId());
        assertEquals(Peers.im(other), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void cancellingTheConfirmationKeepsTheUserSignedIn() throws Exception {
        Store.User me = AppDriver.store().addUser("退出乙", 0, "洛阳市");
        MineSettingActivity settings = MineTab.settings(MineTab.start(me));
        click(settings.findViewById(R.id.tv_existLogin));
        Steps.answer("取消");
        AppDriver.settle(200);
        // Cancel keeps the stored login and user id, and no screen is started.
        assertTrue(LoginCheckUtils.checkUserIsLogin());
        assertEquals("" + me.id, App.mPreferenceProvider.getUId());
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws Exception {
        Store.User me = AppDriver.store().addUser("缓存丙", 1, "郑州市");
        // A 300 KB file goes into the cache folder before the settings screen opens, so the size
        // label counts it.
        try (FileOutputStream out = new FileOutputStream(new File(AppDriver.app().getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[300 * 1024]);
        }
        MineSettingActivity settings = MineTab.settings(MineTab.start(me));
        TextView size = settings.findViewById(R.id.tv_cache);
        // The label must show a size in the 300s of KB, which leaves room for rounding and other
        // cache files.
        assertTrue(size.getText().toString().matches("3\\d\\d(\\.\\d+)?KB"));
        click(settings.findViewById(R.id.retry_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the label reads 0K and the folder has no entries.
        assertEquals("0K", size.getText().toString());
        assertEquals(0, AppDriver.app().getCacheDir().list().length);
    }
}

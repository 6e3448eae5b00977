/*
 * Robolectric tests of what LancherActivity does on launch. Each test drives it through AppDriver,
 * which starts the local BackendServer, opens the launcher and answers its permission request. The
 * tests then tap the privacy notice where it appears, and check which activity starts next,
 * whether the launcher finishes, which toast appears and what the backend store records.
 */
package com.ixvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's first launch, from the launcher icon. */
@RunWith(RobolectricTestRunner.class)
public class LancherActivityTest {

    @Test
    public void firstStartShowsThePrivacyNoticeAndSubmittingReachesSignIn() {
        // true grants every requested permission; no user is signed in beforehand.
        LancherActivity launcher = AppDriver.launch(true);
        Steps.popup().getContentView().findViewById(R.id.tv_submit).performClick();
        // Waits for the next started activity and opens it; waitFor stretches the 3000 ms limit to
        // at least 10 s.
        Activity next = AppDriver.next(3000);
        assertEquals(WeChatLoginActivity.class, next.getClass());
        assertTrue(launcher.isFinishing());
        assertTrue(App.mPreferenceProvider.getIsFirstInstall());
    }

    /** A refused storage write alone does not stop the start. */
    @Test
    public void onlyStorageWriteDeniedStillReachesSignIn() {
        // Grants every requested permission except this one, which is refused.
        AppDriver.launch(true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Steps.popup().getContentView().findViewById(R.id.tv_submit).performClick();
        assertEquals(WeChatLoginActivity.class, AppDriver.next(3000).getClass());
    }

    @Test
    public void deniedPermissionsStayOnTheSplashWithAToast() {
        LancherActivity launcher = AppDriver.launch(false);
        // Runs the main looper for 1.5 s, giving the launcher time to react to the refusal and
        // show its toast.
        AppDriver.settle(1500);
        assertEquals("拒绝权限", ShadowToast.getTextOfLatestToast());
        // Null means the app started no activity of its own, only system screens or none.
        assertNull(AppDriver.nextStarted());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void laterStartsSkipTheNoticeAndASignedInUserReachesMain() {
        // signIn saves the user's data, calls setIsFirstInstall and logs in to chat, so the launch
        // starts from a signed-in state.
        AppDriver.signIn(AppDriver.store().addUser("小明", 1, "郑州市"));
        AppDriver.launch(true);
        Activity next = AppDriver.next(3000);
        assertEquals(MainActivity.class, next.getClass());
        assertNotNull(next.findViewById(R.id.vp_main));
    }

    @Test
    public void grantedStartSendsTheDevicePositionToTheBackend() {
        Store.User user = AppDriver.store().addUser("小红", 0, "郑州市");
        AppDriver.signIn(user);
        // Gives the location service a GPS fix, both as the last known location and as a fresh
        // update.
        AppDriver.deviceAt(34.7466, 113.6253);
        AppDriver.launch(true);
        // Polls, while running the main looper, until the backend's record for this user is marked
        // located.
        AppDriver.waitFor("UPDATELOCATION", () -> AppDriver.store().user(user.id).located(), 5000);
        // The 1e-9 tolerance means the coordinates must reach the backend exactly as the device
        // reported them.
        assertEquals(34.7466, AppDriver.store().user(user.id).latitude, 1e-9);
        assertEquals(113.6253, AppDriver.store().user(user.id).longitude, 1e-9);
    }
}

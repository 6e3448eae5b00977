/*
 * Tests the face check shown when an unchecked user taps like on a profile. A dialog requires a
 * front-face photo, chosen from the phone's pictures, before the capture screen opens. Capturing
 * finishes that screen, closes the dialog with 认证成功 and sets is_face in the store. The account is
 * then reloaded, and the next like tap goes through. Closing the dialog instead leaves no like and
 * no check.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The face check a user passes before liking from a profile (photo upload, capture, FACERECOGNITION). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FaceDetectExpActivityTest {

    @Test
    public void anUnverifiedUserPassesTheFaceCheckAndCanThenLike() throws Exception {
        // Two pictures are made available, and the photo step picks index 0.
        FakeImageStore.pictures(2);
        Store.User her = AppDriver.store().addUser("验证她", 0, "郑州市"), me = AppDriver.store().addUser("待验证", 1, "郑州市");
        MainActivity main = AppDriver.startSignedIn(me);
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(main, her);
        // as on a device, the profile covers the main screen: it is paused, and so is its 我的 tab
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        // The 我的 tab follows its host into the paused state. The face check must still complete
        // and reload the account with the tab not resumed.
        assertFalse(Steps.fragment(main.getSupportFragmentManager(), MineFragment.class).isResumed());
        // The button reads 喜欢ta once the profile has loaded.
        AppDriver.waitFor("the like button", () -> "喜欢ta".equals(OverallSituationActivityTest.button(profile)), 3000);

        profile.findViewById(R.id.rl_like_status).performClick();
        Dialog face = Steps.dialog();
        face.findViewById(R.id.tv_face_show).performClick();   // no photo yet
        assertEquals("请先上传一张正脸照", ShadowToast.getTextOfLatestToast());
        // Without a photo the capture screen is not started.
        assertNull(AppDriver.nextStarted());

        // Tapping the avatar opens a chooser, and its phone-photo option leads to the picker.
        face.findViewById(R.id.riv_name).performClick();
        Steps.dialog().findViewById(R.id.tv_mobile_photo).performClick();
        FakeImageStore.pick(profile, 0);
        Steps.loaded();

        face.findViewById(R.id.tv_face_show).performClick();
        FaceDetectExpActivity camera = AppDriver.next(FaceDetectExpActivity.class, 3000);
        // Starting the capture finishes the camera screen at once. The result then closes the face
        // dialog.
        camera.findViewById(R.id.tv_face_start).performClick();
        assertTrue(camera.isFinishing());
        AppDriver.waitFor("the check", () -> !face.isShowing(), 5000);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // The backend now marks the user as face-checked.
        assertEquals(1, AppDriver.store().user(me.id).is_face);

        // still on the same profile, the main screen still covered: the account is reloaded and the like is made
        AppDriver.waitFor("my account again", () -> App.mPreferenceProvider.getIsFace() == 1, 3000);
        // The second tap finds is_face set and makes the like, which the button text and the store
        // confirm.
        profile.findViewById(R.id.rl_like_status).performClick();
        AppDriver.waitFor("liked", () -> "已喜欢".equals(OverallSituationActivityTest.button(profile)), 3000);
        assertTrue(AppDriver.store().likes(me.id, her.id));
    }

    @Test
    public void withoutAFaceCheckTheLikeButtonOnlyOffersIt() {
        Store.User her = AppDriver.store().addUser("未验她", 0, "郑州市"), me = AppDriver.store().addUser("不验证", 1, "郑州市");
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(AppDriver.startSignedIn(me), her);
        AppDriver.waitFor("the like button", () -> "喜欢ta".equals(OverallSituationActivityTest.button(profile)), 3000);

        profile.findViewById(R.id.rl_like_status).performClick();
        // The first like tap shows the face dialog, and its close button dismisses it.
        Dialog face = ShadowDialog.getLatestDialog();
        face.findViewById(R.id.iv_dismiss).performClick();
        assertFalse(face.isShowing());
        // After settling, no like was made and the user is still unchecked.
        AppDriver.settle(300);
        assertFalse(AppDriver.store().likes(me.id, her.id));
        assertEquals(0, AppDriver.store().user(me.id).is_face);
    }
}

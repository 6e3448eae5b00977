package com.ixvera.xiaowennuan.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.fragment.HomeFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10: the face check a user passes before liking from a profile (photo upload, capture, FACERECOGNITION). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FaceDetectExpActivityTest {

    @Before
    public void setUp() {
        HomeFragmentTest.freshStart();
    }

    @After
    public void tearDown() {
        HomeFragmentTest.finishRequests();
    }

    /** Picks the first picture of the device in the photo picker the profile started, and hands the result back. */
    private static void pickPicture(OtherPartyActivity profile) {
        Intent[] started = new Intent[1];
        AppDriver.waitFor("the photo picker", () -> (started[0] = AppDriver.nextStarted()) != null, 3000);
        assertEquals(EasyPhotosActivity.class.getName(), started[0].getComponent().getClassName());
        Activity picker = AppDriver.open(started[0]);
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) content.getChildAt(1);
        grid.performItemClick(null, 0, 0);
        Button done = (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        done.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(profile).receiveResult(started[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void anUnverifiedUserPassesTheFaceCheckAndCanThenLike() throws Exception {
        FakeImageStore.pictures(2);
        Store.User her = AppDriver.store().addUser("验证她", 0, "郑州市"), me = AppDriver.store().addUser("待验证", 1, "郑州市");
        MainActivity main = AppDriver.startSignedIn(me);
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(main, her);
        AppDriver.waitFor("the like button", () -> "喜欢ta".equals(OverallSituationActivityTest.button(profile)), 3000);

        profile.findViewById(R.id.rl_like_status).performClick();
        Dialog face = ShadowDialog.getLatestDialog();
        assertTrue(face.isShowing());
        face.findViewById(R.id.tv_face_show).performClick();   // no photo yet
        assertEquals("请先上传一张正脸照", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted());

        face.findViewById(R.id.riv_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_mobile_photo).performClick();
        pickPicture(profile);
        Dialog uploading = ShadowDialog.getLatestDialog();
        AppDriver.waitFor("the photo upload", () -> !uploading.isShowing(), 5000);

        face.findViewById(R.id.tv_face_show).performClick();
        FaceDetectExpActivity camera = AppDriver.next(FaceDetectExpActivity.class, 3000);
        camera.findViewById(R.id.tv_face_start).performClick();
        assertTrue(camera.isFinishing());
        AppDriver.waitFor("the check", () -> !face.isShowing(), 5000);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.store().user(me.id).is_face);

        AppDriver.waitFor("my account again", () -> App.mPreferenceProvider.getIsFace() == 1, 3000);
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
        Dialog face = ShadowDialog.getLatestDialog();
        face.findViewById(R.id.iv_dismiss).performClick();
        assertFalse(face.isShowing());
        AppDriver.settle(300);
        assertFalse(AppDriver.store().likes(me.id, her.id));
        assertEquals(0, AppDriver.store().user(me.id).is_face);
    }
}

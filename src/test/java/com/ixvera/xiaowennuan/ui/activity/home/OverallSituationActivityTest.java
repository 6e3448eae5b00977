/*
 * Tests the like button on a profile and the match screen it can open. Each test seeds two
 * members, makes the viewer face-verified through startVerified and opens the other's profile with
 * OtherPartyActivityTest.openProfile. Each then waits for the button to read 喜欢ta before tapping.
 * Results are checked in three places: the button's text, the store's likes, and the command
 * messages delivered to the other side's chat account, read through ChatStore.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hyphenate.chat.ChatStore;
import com.hyphenate.chat.EMMessage;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.message.EmChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Liking and unliking from a profile; a mutual like opens the match screen and tells the other side. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OverallSituationActivityTest {

    /** A face-verified user (IsFace 1, loaded by the Mine tab) on the app's main screen. */
    static MainActivity startVerified(Store.User me) {
        // The store marks the user verified before sign-in, so the account data loaded afterwards
        // reports it. The method returns only once the app's preferences hold IsFace 1.
        AppDriver.store().setFace(me.id, true);
        MainActivity main = AppDriver.startSignedIn(me);
        AppDriver.waitFor("my account", () -> App.mPreferenceProvider.getIsFace() == 1, 3000);
        return main;
    }

    static String button(OtherPartyActivity profile) {
        // The like button's current text, which is how each test reads the like state.
        return Steps.text(profile, R.id.tv_like_status);
    }

    static List<EMMessage> notices(Store.User to, String action) {
        // Command messages received by `to`'s chat id for the given action, used to count notices.
        return ChatStore.getCmdMessages(Peers.im(to), action);
    }

    @Test
    public void likingSomeoneWhoLikesMeOpensTheMatchScreenAndTellsThem() {
        Store.User her = AppDriver.store().addUser("心动她", 0, "郑州市"), me = AppDriver.store().addUser("心动他", 1, "郑州市");
        Peers.like(her, me);   // from her phone
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(startVerified(me), her);
        AppDriver.waitFor("the like button", () -> "喜欢ta".equals(button(profile)), 3000);

        profile.findViewById(R.id.rl_like_status).performClick();
        OverallSituationActivity match = AppDriver.next(OverallSituationActivity.class, 3000);
        assertEquals(her.nickname, Steps.text(match, R.id.to_nikename));
        assertEquals(me.nickname, Steps.text(match, R.id.me_nikename));
        // The match screen gets her avatar through the intent's "avatar" extra.
        assertEquals(her.head_img, match.getIntent().getStringExtra("avatar"));
        assertTrue(AppDriver.store().likes(me.id, her.id));
        List<EMMessage> told = notices(her, "com.xwn.like.each.othered");
        // Exactly one mutual-like notice reaches her, carrying my nickname in its name attribute.
        assertEquals(1, told.size());
        assertEquals(me.nickname, told.get(0).getStringAttribute("name", ""));
        // Closing the match screen returns to the profile, whose button then changes.
        match.findViewById(R.id.iv_delete).performClick();
        assertTrue(match.isFinishing());

        // now friends: the button sends a message
        AppDriver.waitFor("the message button", () -> "发送消息".equals(button(profile)), 3000);
        // Once the two are friends the heart icon is hidden, and the same button opens a chat
        // addressed to her chat id.
        assertEquals(View.GONE, profile.findViewById(R.id.iv_like_status).getVisibility());
        profile.findViewById(R.id.rl_like_status).performClick();
        Activity chat = AppDriver.next(3000);
        assertEquals(EmChatActivity.class, chat.getClass());
        assertEquals(Peers.im(her), chat.getIntent().getStringExtra("userId"));
    }

    @Test
    public void aOneSidedLikeIsShownAndCanBeTakenBack() {
        Store.User her = AppDriver.store().addUser("单恋她", 0, "郑州市"), me = AppDriver.store().addUser("单恋他", 1, "郑州市");
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(startVerified(me), her);
        AppDriver.waitFor("the like button", () -> "喜欢ta".equals(button(profile)), 3000);

        profile.findViewById(R.id.rl_like_status).performClick();
        AppDriver.waitFor("liked", () -> "已喜欢".equals(button(profile)), 3000);
        assertTrue(AppDriver.store().likes(me.id, her.id));
        // Settles before checking that nothing was started, so a late match screen would still be
        // caught.
        AppDriver.settle(300);
        assertEquals(null, AppDriver.nextStarted());   // not mutual: no match screen
        assertTrue(notices(her, "com.xwn.like.each.othered").isEmpty());

        // A second tap on the same button takes the like back, shows 取消成功 and removes the like
        // from the store.
        profile.findViewById(R.id.rl_like_status).performClick();
        AppDriver.waitFor("unliked", () -> "喜欢ta".equals(button(profile)), 3000);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.store().likes(me.id, her.id));
        assertTrue(notices(her, "com.xwn.delete_friend").isEmpty());   // they were never friends
    }

    @Test
    public void aSealedAccountCannotLike() {
        Store.User her = AppDriver.store().addUser("封号她", 0, "郑州市"), me = AppDriver.store().addUser("封号他", 1, "郑州市");
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(startVerified(me), her);
        AppDriver.waitFor("the like button", () -> "喜欢ta".equals(button(profile)), 3000);
        // The ban is set after the button loaded, so the refusal comes from the like request
        // itself. The reason given here appears inside the toast text.
        AppDriver.store().setBanned(me.id, true, "发布违规内容");

        profile.findViewById(R.id.rl_like_status).performClick();
        AppDriver.waitFor("the refusal", () -> "您的账号因为发布违规内容已被禁用".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertFalse(AppDriver.store().likes(me.id, her.id));
        assertEquals("喜欢ta", button(profile));
    }
}

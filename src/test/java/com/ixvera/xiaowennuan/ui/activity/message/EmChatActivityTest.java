/*
 * Exercises the chat between two users the store has matched. Each test instance adds both users,
 * @Before makes them friends through Peers.match, and most tests open the chat from the
 * friends-list row through chat. The helpers send, rows, extendMenu and confirm drive the input
 * bar, the message list, the extend-menu grid and the confirm dialog. Tests cover text both ways,
 * blank text, and the rose panel with a pay password, too small a balance or no cached balance.
 * The rest cover blacklisting and hiding as a VIP, the VIP requirement, reporting and rating.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatStore;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.activity.ComplainActivity;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat with a friend (mutual like): text, the rose panel and the extend menu. */
@RunWith(RobolectricTestRunner.class)
public class EmChatActivityTest {
    /**
     * JUnit makes a new instance for each test, so these initializers add two fresh users to the
     * store every time.
     */
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");

    @Before
    public void weAreFriends() {
        // Matching makes the like mutual, which puts her in my friends list.
        Peers.match(me, her);
    }

    /** The chat with my only friend, opened from the row in the friends list. */
    public static EmChatActivity chat(MainActivity main) {
        // friends is asked for a list of one entry, so row 0 is her; clicking rootLayout rather
        // than the avatar opens the chat.
        Steps.row(FriendsListActivityTest.friends(main, 1), 0, R.id.rootLayout).performClick();
        EmChatActivity chat = AppDriver.next(EmChatActivity.class, 5000);
        // Gives the chat's first load time to finish before tests type or count rows.
        AppDriver.settle(300);
        return chat;
    }

    private EmChatActivity chat() {
        return chat(AppDriver.startSignedIn(me));
    }

    private static void send(EmChatActivity chat, String words) {
        ((EditText) chat.findViewById(R.id.ease_et_sendmessage)).setText(words);
        chat.findViewById(R.id.ease_btn_send).performClick();
    }

    private static int rows(EmChatActivity chat) {
        // One adapter item per message shown in the list.
        return ((RecyclerView) chat.findViewById(R.id.ease_message_list)).getAdapter().getItemCount();
    }

    private static void extendMenu(EmChatActivity chat, String item) {
        chat.findViewById(R.id.ease_btn_more).performClick();
        GridView menu = chat.findViewById(R.id.ease_extend_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each menu cell is a ViewGroup whose second child is the label; the item is found by
            // that text, so menu order does not matter, and an unknown label fails the test.
            TextView name = (TextView) ((android.view.ViewGroup) menu.getAdapter().getView(i, null, menu)).getChildAt(1);
            if (item.equals(name.getText().toString())) {
                // performItemClick with a null view still calls the grid's item click listener
                // with the position and id, as a tap would.
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no extend menu item " + item);
    }

    /** Sends 99 roses from the panel; they are refused for the balance and the account keeps its roses. */
    private void assertRosesRefused(EmChatActivity chat, int roses) {
        // The same three taps as the successful send in theRosePanelSendsRosesWithThePayPassword,
        // so only the balance state differs.
        chat.findViewById(R.id.ease_btn_roses).performClick();
        chat.findViewById(R.id.iv_two_roles).performClick();
        chat.findViewById(R.id.tv_send_rolse).performClick();
        AppDriver.settle(300);
        assertEquals("您的余额不足，请去充值！", ShadowToast.getTextOfLatestToast());
        // The store balance is unchanged, so no roses left the account.
        assertEquals(roses, AppDriver.store().roses(me.id));
    }

    private static void confirm() {
        // Taps the positive button of the most recent dialog; callers open that dialog from the
        // extend menu first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_alert_pos).performClick();
    }

    @Test
    public void aMatchedProfileOpensTheChatWhereTextGoesBothWays() {
        // Marks the face check as passed in the store; the test then waits for the app to cache it
        // as 1 before opening her profile.
        AppDriver.store().setFace(me.id, true);
        MainActivity main = AppDriver.startSignedIn(me);
        AppDriver.waitFor("the face check cached", () -> App.mPreferenceProvider.getIsFace() == 1, 5000);
        Steps.row(FriendsListActivityTest.friends(main, 1), 0, R.id.riv_header).performClick();
        OtherPartyActivity profile = AppDriver.next(OtherPartyActivity.class, 3000);
        // For a friend, the profile's like button turns into the send-message button once the
        // profile has loaded.
        AppDriver.waitFor("the send-message button", () -> "发送消息".equals(Steps.text(profile, R.id.tv_like_status)), 5000);
        profile.findViewById(R.id.rl_like_status).performClick();
        EmChatActivity chat = AppDriver.next(EmChatActivity.class, 5000);
        AppDriver.settle(300);
        assertEquals("小雪", Steps.text(chat, R.id.ease_title));

        send(chat, "周末有空吗");
        AppDriver.waitFor("my message in the chat", () -> rows(chat) == 1, 3000);
        assertEquals("周末有空吗", ((EMTextMessageBody) ChatStore.getMessages(Peers.im(her), Peers.im(me)).get(0).getBody()).getMessage());

        // Peers.text delivers a message from her; the open chat adds it as row 1, after mine.
        Peers.text(her, me, "有空呀");
        AppDriver.waitFor("her answer in the chat", () -> rows(chat) == 2, 3000);
        assertEquals("有空呀", Steps.text(Steps.row(chat.findViewById(R.id.ease_message_list), 1), R.id.ease_tv_content));
    }

    @Test
    public void blankTextIsNotSent() {
        EmChatActivity chat = chat();
        send(chat, "   ");
        AppDriver.settle(300);
        assertEquals(0, rows(chat));
        assertTrue(ChatStore.getMessages(Peers.im(her), Peers.im(me)).isEmpty());
    }

    @Test
    public void theRosePanelSendsRosesWithThePayPassword() {
        // The balance and pay password are set in the store, and the preference is set before the
        // chat opens.
        AppDriver.store().setRoses(me.id, 100);
        AppDriver.store().setPayPass(me.id, "135790");
        App.mPreferenceProvider.setIsPassword("2");
        EmChatActivity chat = chat();
        // Waits until the backend balance is cached in preferences as the string "100" before
        // sending.
        AppDriver.waitFor("the balance cached", () -> "100".equals(App.mPreferenceProvider.getUserMoney()), 5000);
        chat.findViewById(R.id.ease_btn_roses).performClick();
        chat.findViewById(R.id.iv_two_roles).performClick();
        chat.findViewById(R.id.tv_send_rolse).performClick();
        Steps.payPassword("135790");
        // The send is complete once exactly one command message with action com.xwn.sendroles has
        // reached her.
        AppDriver.waitFor("the gift told to her", () -> ChatStore.getCmdMessages(Peers.im(her), "com.xwn.sendroles").size() == 1, 5000);
        // we like each other: she has them at once
        assertEquals(99, AppDriver.store().roses(her.id));
        // 100 − 99 leaves me 1.
        assertEquals(1, AppDriver.store().roses(me.id));
        // The result popup is the latest PopupWindow the app shows.
        assertEquals("赠送成功！", Steps.text(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), R.id.tv_send_status));
    }

    @Test
    public void theRosePanelRefusesMoreThanTheBalance() {
        // 50 is below the 99 the panel sends.
        AppDriver.store().setRoses(me.id, 50);
        EmChatActivity chat = chat();
        AppDriver.waitFor("the balance cached", () -> "50".equals(App.mPreferenceProvider.getUserMoney()), 5000);
        assertRosesRefused(chat, 50);
    }

    /** Before the rose balance is stored, sending roses asks to top up. */
    @Test
    public void theRosePanelAsksToTopUpWhileNoBalanceIsStored() {
        AppDriver.store().setRoses(me.id, 100);
        EmChatActivity chat = chat();
        AppDriver.waitFor("the balance cached", () -> "100".equals(App.mPreferenceProvider.getUserMoney()), 5000);
        // Removes the cached rose value from the app's chat preferences after it arrived, so the
        // refusal comes from the missing local value even though the store holds 100.
        AppDriver.app().getSharedPreferences("zhixun_chat_config", Context.MODE_PRIVATE).edit().remove("rolse_value").commit();
        assertRosesRefused(chat, 100);
    }

    @Test
    public void aVipBlacklistsAndHidesFromTheExtendMenu() {
        // Makes me a VIP in the store before the chat opens.
        AppDriver.store().setVip(me.id, true);
        EmChatActivity chat = chat();
        extendMenu(chat, "加入黑名单");
        confirm();
        AppDriver.waitFor("the answer", () -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()), 5000);
        extendMenu(chat, "对其隐藏");
        confirm();
        AppDriver.waitFor("the answer", () -> "已对其隐身".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Without a type, the blacklist endpoint lists her inside a data array; with type 2 it
        // returns a bare array whose first entry is her, the hide entry.
        assertEquals(her.id, Peers.call(me, NetUrlUtils.BLACKLIST).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("from_id").getAsInt());
        assertEquals(her.id, Peers.call(me, NetUrlUtils.BLACKLIST, "type", 2).getAsJsonArray()
                .get(0).getAsJsonObject().get("from_id").getAsInt());
    }

    @Test
    public void blacklistingNeedsVip() {
        // Without VIP the blacklist action is refused after the confirm.
        EmChatActivity chat = chat();
        extendMenu(chat, "加入黑名单");
        confirm();
        AppDriver.waitFor("the refusal", () -> "请开通会员后操作".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void aReportIsAboutHer() {
        EmChatActivity chat = chat();
        extendMenu(chat, "投诉举报");
        // The report screen is started with her id under the extra "id".
        assertEquals(her.id, AppDriver.next(ComplainActivity.class, 3000).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void ratingNeedsTextThenSendsTheTappedTag() {
        EmChatActivity chat = chat();
        extendMenu(chat, "对ta评价");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView tags = dialog.findViewById(R.id.rcv_view);
        // The tag list loads from the backend; the test waits for five tags.
        AppDriver.waitFor("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 5, 5000);
        // Confirming with no text is refused with a prompt.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // Row 3 is the tag the store then records as 守时.
        Steps.row(tags, 3, R.id.tv_evalute).performClick();
        ((EditText) dialog.findViewById(R.id.et_pingjia)).setText("很准时");
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitFor("the answer", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Map<String, Object> rating = AppDriver.store().evaluations(her.id).get(0);
        assertEquals("守时", rating.get("type"));
        assertEquals("很准时", rating.get("content"));
        assertEquals(me.id, rating.get("from"));
    }
}

/*
 * Tests the message tab's conversation list for two users who are matched as friends before each
 * test. start() signs in, picks the MainActivity intent out of the launched activities and builds
 * that activity through an ActivityController. Holding the controller lets the test pause, stop,
 * restart and resume the main screen around the chat screen. Messages are sent with Peers.text,
 * and unread counts and stored messages are read back from ChatStore.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.message.EmChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message tab: the conversation list with its unread counts. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * Field initialisers run for each test instance, so every test adds its own pair of users to
     * the store.
     */
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");

    @Before
    public void weAreFriends() {
        Peers.match(me, her);
    }

    /** The app's start for me, keeping MainActivity's lifecycle in hand (it pauses while the chat is open). */
    private ActivityController<MainActivity> start() {
        AppDriver.signIn(me);
        AppDriver.launch(true);
        Intent[] main = new Intent[1];
        // Started intents are polled and any that are not for MainActivity are skipped. The match
        // is kept in a one-slot array because the lambda cannot assign a local variable.
        AppDriver.waitFor("MainActivity", () -> {
            Intent intent = AppDriver.nextStarted();
            if (intent != null && intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                main[0] = intent;
            }
            return main[0] != null;
        }, 5000);
        // setup() takes the activity through create, start and resume; after a settle, the message
        // tab is tapped.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        AppDriver.settle(300);
        controller.get().findViewById(R.id.rb_main_message).performClick();
        return controller;
    }

    /**
     * Text of the view with this id in the first row of the list.
     */
    private static String text(RecyclerView list, int id) {
        return Steps.text(Steps.row(list, 0), id);
    }

    @Test
    public void aMessageArrivesWithItsUnreadCountAndTheChatAnswersIt() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.rv_message);
        // The empty label shows before any message has arrived.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message_empty).getVisibility());

        Peers.text(her, me, "在吗");
        AppDriver.waitFor("her conversation", () -> list.getAdapter().getItemCount() == 1, 3000);
        AppDriver.waitFor("her name and state", () -> "小雪".equals(text(list, R.id.tv_message_name))
                && "在线".equals(text(list, R.id.tv_status)), 5000);
        assertEquals("在吗", text(list, R.id.tv_message_content));
        // One unread message is counted both on the row and on the tab's badge.
        assertEquals("1", text(list, R.id.tv_chat_message_num));
        assertEquals("1", Steps.text(main, R.id.tv_message_num));

        Steps.row(list, 0, R.id.rllt_main).performClick();
        EmChatActivity chat = AppDriver.next(EmChatActivity.class, 3000);
        // The main screen is paused and stopped as it would be behind the chat. Opening the chat
        // has already brought the unread count to 0.
        controller.pause().stop();
        AppDriver.settle(300);
        assertEquals(0, ChatStore.getUnreadCount(Peers.im(me)));
        ((EditText) chat.findViewById(R.id.ease_et_sendmessage)).setText("在的");
        chat.findViewById(R.id.ease_btn_send).performClick();

        // Coming back resumes the main screen. The row then shows the reply as its last message,
        // with its count hidden and the tab badge gone.
        controller.restart().resume();
        AppDriver.settle(300);
        assertEquals("在的", text(list, R.id.tv_message_content));
        assertEquals(View.INVISIBLE, Steps.row(list, 0, R.id.tv_chat_message_num).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_num).getVisibility());
    }

    @Test
    public void deletingAConversationEmptiesTheList() {
        // Sent before the app starts, so the conversation is there on the first load.
        Peers.text(her, me, "在吗");
        MainActivity main = start().get();
        RecyclerView list = main.findViewById(R.id.rv_message);
        AppDriver.waitFor("her conversation", () -> list.getAdapter().getItemCount() == 1, 3000);
        Steps.row(list, 0, R.id.btn_delete).performClick();
        AppDriver.settle(200);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_num).getVisibility());
        // Deleting the row also removes the stored messages between the two users.
        assertTrue(ChatStore.getMessages(Peers.im(me), Peers.im(her)).isEmpty());
    }
}

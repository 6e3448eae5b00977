/*
 * Tests the date proposal popup opened from the chat title bar. Before each test the two users are
 * matched, so a chat between them exists. The helpers open the popup, fill its fields, and set the
 * time through a date picker and then a time picker. Confirming either sends the proposal and
 * closes the popup, or toasts and keeps it open. The tests read her dates from the backend to see
 * whether anything arrived.
 */
package com.ixvera.xiaowennuan.popu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.message.EmChatActivity;
import com.ixvera.xiaowennuan.ui.activity.message.EmChatActivityTest;
import com.ixvera.xiaowennuan.ui.activity.mine.MyAppointmentActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Proposing a date from the chat's title bar (INITIATEANAPPOINTMENT). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentPopupTest {
    /**
     * Each user is added to the store as the test instance is made.
     */
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");

    /**
     * The users are matched first, because the proposal is made from a chat with her.
     */
    @Before
    public void weAreFriends() {
        Peers.match(me, her);
    }

    /** The date popup, from the title bar of the chat with her, on a phone that knows where it is (the place is sent). */
    private PopupWindow proposal() {
        MainActivity main = AppDriver.startSignedIn(me);
        // The device location is set after sign-in and before the chat opens, so the proposal has
        // a place to send.
        AppDriver.deviceAt(34.7466, 113.6253);
        EmChatActivity chat = EmChatActivityTest.chat(main);
        // The right side of the chat title bar opens the proposal popup.
        chat.findViewById(R.id.ease_right_layout).performClick();
        return Steps.popup();
    }

    private static void type(PopupWindow popup, int id, String text) {
        ((EditText) popup.getContentView().findViewById(id)).setText(text);
    }

    /** Picks a date and then a time, as the two pickers ask. */
    private static void pickTime(PopupWindow popup, int year, int month, int day, int hour, int minute) {
        popup.getContentView().findViewById(R.id.tv_appoint_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is passed as 4. That is May, shown as "-05-".
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker shows only after the date is confirmed, so the test waits for it to be
        // the latest dialog.
        AppDriver.waitFor("the time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog, 3000);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
    }

    @Test
    public void aFilledProposalReachesHer() {
        PopupWindow popup = proposal();
        // Next year's date lies ahead of the current date whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        type(popup, R.id.et_appoint_address, "二七万达影城");
        pickTime(popup, year, 5, 1, 19, 30);
        // Date and time show as year-MM-dd HH:mm, padded with zeros, so 5/1 at 19:30 reads year +
        // "-05-01 19:30".
        assertEquals(year + "-05-01 19:30", ((TextView) popup.getContentView().findViewById(R.id.tv_appoint_time)).getText().toString());
        type(popup, R.id.et_appoint_title, "看电影");
        type(popup, R.id.et_appoint_cost, "我承担全部");
        popup.getContentView().findViewById(R.id.tv_appoint_confirm).performClick();

        AppDriver.waitFor("the answer", () -> "约会已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(popup.isShowing());
        // The first date in her list from the backend carries the title, time, address and the
        // proposer's nickname.
        JsonObject date = MyAppointmentActivityTest.dates(her, 2).get(0).getAsJsonObject();
        assertEquals("看电影", date.get("title").getAsString());
        assertEquals(year + "-05-01 19:30", date.get("time").getAsString());
        assertEquals("二七万达影城", date.get("address").getAsString());
        assertEquals("阿明", date.getAsJsonObject("getuser").get("user_nickname").getAsString());
    }

    @Test
    public void aProposalWithoutATitleIsNotSent() {
        PopupWindow popup = proposal();
        type(popup, R.id.et_appoint_address, "二七万达影城");
        pickTime(popup, Calendar.getInstance().get(Calendar.YEAR) + 1, 5, 1, 19, 30);
        type(popup, R.id.et_appoint_cost, "AA");
        popup.getContentView().findViewById(R.id.tv_appoint_confirm).performClick();

        // The missing title is caught at once with a toast. After settling, the popup is still
        // showing and she has no dates.
        assertEquals("请输入约会主题", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        assertTrue(popup.isShowing());
        assertEquals(0, MyAppointmentActivityTest.dates(her, 2).size());
    }
}

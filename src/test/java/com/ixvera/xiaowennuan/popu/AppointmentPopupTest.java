package com.ixvera.xiaowennuan.popu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.activity.message.EmChatActivity;
import com.ixvera.xiaowennuan.ui.activity.message.FriendsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** J23: proposing a date from the chat's title bar (INITIATEANAPPOINTMENT). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentPopupTest {
    private Store.User me;
    private Store.User her;

    @Before
    public void setUp() {
        AppDriver.backend();
        Peers.freshPhone();
        me = AppDriver.store().addUser("阿明", 1, "郑州市");
        her = AppDriver.store().addUser("小雪", 0, "郑州市");
        Peers.match(me, her);
    }

    @After
    public void tearDown() {
        Peers.freshPhone();
    }

    /** The phone knows where it is (the date's place is sent with it). */
    private static void located() {
        ShadowLocationManager gps = shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.7466);
        here.setLongitude(113.6253);
        here.setTime(System.currentTimeMillis());
        gps.simulateLocation(here);
    }

    /** The date popup, from the title bar of the chat with her. */
    private PopupWindow proposal() {
        MainActivity main = AppDriver.startSignedIn(me);
        located();
        main.findViewById(R.id.rb_main_message).performClick();
        main.findViewById(R.id.tv_my_friends).performClick();
        RecyclerView list = AppDriver.next(FriendsListActivity.class, 3000).findViewById(R.id.id_recycle_list);
        AppDriver.waitFor("the friends list", () -> list.getAdapter().getItemCount() == 1, 5000);
        Peers.row(list, 0, R.id.rootLayout).performClick();
        EmChatActivity chat = AppDriver.next(EmChatActivity.class, 5000);
        AppDriver.settle(300);
        chat.findViewById(R.id.ease_right_layout).performClick();
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void type(PopupWindow popup, int id, String text) {
        ((EditText) popup.getContentView().findViewById(id)).setText(text);
    }

    /** Picks a date and then a time, as the two pickers ask. */
    private static void pickTime(PopupWindow popup, int year, int month, int day, int hour, int minute) {
        popup.getContentView().findViewById(R.id.tv_appoint_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog, 3000);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
    }

    private JsonArray herInvitations() {
        JsonObject answer = Peers.call(her, NetUrlUtils.YUEHUILIST, "status", 2, "page", 1);
        return answer.getAsJsonObject("data").getAsJsonArray("data");
    }

    @Test
    public void aFilledProposalReachesHer() {
        PopupWindow popup = proposal();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        type(popup, R.id.et_appoint_address, "二七万达影城");
        pickTime(popup, year, 5, 1, 19, 30);
        assertEquals(year + "-05-01 19:30", ((TextView) popup.getContentView().findViewById(R.id.tv_appoint_time)).getText().toString());
        type(popup, R.id.et_appoint_title, "看电影");
        type(popup, R.id.et_appoint_cost, "我承担全部");
        popup.getContentView().findViewById(R.id.tv_appoint_confirm).performClick();

        AppDriver.waitFor("the answer", () -> "约会已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(popup.isShowing());
        JsonObject date = herInvitations().get(0).getAsJsonObject();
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

        assertEquals("请输入约会主题", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        assertTrue(popup.isShowing());
        assertEquals(0, herInvitations().size());
    }
}

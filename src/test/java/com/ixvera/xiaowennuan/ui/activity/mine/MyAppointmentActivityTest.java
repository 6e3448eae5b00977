package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** My dates (YUEHUILIST by tab): agree, refuse, confirm after the date, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own fresh pair of
     * users.
     */
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");

    @Before
    public void weAreFriends() {
        // The pair is matched before each test because the proposal is made from her chat with me.
        Peers.match(me, her);
    }

    /** She asks me out, from her chat with me; returns the date's id. */
    private int herProposal(String time) {
        // Her proposed tab lists dates newest first, so its first entry is the date just made, and
        // its id is returned.
        Peers.propose(her, me, "看电影", time);
        return date(her, 1).get("id").getAsInt();
    }

    /** user's dates on that tab (1 proposed / 2 invited / 3 done), newest first, as the backend keeps them. */
    public static JsonArray dates(Store.User user, int tab) {
        // Only page 1 is read, so a user with more dates than one page holds would be cut short.
        return Peers.call(user, NetUrlUtils.YUEHUILIST, "status", tab, "page", 1).getAsJsonObject().getAsJsonArray("data");
    }

    static JsonObject date(Store.User user, int tab) {
        // Takes the newest date; JsonArray.get throws IndexOutOfBoundsException when the tab is
        // empty.
        return dates(user, tab).get(0).getAsJsonObject();
    }

    /** My dates from the mine tab, on one of its tabs (0 我发起的, 1 我接受的), once it shows my one date. */
    static RecyclerView myDates(Store.User me, int tab) {
        // Signs in as the given user and starts the app each time, then waits until the chosen tab
        // shows exactly one date, so callers must have made exactly one.
        MyAppointmentActivity dates = MineTab.open(MineTab.tab(AppDriver.startSignedIn(me)), R.id.tv_mine_appointment, MyAppointmentActivity.class);
        ((TabLayout) dates.findViewById(R.id.tly_layout)).getTabAt(tab).select();
        RecyclerView list = dates.findViewById(R.id.rv_my_appointment);
        AppDriver.waitFor("my dates", () -> list.getAdapter().getItemCount() == 1, 5000);
        return list;
    }

    private RecyclerView invitations() {
        return myDates(me, 1);
    }

    static String text(RecyclerView list, int id) {
        return Steps.text(Steps.row(list, 0), id);
    }

    @Test
    public void agreeingToHerInvitationShowsOnBothSides() {
        herProposal("2099-05-01 19:30");
        RecyclerView list = invitations();
        assertEquals("状态:待同意", text(list, R.id.tv_state));
        assertEquals("发起人:小雪", text(list, R.id.tv_accept_person));
        assertEquals("同意", text(list, R.id.tv_confiem_appoint));

        // Tapping 同意 agrees to the date; the row then moves to 状态:待约会.
        Steps.row(list, 0, R.id.tv_confiem_appoint).performClick();
        AppDriver.waitFor("the date agreed", () -> "状态:待约会".equals(text(list, R.id.tv_state)), 5000);
        assertEquals("2", date(her, 1).get("status").getAsString());
    }

    @Test
    public void refusingHerInvitationClosesIt() {
        herProposal("2099-05-01 19:30");
        RecyclerView list = invitations();
        assertEquals("拒绝", text(list, R.id.tv_cansel_appoint));
        Steps.row(list, 0, R.id.tv_cansel_appoint).performClick();
        AppDriver.waitFor("the date closed", () -> "状态:约会已关闭".equals(text(list, R.id.tv_state)), 5000);
        // A refused date reads status "0" on her proposed tab.
        assertEquals("0", date(her, 1).get("status").getAsString());
    }

    @Test
    public void afterTheDateItIsConfirmedAndListedAsDone() throws InterruptedException {
        // a date a few seconds away, which I agreed to
        LocalDateTime at = LocalDateTime.now().plusSeconds(4);
        // The time is formatted with seconds, so the date can fall a few seconds from now.
        int id = herProposal(at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        Peers.call(me, NetUrlUtils.AGREEAPPOINT, "activity_id", id);
        // Waits in real time until a second after the date, so the date has passed when the list
        // loads and the row offers confirmation.
        while (LocalDateTime.now().isBefore(at.plusSeconds(1))) {
            Thread.sleep(100);
        }
        RecyclerView list = invitations();
        assertEquals("状态:待确认约会", text(list, R.id.tv_state));
        Steps.row(list, 0, R.id.tv_confiem_appoint).performClick();
        AppDriver.waitFor("the date done", () -> "状态:完成约会".equals(text(list, R.id.tv_state)), 5000);
        // Once confirmed, the date leaves her proposed tab and shows on her done tab with status
        // "3".
        assertEquals("3", date(her, 3).get("status").getAsString());
    }

    @Test
    public void customerServiceOpensTheHelpdeskChat() {
        herProposal("2099-05-01 19:30");
        RecyclerView list = invitations();
        Steps.row(list, 0, R.id.tv_kefu).performClick();
        ChatActivity service = AppDriver.next(ChatActivity.class, 5000);
        // The helpdesk chat must be opened with this fixed IM number in the service extra.
        assertEquals("kefuchannelimid_005927", service.getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
    }
}

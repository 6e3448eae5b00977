/*
 * Drives the signed-in app under Robolectric from the mine tab into MyEventsActivity and checks
 * its list against the backend Store, whose data the tests write through Peers calls. Each test
 * adds users and event solicits, opens the screen with myEvents, then polls with AppDriver.waitFor
 * until the RecyclerView has the expected rows before asserting row texts or store state. The
 * first tab lists the user's own events, each with a cancel button behind a confirm dialog. Tab 1
 * reuses the same RecyclerView for events the user liked, which the last test expects to arrive
 * ten rows per page.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.rowWith;
import static com.ixvera.xiaowennuan.Steps.text;
import static com.ixvera.xiaowennuan.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My events (MyEventsActivity): the ones I published, the ones I liked, and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class MyEventsActivityTest {

    /**
     * The same store the app's requests reach, so tests can add users and read an event's status
     * straight from it instead of through the screen.
     */
    private final Store store = AppDriver.store();

    /** The user publishes an event solicit from their own app; returns its id. */
    private int solicits(Store.User author, String title, int inDays) {
        // The author's own app sends the solicit, so the store, not the test, assigns the id.
        Peers.solicit(author, title, "郑州", inDays);
        List<Store.Event> events = store.events(author.id);
        // Relies on store.events listing an author's events in the order they were added, so the
        // last one is the solicit just sent.
        return events.get(events.size() - 1).id;
    }

    /** From the mine tab, the first row of its menu (我的活动) opens my events. */
    public static MyEventsActivity myEvents(MainActivity main) {
        // Index 0 is the first row of the mine tab's menu.
        MineTab.menu(MineTab.tab(main), 0);
        // Waits up to 10 s for the screen to be started.
        return AppDriver.next(MyEventsActivity.class, 10000);
    }

    @Test
    public void publishedAndLikedEventsAreListedAndCancellingOneNeedsAConfirm() {
        Store.User me = store.addUser("活动主人", 0, "郑州市");
        Store.User fan = store.addUser("粉丝", 1, "郑州市");
        Store.User other = store.addUser("别人", 1, "郑州市");
        int walk = solicits(me, "绿博园散步", 2);
        solicits(me, "德化街逛吃", 4);
        // The fan likes the walk, so its row later reads 1人喜欢; the other solicit by me gets no
        // like.
        Peers.call(fan, NetUrlUtils.LIKE_IT, "status", 2, "from_id", me.id, "state", 1, "action_id", walk);
        int concert = solicits(other, "周末音乐会", 6);
        // Me likes the other user's concert, the only event tab 1 should list for me.
        Peers.call(me, NetUrlUtils.LIKE_IT, "status", 2, "from_id", other.id, "state", 1, "action_id", concert);
        // the authors' charm and rose value, which their rows show
        me.charm = 12;
        store.setRoses(me.id, 5);
        other.charm = 30;
        store.setRoses(other.id, 9);

        MyEventsActivity events = myEvents(AppDriver.startSignedIn(me));
        RecyclerView list = events.findViewById(R.id.rv_my_events);
        // Two rows, both solicits by me; the concert by the other user must not appear on this
        // tab.
        AppDriver.waitFor("my events", () -> Steps.rows(list) == 2, 5000);
        // The later-added 德化街逛吃 (4 days ahead) is listed above 绿博园散步 (2 days ahead).
        assertEquals(List.of("德化街逛吃", "绿博园散步"), texts(list, R.id.tv_look_movie));
        assertEquals("1人喜欢", text(rowWith(list, R.id.tv_look_movie, "绿博园散步"), R.id.tv_like_num));
        assertEquals("魅力值12", text(rowWith(list, R.id.tv_look_movie, "绿博园散步"), R.id.tv_mine_charm_value));
        assertEquals("玫瑰值5", text(rowWith(list, R.id.tv_look_movie, "绿博园散步"), R.id.tv_mine_roles_value));
        assertEquals("取消活动", text(rowWith(list, R.id.tv_look_movie, "德化街逛吃"), R.id.tv_cansel_event));

        // changing one's mind in the confirm keeps the event
        rowWith(list, R.id.tv_look_movie, "德化街逛吃").findViewById(R.id.tv_cansel_event).performClick();
        // Answering 取消 only closes the dialog, so nothing reaches the backend.
        Steps.answer("确定要取消吗？", "取消");
        AppDriver.settle(300);
        // Index 1 is 德化街逛吃, the second event added; its status is still "1", the same as the
        // untouched walk's in the check below.
        assertEquals("1", store.events(me.id).get(1).status);

        rowWith(list, R.id.tv_look_movie, "德化街逛吃").findViewById(R.id.tv_cansel_event).performClick();
        Steps.answer("确定要取消吗？", "确定");
        // Confirming sends the cancel; the row's button text turns to 已取消 once the list reloads.
        AppDriver.waitFor("the event to show as cancelled", () -> "已取消".equals(text(rowWith(list, R.id.tv_look_movie, "德化街逛吃"), R.id.tv_cansel_event)), 5000);
        View cancelled = rowWith(list, R.id.tv_look_movie, "德化街逛吃");
        assertFalse(cancelled.findViewById(R.id.tv_cansel_event).isEnabled());
        assertTrue(cancelled.findViewById(R.id.tv_repeat_edit).getVisibility() != View.VISIBLE);
        // The cancelled event's status in the store becomes "2" while the walk at index 0 stays
        // "1".
        assertEquals("2", store.events(me.id).get(1).status);
        assertEquals("1", store.events(me.id).get(0).status);

        ((TabLayout) events.findViewById(R.id.tly_layout)).getTabAt(1).select();
        // Selecting tab 1 refills the same list, so waiting for exactly one title also proves the
        // published rows are gone.
        AppDriver.waitFor("the events I liked", () -> texts(list, R.id.tv_look_movie).equals(List.of("周末音乐会")), 5000);
        // Liked rows show the event author's nickname, charm and roses (30 and 9 here), not the
        // viewer's.
        assertEquals("别人", text(rowWith(list, R.id.tv_look_movie, "周末音乐会"), R.id.tv_nickname));
        assertEquals("魅力值30", text(rowWith(list, R.id.tv_look_movie, "周末音乐会"), R.id.tv_mine_charm_value));
        assertEquals("玫瑰值9", text(rowWith(list, R.id.tv_look_movie, "周末音乐会"), R.id.tv_mine_roles_value));
    }

    @Test
    public void aNewUserSeesNoEvents() {
        Store.User me = store.addUser("新来的", 1, "郑州市");
        MyEventsActivity events = myEvents(AppDriver.startSignedIn(me));
        // A user with no events gets the empty notice instead of a list.
        AppDriver.waitFor("the empty notice", () -> events.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE, 5000);
        // The refresh layout holding the list is removed from the layout entirely (GONE, not just
        // hidden).
        assertEquals(View.GONE, events.findViewById(R.id.srf_layout).getVisibility());
    }

    @Test
    public void theLikedEventsLoadTheirNextPage() {
        // Eleven solicits by the other user are each liked by me as soon as they are made, one day
        // apart.
        Store.User me = store.addUser("爱点赞", 0, "郑州市"), other = store.addUser("多活动", 1, "郑州市");
        for (int i = 1; i <= 11; i++) {
            Peers.call(me, NetUrlUtils.LIKE_IT, "status", 2, "from_id", other.id, "state", 1, "action_id", solicits(other, "活动" + i, i));
        }
        MyEventsActivity events = myEvents(AppDriver.startSignedIn(me));
        RecyclerView list = events.findViewById(R.id.rv_my_events);
        ((TabLayout) events.findViewById(R.id.tly_layout)).getTabAt(1).select();
        // The first load of the liked tab stops at 10 of the 11 events.
        AppDriver.waitFor("the first page of liked events", () -> Steps.rows(list) == 10, 5000);
        ((SmartRefreshLayout) events.findViewById(R.id.srf_layout)).autoLoadMore();
        // Loading more brings the eleventh.
        AppDriver.waitFor("the second page", () -> Steps.rows(list) == 11, 5000);
    }
}

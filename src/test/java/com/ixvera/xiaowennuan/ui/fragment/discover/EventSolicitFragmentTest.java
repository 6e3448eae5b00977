/*
 * Drives the discover tab's event feed in a Robolectric MainActivity backed by an in-process
 * Store. It checks that the city, time and sex filters narrow or reorder the rows, that pulling up
 * appends a second page, and that liking someone who already likes me opens the match screen and
 * lets a rose be paid for. It also checks that the menu on one's own event is refused. Each test
 * seeds users and events directly, opens the tab with discover, and then polls the rendered rows
 * with AppDriver.waitFor, because the feed fills asynchronously.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import static com.ixvera.xiaowennuan.Steps.dialog;
import static com.ixvera.xiaowennuan.Steps.payPassword;
import static com.ixvera.xiaowennuan.Steps.rowWith;
import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.pickCity;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.pickOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The event-solicit feed (EventSolicitFragment, EVENT_SOLICIT with time, sex, city and paging). */
@RunWith(RobolectricTestRunner.class)
public class EventSolicitFragmentTest {

    /**
     * The backend the app under test talks to: tests seed users, likes and events into it, then
     * read likes and rose balances back from it to check what the screens sent.
     */
    private final Store store = AppDriver.store();

    /**
     * Looks the list up anew on every call instead of caching it, so each poll reads the view
     * currently on the page.
     */
    private static RecyclerView feed(MainActivity main) {
        return onPage(main, R.id.rl_event);
    }

    @Test
    public void theTimeSexAndCityFiltersChangeTheFeed() {
        Store.User me = store.addUser("找活动", 1, "东京");
        Store.User aya = store.addUser("绫", 0, "京都");
        Store.User ken = store.addUser("健", 1, "京都");
        // The numeric last argument decides order under the 活动时间 sort: below, 京都赏枫 (2) sorts
        // before 京都茶道体验 (6).
        Peers.solicit(aya, "京都赏枫", "京都", 2);
        Peers.solicit(aya, "京都茶道体验", "京都", 6);
        // Ken has sex value 1, the same as me, while Aya has 0; his event stays out of the default
        // feed and only appears once the sex filter is changed.
        Peers.solicit(ken, "京都夜跑", "京都", 3);
        Peers.solicit(aya, "伦敦看剧", "伦敦", 1);
        MainActivity main = discover(me, R.id.tv_event_solicit);

        // Narrowing to Kyoto is what keeps 伦敦看剧 out of the feed, even though its author Aya also
        // has Kyoto events.
        pickCity(main, "亚洲", "日本", "京都");
        AppDriver.waitFor("the Kyoto events", () -> texts(feed(main), R.id.tv_matter).indexOf("京都茶道体验") == 0, 5000);
        List<String> byPublishing = texts(feed(main), R.id.tv_matter);
        // The default order is newest-published first: 茶道体验 was solicited after 赏枫, so it leads
        // even though its number (6) is larger.
        assertEquals(List.of("京都茶道体验", "京都赏枫"), byPublishing.subList(0, 2));
        assertFalse(byPublishing.contains("京都夜跑"));
        assertFalse(byPublishing.contains("伦敦看剧"));
        // The row's location text is 京都市中心, not the bare city string passed to solicit.
        assertEquals("京都市中心", Steps.text(rowWith(feed(main), R.id.tv_matter, "京都赏枫"), R.id.tv_location));

        // Switching the sort to event time flips the pair: 赏枫 (2) now comes before 茶道体验 (6).
        pickOption(main, R.id.ll_charm_value, "活动时间");
        AppDriver.waitFor("the events by date", () -> texts(feed(main), R.id.tv_matter).indexOf("京都赏枫")
                < texts(feed(main), R.id.tv_matter).indexOf("京都茶道体验"), 5000);
        // The chosen option's label replaces the sort header's text.
        assertEquals("活动时间", ((TextView) onPage(main, R.id.tv_time)).getText().toString());

        // 只看男士 brings in Ken's run (sex 1) and drops Aya's events (sex 0).
        pickOption(main, R.id.ll_distance, "只看男士");
        AppDriver.waitFor("the men's events", () -> texts(feed(main), R.id.tv_matter).contains("京都夜跑"), 5000);
        assertFalse(texts(feed(main), R.id.tv_matter).contains("京都赏枫"));

        // 不限 lifts the sex filter, so all three Kyoto events are listed together.
        pickOption(main, R.id.ll_distance, "不限");
        AppDriver.waitFor("everyone's events", () -> texts(feed(main), R.id.tv_matter).containsAll(List.of("京都夜跑", "京都赏枫", "京都茶道体验")), 5000);
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        Store.User me = store.addUser("翻页人", 1, "东京");
        Store.User author = store.addUser("活动达人", 0, "名古屋");
        // Twelve Nagoya events, solicited in order 1 to 12, so 12 is the newest; the Sapporo one
        // only checks that the city filter excludes it.
        for (int i = 1; i <= 12; i++) {
            Peers.solicit(author, "名古屋活动" + i, "名古屋", i);
        }
        Peers.solicit(author, "札幌雪祭", "札幌", 1);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        pickCity(main, "亚洲", "日本", "名古屋");
        // Newest first with ten rows per page gives 12 down to 3 on the first page, leaving 1 and
        // 2 for the next.
        AppDriver.waitFor("the first page", () -> texts(feed(main), R.id.tv_matter).indexOf("名古屋活动12") == 0
                && !texts(feed(main), R.id.tv_matter).contains("札幌雪祭"), 5000);
        assertEquals(10, texts(feed(main), R.id.tv_matter).size());
        assertFalse(texts(feed(main), R.id.tv_matter).contains("名古屋活动1"));

        ((SmartRefreshLayout) onPage(main, R.id.srl_event)).autoLoadMore();
        // The second page appends the remaining two rather than replacing the list, making 12
        // rows.
        AppDriver.waitFor("the second page", () -> texts(feed(main), R.id.tv_matter).size() == 12, 5000);
        // The oldest event, 1, ends up last at index 11.
        assertEquals("名古屋活动1", texts(feed(main), R.id.tv_matter).get(11));
    }

    @Test
    public void likingAnEventOfSomeoneWhoLikesMeIsAMatchAndRosesReachHer() {
        Store.User me = store.addUser("报名者", 1, "东京");
        store.setRoses(me.id, 30);
        store.setPayPass(me.id, "808080");
        App.mPreferenceProvider.setIsPassword("2");
        Store.User her = store.addUser("由美", 0, "大阪");
        Peers.like(her, me);
        Peers.solicit(her, "大阪美食之旅", "大阪", 4);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        pickCity(main, "亚洲", "日本", "大阪");
        AppDriver.waitFor("her event", () -> texts(feed(main), R.id.tv_matter).contains("大阪美食之旅"), 5000);

        rowWith(feed(main), R.id.tv_matter, "大阪美食之旅").findViewById(R.id.tv_like_charm).performClick();
        // The match screen must open within five seconds and carry her nickname in its name extra.
        OverallSituationActivity match = AppDriver.next(OverallSituationActivity.class, 5000);
        assertEquals("由美", match.getIntent().getStringExtra("name"));
        assertTrue(store.likes(me.id, her.id));
        AppDriver.waitFor("the row to show the like", () -> "已喜欢".equals(Steps.text(rowWith(feed(main), R.id.tv_matter, "大阪美食之旅"), R.id.tv_like_charm)), 5000);
        AppDriver.quiet();   // the reloaded feed: its row has the like, not just the button's text

        // Sending roses goes through a dialog: pick one rose, send, then confirm with the pay
        // password set above.
        rowWith(feed(main), R.id.tv_matter, "大阪美食之旅").findViewById(R.id.tv_send_flowers_charm).performClick();
        View roses = dialog().getWindow().getDecorView();
        roses.findViewById(R.id.iv_one_roles).performClick();
        roses.findViewById(R.id.tv_send_rolse).performClick();
        payPassword("808080");
        AppDriver.waitFor("the rose to reach her", () -> store.roses(her.id) == 1, 5000);
        // 30 roses minus the one sent leaves 29; the sender is checked only after her count
        // reaches 1.
        assertEquals(29, store.roses(me.id));
    }

    @Test
    public void theMenuOfOnesOwnEventIsRefused() {
        Store.User me = store.addUser("自己人", 0, "东京");
        Peers.solicit(me, "东京塔夜景", "东京", 3);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        pickCity(main, "亚洲", "日本", "东京");
        AppDriver.waitFor("my event", () -> texts(feed(main), R.id.tv_matter).contains("东京塔夜景"), 5000);

        // The toast is checked right after the click without polling, so the refusal must be
        // raised within the click itself.
        rowWith(feed(main), R.id.tv_matter, "东京塔夜景").findViewById(R.id.iv_option).performClick();
        assertEquals("自己无法操作自己", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Publishes event solicits from the discover tab and re-publishes one from my events, with a
 * shadowed geocoder and a fake image picker. Helpers drive the screen's pickers: date wheels, a
 * time popup, and a cost popup tapped by label. fillInAndPublish completes every field except the
 * time of day. Tests then check the toast, whether the screen finished, and the stored event:
 * title, epoch-second time, cost, expectation, address, province and city stripped of their
 * suffix, and images. Refusal cases cover a missing photo, a missing cost and a missing address,
 * each leaving the screen open and the store empty.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import static com.ixvera.xiaowennuan.Steps.click;
import static com.ixvera.xiaowennuan.Steps.popup;
import static com.ixvera.xiaowennuan.Steps.text;
import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.DeviceGeocoder;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.mine.MyEventsActivityTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** Publishing an event solicit (IssueSolicitActivity) and re-editing one from my events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class IssueSolicitActivityTest {

    /**
     * Backend state: tests read stored events back from it, and the feed and my events reload from
     * it.
     */
    private final Store store = AppDriver.store();

    private static IssueSolicitActivity openPublish(MainActivity main) {
        // The event page's own publish button, not the local tab's, opens the solicit screen.
        onPage(main, R.id.iv_issue_event).performClick();
        return AppDriver.next(IssueSolicitActivity.class, 5000);
    }

    /** The date wheels (year, month, day), then 确定. */
    private static void pickDate(Activity screen, LocalDate date) {
        click(screen.findViewById(R.id.rllt_time));
        // Takes the first NumberPicker under the content view and climbs two parents to reach the
        // view holding all three wheels, assuming year, month and day share that grandparent.
        View picker = (View) Steps.first(screen.findViewById(android.R.id.content), NumberPicker.class).getParent().getParent();
        // getMonthValue is 1-based, so for a given date the month wheel gets that date's month
        // number from 1 to 12.
        Steps.wheels(picker, date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    /** PopConcreteTime: hour and minute, then its confirm. */
    private static void pickTime(Activity screen, int hour, int minute) {
        click(screen.findViewById(R.id.rllt_concrete_time));
        View pop = popup().getContentView();
        TimePicker picker = pop.findViewById(R.id.timepicker);
        // The hour is in 24-hour form: 10 and 5 appear on the screen as 10时5分.
        picker.setHour(hour);
        picker.setMinute(minute);
        pop.findViewById(R.id.tv_confirm).performClick();
    }

    private static void pickCost(Activity screen, String cost) {
        click(screen.findViewById(R.id.rllt_cost));
        View pop = popup().getContentView();
        // Gives the popup 100 ms to settle before its option is tapped by its visible text.
        AppDriver.settle(100);
        Steps.tap(pop, cost);
    }

    /** A complete solicit in three days with one photo, then 发布. */
    private static void fillInAndPublish(IssueSolicitActivity issue) {
        ((EditText) issue.findViewById(R.id.et_title)).setText("周日看电影");
        // No concrete time is picked here, yet the three-character-province test still publishes,
        // so the time of day is not required.
        pickDate(issue, LocalDate.now().plusDays(3));
        pickCost(issue, "AA");
        ((EditText) issue.findViewById(R.id.edit_expectation)).setText("爱看科幻");
        click(issue.findViewById(R.id.iv_add_pic));
        FakeImageStore.pick(issue, 0);
        // Publishes through the title bar's right-hand button, the same as the other tests.
        issue.findViewById(R.id.tv_titlebar_right).performClick();
    }

    private static long epochSeconds(LocalDate date, int hour, int minute) {
        // Converts a local date and time in the JVM's default zone to epoch seconds, the form the
        // backend stores in event.time; for example, day at 10:05 gives the value compared below.
        return date.atTime(hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    @Test
    public void anEventSolicitIsPublishedWithItsDateTimeCostAndPhotosThenReEditedFromMyEvents() throws Exception {
        Store.User me = store.addUser("组局人", 0, "郑州市");
        DeviceGeocoder.at(34.7466, 113.6253, "中国河南省郑州市金水区花园路1号", "郑州市");
        FakeImageStore.pictures(3);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        IssueSolicitActivity issue = openPublish(main);
        // A week ahead keeps the date in the future whenever the test runs.
        LocalDate day = LocalDate.now().plusDays(7);

        ((EditText) issue.findViewById(R.id.et_title)).setText("周六爬嵩山");
        pickDate(issue, day);
        // The date field shows LocalDate's ISO form, yyyy-MM-dd.
        assertEquals(day.toString(), text(issue, R.id.tv_time_solicit));
        pickTime(issue, 10, 5);
        // The time field shows hours and minutes with 时 and 分 and does not pad the minute: 5 stays
        // 5.
        assertEquals("10时5分", text(issue, R.id.tv_concrete_time));
        pickCost(issue, "我承担全部");
        assertEquals("我承担全部", text(issue, R.id.tv_cost_solicit));
        ((EditText) issue.findViewById(R.id.edit_expectation)).setText("能走十公里");
        click(issue.findViewById(R.id.iv_add_pic));
        // Two of the three offered pictures are picked, matching the two stored images.
        FakeImageStore.pick(issue, 0, 1);
        issue.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.waitFor("the event to be published", issue::isFinishing, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Store.Event event = store.events(me.id).get(0);
        assertEquals("周六爬嵩山", event.title);
        // The stored time is the picked date at 10:05 local time, as epoch seconds.
        assertEquals(epochSeconds(day, 10, 5), event.time);
        assertEquals("我承担全部", event.cost);
        assertEquals("能走十公里", event.expect);
        assertEquals("中国河南省郑州市金水区花园路1号", event.address);
        // Province and city come from the geocoded address with their 省 and 市 suffixes dropped:
        // 河南省 gives 河南, and 郑州市 gives 郑州.
        assertEquals("河南", event.province);
        assertEquals("郑州", event.city);
        assertEquals(2, event.images.size());

        ((SmartRefreshLayout) onPage(main, R.id.srl_event)).autoRefresh();
        RecyclerView feed = onPage(main, R.id.rl_event);
        // After a refresh the new event must lead the event feed.
        AppDriver.waitFor("the event in the feed", () -> texts(feed, R.id.tv_matter).indexOf("周六爬嵩山") == 0, 5000);

        // re-editing from my events starts from the event and publishes it again
        RecyclerView list = MyEventsActivityTest.myEvents(main).findViewById(R.id.rv_my_events);
        AppDriver.waitFor("my event", () -> texts(list, R.id.tv_look_movie).contains("周六爬嵩山"), 5000);
        // The repeat-edit button on the first row of my events opens the solicit screen pre-filled
        // from that event.
        Steps.row(list, 0, R.id.tv_repeat_edit).performClick();
        IssueSolicitActivity again = AppDriver.next(IssueSolicitActivity.class, 3000);
        assertEquals("周六爬嵩山", text(again, R.id.et_title));
        assertEquals(day.toString(), text(again, R.id.tv_time_solicit));
        // When pre-filled, the time uses the padded HH:mm form, 10:05, not the 10时5分 form shown
        // after picking.
        assertEquals("10:05", text(again, R.id.tv_concrete_time));
        assertEquals("我承担全部", text(again, R.id.tv_cost_solicit));
        assertEquals("能走十公里", text(again, R.id.edit_expectation));

        ((EditText) again.findViewById(R.id.et_title)).setText("周六爬嵩山（改期不改时）");
        // Pictures are picked again before re-publishing.
        click(again.findViewById(R.id.iv_add_pic));
        FakeImageStore.pick(again, 0, 1);
        again.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.waitFor("the event to be published again", again::isFinishing, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Store.Event> events = store.events(me.id);
        // Re-publishing adds a second event rather than changing the first; the new one is at
        // index 1.
        assertEquals(2, events.size());
        assertEquals("周六爬嵩山（改期不改时）", events.get(1).title);
        // The date, time and cost carried over from the pre-filled form are sent unchanged.
        assertEquals(epochSeconds(day, 10, 5), events.get(1).time);
        assertEquals("我承担全部", events.get(1).cost);
    }

    @Test
    public void missingPhotosOrCostAreRefused() throws Exception {
        Store.User me = store.addUser("粗心人", 0, "郑州市");
        DeviceGeocoder.at(34.75, 113.62, "中国河南省郑州市二七区大学路9号", "郑州市");
        FakeImageStore.pictures(1);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        IssueSolicitActivity issue = openPublish(main);
        ((EditText) issue.findViewById(R.id.et_title)).setText("周日看电影");
        // Title, date and expectation are filled, but no cost is picked.
        pickDate(issue, LocalDate.now().plusDays(3));
        ((EditText) issue.findViewById(R.id.edit_expectation)).setText("爱看科幻");

        issue.findViewById(R.id.tv_titlebar_right).performClick();
        // The photo check comes first and its toast is immediate.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        click(issue.findViewById(R.id.iv_add_pic));
        FakeImageStore.pick(issue, 0);
        issue.findViewById(R.id.tv_titlebar_right).performClick();
        // With a photo present, the missing cost is reported as 请补全信息, asynchronously, so the
        // toast is polled.
        AppDriver.waitFor("the missing cost", () -> "请补全信息".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(issue.isFinishing());
        assertTrue(store.events(me.id).isEmpty());
    }

    /** A province of three characters and its city are sent whole. */
    @Test
    public void aThreeCharacterProvinceIsSentWhole() throws Exception {
        // A three-character province checks that suffix stripping keeps the whole name rather than
        // a fixed length.
        Store.User me = store.addUser("北方人", 1, "哈尔滨市");
        DeviceGeocoder.at(45.75, 126.63, "中国黑龙江省哈尔滨市南岗区大直街1号", "哈尔滨市");
        FakeImageStore.pictures(1);
        IssueSolicitActivity issue = openPublish(discover(me, R.id.tv_event_solicit));
        fillInAndPublish(issue);
        AppDriver.waitFor("the event to be published", issue::isFinishing, 5000);

        Store.Event event = store.events(me.id).get(0);
        // 黑龙江省 gives 黑龙江 and 哈尔滨市 gives 哈尔滨.
        assertEquals("黑龙江", event.province);
        assertEquals("哈尔滨", event.city);
    }

    /** Without a location fix the screen opens with no address, and publishing asks to complete it. */
    @Test
    public void withoutALocationTheAddressIsEmptyAndPublishingAsksToCompleteIt() throws Exception {
        // No DeviceGeocoder.at call, so the screen has no location fix.
        Store.User me = store.addUser("没定位的人", 0, "郑州市");
        FakeImageStore.pictures(1);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        IssueSolicitActivity issue = openPublish(main);
        assertEquals("", text(issue, R.id.tv_location));
        fillInAndPublish(issue);
        // A missing address gives the same 请补全信息 toast as a missing cost, so the message alone
        // does not tell which field is missing.
        AppDriver.waitFor("the missing address", () -> "请补全信息".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(issue.isFinishing());
        assertTrue(store.events(me.id).isEmpty());
    }
}

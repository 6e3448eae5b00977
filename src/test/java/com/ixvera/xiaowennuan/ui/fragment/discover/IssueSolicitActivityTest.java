package com.ixvera.xiaowennuan.ui.fragment.discover;

import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.deviceAt;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.myEvents;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.pickPictures;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.popup;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.row;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.tap;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.tapText;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.mine.MyEventsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** J21: publishing an event solicit (IssueSolicitActivity) and re-editing one from my events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class IssueSolicitActivityTest {

    private final Store store = AppDriver.store();

    static IssueSolicitActivity openPublish(MainActivity main) {
        onPage(main, R.id.iv_issue_event).performClick();
        return AppDriver.next(IssueSolicitActivity.class, 5000);
    }

    /** The date wheels (year, month, day), then 确定. */
    static void pickDate(Activity screen, LocalDate date) {
        tap(screen.findViewById(R.id.rllt_time));
        List<NumberPicker> wheels = new ArrayList<>();
        collect(screen.findViewById(android.R.id.content), wheels);
        wheels.get(0).setValue(date.getYear());
        wheels.get(1).setValue(date.getMonthValue());
        wheels.get(2).setValue(date.getDayOfMonth());
        tapText((View) wheels.get(0).getParent().getParent(), "确定");
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** PopConcreteTime: hour and minute, then its confirm. */
    static void pickTime(Activity screen, int hour, int minute) {
        tap(screen.findViewById(R.id.rllt_concrete_time));
        View pop = popup().getContentView();
        TimePicker picker = pop.findViewById(R.id.timepicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        pop.findViewById(R.id.tv_confirm).performClick();
    }

    static void pickCost(Activity screen, String cost) {
        tap(screen.findViewById(R.id.rllt_cost));
        View pop = popup().getContentView();
        AppDriver.settle(100);
        tapText(pop, cost);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static long epochSeconds(LocalDate date, int hour, int minute) {
        return date.atTime(hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    @Test
    public void anEventSolicitIsPublishedWithItsDateTimeCostAndPhotos() throws Exception {
        Store.User me = store.addUser("组局人", 0, "郑州市");
        deviceAt(34.7466, 113.6253, "中国河南省郑州市金水区花园路1号");
        FakeImageStore.pictures(3);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        IssueSolicitActivity issue = openPublish(main);
        LocalDate day = LocalDate.now().plusDays(7);

        ((EditText) issue.findViewById(R.id.et_title)).setText("周六爬嵩山");
        pickDate(issue, day);
        assertEquals(day.toString(), text(issue, R.id.tv_time_solicit));
        pickTime(issue, 14, 30);
        assertEquals("14时30分", text(issue, R.id.tv_concrete_time));
        pickCost(issue, "AA");
        assertEquals("AA", text(issue, R.id.tv_cost_solicit));
        ((EditText) issue.findViewById(R.id.edit_expectation)).setText("能走十公里");
        tap(issue.findViewById(R.id.iv_add_pic));
        pickPictures(issue, 2);
        issue.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.waitFor("the event to be published", issue::isFinishing, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Store.Event event = store.events(me.id).get(0);
        assertEquals("周六爬嵩山", event.title);
        assertEquals(epochSeconds(day, 14, 30), event.time);
        assertEquals("AA", event.cost);
        assertEquals("能走十公里", event.expect);
        assertEquals("中国河南省郑州市金水区花园路1号", event.address);
        assertEquals("河南", event.province);
        assertEquals("郑州", event.city);
        assertEquals(2, event.images.size());

        ((SmartRefreshLayout) onPage(main, R.id.srl_event)).autoRefresh();
        RecyclerView feed = onPage(main, R.id.rl_event);
        AppDriver.waitFor("the event in the feed", () -> texts(feed, R.id.tv_matter).indexOf("周六爬嵩山") == 0, 5000);
    }

    @Test
    public void missingPhotosOrCostAreRefused() throws Exception {
        Store.User me = store.addUser("粗心人", 0, "郑州市");
        deviceAt(34.75, 113.62, "中国河南省郑州市二七区大学路9号");
        FakeImageStore.pictures(1);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        IssueSolicitActivity issue = openPublish(main);
        ((EditText) issue.findViewById(R.id.et_title)).setText("周日看电影");
        pickDate(issue, LocalDate.now().plusDays(3));
        ((EditText) issue.findViewById(R.id.edit_expectation)).setText("爱看科幻");

        issue.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        tap(issue.findViewById(R.id.iv_add_pic));
        pickPictures(issue, 1);
        issue.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.waitFor("the missing cost", () -> "请补全信息".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(issue.isFinishing());
        assertTrue(store.events(me.id).isEmpty());
    }

    @Test
    public void reEditingFromMyEventsStartsFromTheEventAndPublishesItAgain() throws Exception {
        Store.User me = store.addUser("改主意", 0, "郑州市");
        deviceAt(34.7466, 113.6253, "中国河南省郑州市金水区花园路1号");
        FakeImageStore.pictures(2);
        MainActivity main = discover(me, R.id.tv_event_solicit);
        IssueSolicitActivity issue = openPublish(main);
        LocalDate day = LocalDate.now().plusDays(5);
        ((EditText) issue.findViewById(R.id.et_title)).setText("湖边野餐");
        pickDate(issue, day);
        pickTime(issue, 10, 5);
        pickCost(issue, "我承担全部");
        ((EditText) issue.findViewById(R.id.edit_expectation)).setText("带块桌布");
        tap(issue.findViewById(R.id.iv_add_pic));
        pickPictures(issue, 1);
        issue.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.waitFor("the event to be published", issue::isFinishing, 5000);

        MyEventsActivity mine = myEvents(main);
        RecyclerView list = mine.findViewById(R.id.rv_my_events);
        AppDriver.waitFor("my event", () -> texts(list, R.id.tv_look_movie).contains("湖边野餐"), 5000);
        row(list, 0).findViewById(R.id.tv_repeat_edit).performClick();
        IssueSolicitActivity again = AppDriver.next(IssueSolicitActivity.class, 3000);
        assertEquals("湖边野餐", text(again, R.id.et_title));
        assertEquals(day.toString(), text(again, R.id.tv_time_solicit));
        assertEquals("10:05", text(again, R.id.tv_concrete_time));
        assertEquals("我承担全部", text(again, R.id.tv_cost_solicit));
        assertEquals("带块桌布", text(again, R.id.edit_expectation));

        ((EditText) again.findViewById(R.id.et_title)).setText("湖边野餐（改期不改时）");
        tap(again.findViewById(R.id.iv_add_pic));
        pickPictures(again, 2);
        again.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.waitFor("the event to be published again", again::isFinishing, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Store.Event> events = store.events(me.id);
        assertEquals(2, events.size());
        assertEquals("湖边野餐（改期不改时）", events.get(1).title);
        assertEquals(epochSeconds(day, 10, 5), events.get(1).time);
        assertEquals("我承担全部", events.get(1).cost);
    }
}

/*
 * Tests the home list against the in-process Store backend, with a man in 郑州市 signed in as the
 * viewer. Members are seeded with member(), and the list is read from the adapter's data through
 * rows and names. Filters are driven as a user would: tapping a bar entry opens a PopupWindow,
 * choose taps one of its rows, and drag sends synthetic touches to the range bar, whose labels are
 * captured by redrawing it. Loads are asynchronous, so each check waits with AppDriver.waitFor.
 * The static boost/boosted pair is shared across tests so that each test's members outrank those
 * left by earlier tests.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.bean.home.HomeListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home list (HOMELUNBO banner, HOMEUSERINFO) and its filters. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The home tab of the app's main screen. */
    public static View home(MainActivity main) {
        // Finds the HomeFragment in the support fragment manager through Steps.fragment and
        // returns its root view.
        return Steps.fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
    }

    /** What the home list holds (the rows it shows as the user scrolls). */
    @SuppressWarnings("unchecked")
    public static List<HomeListBean> rows(View home) {
        RecyclerView list = home.findViewById(R.id.rv_home);
        // getData returns the adapter's backing list, so this includes rows that are loaded but
        // not yet bound to views below the fold.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<HomeListBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Nicknames in list order; the tests use indexOf on this list for ordering, so a duplicated
     * nickname would match its first occurrence only.
     */
    public static List<String> names(View home) {
        List<String> names = new ArrayList<>();
        for (HomeListBean row : rows(home)) {
            names.add(row.getUser_nickname());
        }
        return names;
    }

    /** Raised for each test (each test has its own Application), so that its members rank above earlier tests' ones. */
    private static long boost;
    /**
     * The Application for which boost was last raised; the reference comparison in member notices
     * when a new test has started.
     */
    private static Object boosted;

    /** Another member of the given sex (1 man / 0 woman), age and online state, registered in 郑州市; first in the lists. */
    public static Store.User member(String nick, int sex, int age, int online, long charm) {
        // The first member() call in a test adds 100_000_000 to boost. In the first such test, a
        // charm of 90000 is stored as 100_090_000; in the next test the same call stores
        // 200_090_000.
        if (boosted != AppDriver.app()) {
            boosted = AppDriver.app();
            boost += 100_000_000;
        }
        Store store = AppDriver.store();
        // Fields are written while holding the store's monitor, as the tests here do whenever they
        // edit members after creating them.
        synchronized (store) {
            Store.User u = store.addUser(nick, sex, "郑州市");
            // The birthday is set one day past `age` years ago, at the start of that day in the
            // system zone, in epoch seconds. The extra day keeps the birthday already passed, so
            // age 25 reads as 25 and not 24.
            u.birthday = LocalDate.now().minusYears(age).minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            u.is_online = online;
            u.charm = boost + charm;
            return u;
        }
    }

    /** The popup the last tap opened (as it is at once: a turn of the main looper would lay its range bar out anew). */
    private static View popup() {
        // Uses the shadow application's latest popup; asserting that it is showing makes a stale
        // popup from an earlier tap fail at once.
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps row `position` of the online / charm popup. */
    private static void choose(int position) {
        RecyclerView rows = popup().findViewById(R.id.rv_charm_value);
        // Lets the popup's list lay out its rows before Steps.row looks one up by position.
        AppDriver.settle(100);
        Steps.row(rows, position, R.id.rl_charm_value).performClick();
    }

    /** The labels the range bar draws above its thumbs. */
    private static List<String> labels(View bar) {
        List<String> labels = new ArrayList<>();
        // Width and height are at least 1 because createBitmap rejects zero sizes, which a bar
        // that has not been laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bar.getWidth()), Math.max(1, bar.getHeight()), Bitmap.Config.ARGB_8888);
        // Only the drawText(String, float, float, Paint) overload is overridden, so each call the
        // bar makes to it is recorded instead of drawn. Labels come back in drawing order, which
        // the tests read as the left thumb first.
        bar.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        return labels;
    }

    /** Drags a thumb of the range bar (values 0..100 along its 280dp track that starts 40px in) from one value to another. */
    private static void drag(View bar, float from, float to) {
        labels(bar);   // the bar is on screen: drawn once, which places its track
        // Value v sits at x = 40 + v × (280dp in px) / 100. With density d, a value of 30 gives 40
        // + 84d, which is 124 px when d is 1.
        float start = 40, length = 280 * Resources.getSystem().getDisplayMetrics().density;
        Bitmap thumb = android.graphics.BitmapFactory.decodeResource(bar.getResources(), R.mipmap.rangeadd);
        // Aims at the vertical middle of the thumb bitmap, assuming the thumb sits 10 px above the
        // bar's bottom edge.
        float y = bar.getHeight() - 10 - thumb.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float x0 = start + from * length / 100, x1 = start + to * length / 100;
        // One gesture sharing downTime t: down at the start, a move to the midpoint, a move to the
        // end, then up, 50 ms apart.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y, 0));
    }

    @Test
    public void theHomeListShowsTheBannerAndOtherSexAndEachFilterChangesWhatComesBack() {
        // Of these, m40 has the highest charm but is a man, so the male viewer must not see him
        // until the 男 tab is chosen.
        Store.User w25 = member("首页在线二五", 0, 25, 1, 90000);
        Store.User w33 = member("首页离线三三", 0, 33, 0, 80000);
        Store.User w45 = member("首页在线四五", 0, 45, 1, 70000);
        Store.User m40 = member("首页男四十", 1, 40, 1, 95000);
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("首页看客", 1, "郑州市"));
        View home = home(main);

        // a man sees the women of 郑州市, best rated first
        AppDriver.waitFor("the women of 郑州市", () -> names(home).containsAll(List.of(w25.nickname, w33.nickname, w45.nickname)), 5000);
        assertFalse(names(home).contains(m40.nickname));
        assertEquals("郑州市", Steps.text(home, R.id.tv_location));
        // The banner's first child is taken as its ViewPager; two pages are expected once its
        // adapter is set.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        AppDriver.waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2, 3000);
        // The first row's nickname on screen matches the first entry of the adapter's data.
        assertEquals(rows(home).get(0).getUser_nickname(), Steps.text(Steps.row(home.findViewById(R.id.rv_home), 0), R.id.tv_nickname));

        // 在线: the offline woman goes
        home.findViewById(R.id.ll_whether_online).performClick();
        // Row 0 of the online popup is the choice shown afterwards as 在线.
        choose(0);
        AppDriver.waitFor("online members only", () -> !names(home).contains(w33.nickname) && names(home).contains(w25.nickname), 5000);
        assertEquals("在线", Steps.text(home, R.id.tv_online_status));

        // 年龄 30 to 50: the bar reads in years, and the 25-year-old goes
        home.findViewById(R.id.ll_age).performClick();
        View bar = popup().findViewById(R.id.rb_seekbar);
        // Before any drag, the labels show the whole range: 0岁 and 100岁.
        assertEquals(List.of("0岁", "100岁"), labels(bar));
        drag(bar, 0, 30);
        // The right thumb is dragged to 50.4 rather than 50, and the label check that follows
        // confirms it reads 50.
        drag(bar, 100, 50.4f);
        assertEquals(List.of("30岁", "50岁"), labels(bar));
        popup().findViewById(R.id.tv_sure).performClick();
        // w33 already left with the online filter; now w25 goes while w45 stays.
        AppDriver.waitFor("members aged 30 to 50", () -> !names(home).contains(w25.nickname) && names(home).contains(w45.nickname), 5000);

        // 男: the same filters over the men
        home.findViewById(R.id.tv_home_man).performClick();
        // Switching to men keeps the online and age filters, which the loop checks row by row.
        AppDriver.waitFor("the men", () -> names(home).contains(m40.nickname) && !names(home).contains(w45.nickname), 5000);
        for (HomeListBean row : rows(home)) {
            assertEquals(1, row.getSex());
            assertEquals(1, row.getIs_online());
            assertTrue(row.getAge() >= 30 && row.getAge() <= 50);
        }
    }

    @Test
    public void theDistanceFilterKeepsThoseWithinTheRange() {
        // The device sits at 34.70, 113.60. near is 0.01° of latitude away (about 1.11 km); far is
        // 1° away (about 111 km).
        AppDriver.deviceAt(34.70, 113.60);
        Store.User near = member("附近的她", 0, 26, 1, 60000), far = member("远方的她", 0, 26, 1, 50000);
        synchronized (AppDriver.store()) {
            near.latitude = 34.71;
            near.longitude = 113.60;
            far.latitude = 35.70;
            far.longitude = 113.60;
        }
        Store.User me = AppDriver.store().addUser("定位看客", 1, "郑州市");
        MainActivity main = AppDriver.startSignedIn(me);
        View home = home(main);
        AppDriver.waitFor("both women", () -> names(home).containsAll(List.of(near.nickname, far.nickname)), 5000);
        // The distance filter is applied only after the viewer's location has reached the server.
        AppDriver.waitFor("my location on the server", () -> AppDriver.store().user(me.id).located(), 3000);

        home.findViewById(R.id.ll_distance).performClick();
        View bar = popup().findViewById(R.id.rb_seekbar);
        // Only the right thumb moves, giving a range of 0 to 50 km.
        drag(bar, 100, 50.4f);
        assertEquals(List.of("0km", "50km"), labels(bar));
        popup().findViewById(R.id.tv_sure).performClick();
        AppDriver.waitFor("those within 50 km", () -> names(home).contains(near.nickname) && !names(home).contains(far.nickname), 5000);
        View row = Steps.row(home.findViewById(R.id.rv_home), names(home).indexOf(near.nickname));
        // 0.01° of latitude is about 1.112 km, shown with two decimals as 1.11km.
        assertEquals("1.11km", Steps.text(row, R.id.tv_distance));
    }

    @Test
    public void charmRoseAndNewestReorderTheList() {
        Store.User charming = member("排序魅力高", 0, 28, 1, 600000);
        Store.User rosy = member("排序玫瑰多", 0, 28, 1, 500000);
        // Charm plus roses gives charming boost + 700_000 against rosy boost + 1_200_000, so rosy
        // leads the default order. By charm alone charming leads, 600_000 to 500_000. charming's
        // larger createtime bump (1000 against 500) makes her the newer of the two.
        synchronized (AppDriver.store()) {
            rosy.roses = 700000;
            charming.roses = 100000;
            charming.createtime += 1000;
            rosy.createtime += 500;
        }
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("排序看客", 1, "郑州市"));
        View home = home(main);
        AppDriver.waitFor("both women", () -> names(home).containsAll(List.of(charming.nickname, rosy.nickname)), 5000);
        assertTrue(names(home).indexOf(rosy.nickname) < names(home).indexOf(charming.nickname));   // charm + roses

        home.findViewById(R.id.ll_charm_value).performClick();
        choose(0);   // 魅力值
        AppDriver.waitFor("by charm", () -> before(home, charming, rosy), 5000);
        assertEquals("魅力值", Steps.text(home, R.id.tv_charm));

        home.findViewById(R.id.ll_charm_value).performClick();
        choose(1);   // 玫瑰值
        AppDriver.waitFor("by roses", () -> before(home, rosy, charming), 5000);

        home.findViewById(R.id.ll_charm_value).performClick();
        // Clears the charm/rose sort first, so the newest-registered order is seen on its own.
        choose(2);   // 不限
        home.findViewById(R.id.ll_newly_registered_member).performClick();
        AppDriver.waitFor("newest first", () -> before(home, charming, rosy), 5000);
    }

    /**
     * True only when both members are listed and a is above b; a missing member counts as false,
     * so waitFor keeps polling.
     */
    private static boolean before(View home, Store.User a, Store.User b) {
        List<String> names = names(home);
        return names.contains(a.nickname) && names.contains(b.nickname) && names.indexOf(a.nickname) < names.indexOf(b.nickname);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingRefreshesFromTheFirst() {
        List<String> mine = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Twelve women with charm 1_000_000 + i, raised by boost, outrank every other member,
            // so the first page of 10 holds only them.
            mine.add(member("翻页" + i, 0, 30, 1, 1_000_000 + i).nickname);
        }
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("翻页看客", 1, "郑州市"));
        View home = home(main);
        RecyclerView list = home.findViewById(R.id.rv_home);
        AppDriver.waitFor("the first page", () -> rows(home).size() == 10, 5000);
        assertTrue(mine.containsAll(names(home)));

        // Scrolling to row 9, the last row of the first page, makes the list load the next page.
        list.scrollToPosition(9);
        AppDriver.waitFor("the second page", () -> rows(home).size() > 10, 5000);
        for (String name : mine) {
            // Each of the twelve appears exactly once, so the second page neither repeats a row
            // from the first nor leaves one out.
            assertEquals(name, 1, Collections.frequency(names(home), name));   // page 2 follows page 1
        }

        list.scrollToPosition(0);
        // Returns to the top and lets the list settle before starting the pull-to-refresh.
        AppDriver.settle(100);
        ((SmartRefreshLayout) home.findViewById(R.id.sml_layout)).autoRefresh();
        // Back to exactly 10 rows, so a refresh replaces the list from page one rather than
        // appending to it.
        AppDriver.waitFor("the first page again", () -> rows(home).size() == 10, 5000);
    }

    @Test
    public void aFilterThatMatchesNobodyShowsTheEmptyViewAndCancellingTheAgeFilterClearsIt() {
        // 101 years old, outside the bar's 0..100 range; boost still lifts her charm.
        Store.User old = member("首页百岁", 0, 101, 1, 0);
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("空空看客", 1, "郑州市"));
        View home = home(main);
        AppDriver.waitFor("the list", () -> !rows(home).isEmpty(), 5000);

        home.findViewById(R.id.ll_age).performClick();
        View bar = popup().findViewById(R.id.rb_seekbar);
        // Only the lower thumb moves, so the range becomes 78 to 100.
        drag(bar, 0, 78);
        assertEquals("78岁", labels(bar).get(0));
        popup().findViewById(R.id.tv_sure).performClick();
        AppDriver.waitFor("the empty view", () -> home.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE, 5000);
        // While the empty view shows, the list itself is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.rv_home).getVisibility());

        // 取消 clears both ends of the age range: the next list holds every age, over 100 too
        home.findViewById(R.id.ll_age).performClick();
        // After cancelling, the test refreshes explicitly and waits for a list that includes the
        // 101-year-old.
        popup().findViewById(R.id.tv_cansel).performClick();
        ((SmartRefreshLayout) home.findViewById(R.id.sml_layout)).autoRefresh();
        AppDriver.waitFor("every age again", () -> names(home).contains(old.nickname), 5000);
    }
}

/*
 * Drives the city picker end to end under Robolectric. Each test signs a viewer in and opens
 * LocationActivity from the home tab's location label. It then picks a city through the domestic
 * ListView or the three overseas RecyclerView columns. Finally it checks that the picker finishes,
 * the home label shows the city and the home list refills with members seeded in that city.
 * Helpers must run in order: open the screen, wait for the list's adapter, then tap a row. The
 * last test covers the location permission request that has to be granted before the picker opens.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.bean.home.LocationBean;
import com.ixvera.xiaowennuan.ui.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Picking a city (LocationActivity with its domestic and overseas lists) reloads the home list there. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * Seeds a member through HomeFragmentTest.member and moves her to the given city, changing the
     * field inside a block synchronized on the store object. For example, woman("大同姑娘", "大同市")
     * returns a member whose city reads 大同市.
     */
    private static Store.User woman(String nick, String city) {
        Store.User u = HomeFragmentTest.member(nick, 0, 27, 1, 1000);   // first in any list
        synchronized (AppDriver.store()) {
            u.city = city;
        }
        return u;
    }

    private static LocationActivity openCities(View home) {
        // Tapping the home tab's location label is what starts LocationActivity. AppDriver.next is
        // then asked for that screen with a 3000 ms limit.
        home.findViewById(R.id.tv_location).performClick();
        return AppDriver.next(LocationActivity.class, 3000);
    }

    private static ListView cityList(LocationActivity screen) {
        ListView list = screen.findViewById(R.id.city_list);
        // The list fills after the screen opens, so the list is returned only once its adapter
        // exists and holds at least one row. An earlier read would see a null adapter or zero
        // rows.
        AppDriver.waitFor("the city list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 3000);
        return list;
    }

    /**
     * Reads names from the adapter rather than from the visible rows, so cities scrolled off
     * screen are included. Every item is cast to the city bean, so the adapter must hold only
     * those.
     */
    private static List<String> cities(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((LocationBean.CityBeanX.CityBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Scrolls the city list to a city and taps its row. */
    private static void tapCity(ListView list, String name) {
        int position = cities(list).indexOf(name);
        // An index of -1 means the city is not in the adapter at all, and the test fails here with
        // the city's name before any scrolling.
        assertTrue(name + " in the list", position >= 0);
        // setSelection only scrolls the row into view. The short settle lets the ListView lay out
        // its children, because getChildAt sees only rows that are currently attached.
        list.setSelection(position);
        AppDriver.settle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(Steps.text(row, R.id.item_city_name))) {
                // The click goes to the rl_item view inside the matched row, not to the row view
                // itself.
                row.findViewById(R.id.rl_item).performClick();
                return;
            }
        }
        // Reached when the city is in the adapter but no attached row shows it.
        throw new AssertionError(name + " not on screen");
    }

    /** Taps the row of a column of the overseas list that reads name. */
    private static void tapLevel(RecyclerView column, int rowId, String name) {
        // The pause lets a column whose contents were just changed by the previous tap lay out its
        // rows. Only attached children are searched, so a name lower in an unscrolled column is
        // not found. rowId differs by column: the continent column uses llrootview and the others
        // use rl_rootview.
        AppDriver.settle(100);
        for (int i = 0; i < column.getChildCount(); i++) {
            View row = column.getChildAt(i);
            if (name.equals(Steps.text(row, R.id.tv_level_name))) {
                row.findViewById(rowId).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the column");
    }

    @Test
    public void pickingADomesticCityReloadsTheHomeListForThatCity() {
        // The two members live in different cities and the viewer is in 郑州市. Only the 郑州 member
        // should show at first, which proves the later pick really changed the query.
        Store.User here = woman("郑州姑娘", "郑州市"), there = woman("大同姑娘", "大同市");
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("选城看客", 1, "郑州市"));
        View home = HomeFragmentTest.home(main);
        AppDriver.waitFor("the 郑州市 list", () -> HomeFragmentTest.names(home).contains(here.nickname), 5000);
        assertFalse(HomeFragmentTest.names(home).contains(there.nickname));

        LocationActivity screen = openCities(home);
        tapCity(cityList(screen), "大同市");

        // The picker closes as soon as a row is tapped. The label changes at once, but the list
        // reloads later, hence the wait on the list only.
        assertTrue(screen.isFinishing());
        assertEquals("大同市", Steps.text(home, R.id.tv_location));
        AppDriver.waitFor("the 大同市 list", () -> HomeFragmentTest.names(home).contains(there.nickname), 5000);
        assertFalse(HomeFragmentTest.names(home).contains(here.nickname));
    }

    @Test
    public void searchingNarrowsTheCityListAndClearingTheSearchBringsEveryCityBack() {
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("搜城看客", 0, "郑州市"));
        LocationActivity screen = openCities(HomeFragmentTest.home(main));
        ListView list = cityList(screen);
        List<String> all = cities(list);
        EditText search = screen.findViewById(R.id.et_search_city);
        View empty = screen.findViewById(R.id.llyt_no_data);

        search.setText("州");
        AppDriver.settle(100);
        // Filtering by "州" must leave exactly 12 names, and each remaining name must contain that
        // character.
        assertEquals(12, list.getAdapter().getCount());
        for (String city : cities(list)) {
            assertTrue(city, city.contains("州"));
        }

        search.setText("");
        AppDriver.waitFor("every city again", () -> list.getAdapter().getCount() == all.size(), 3000);
        // Compared as sets because the order after the filter is cleared is not checked, only that
        // every city came back.
        assertEquals(new java.util.HashSet<>(all), new java.util.HashSet<>(cities(list)));

        // A term that matches nothing hides the list and shows the no-data view in its place.
        search.setText("火星");
        AppDriver.settle(100);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        search.setText("广");
        AppDriver.settle(100);
        // A matching term after the empty state makes the list visible again, and a row from a
        // filtered list still picks its city.
        assertEquals(View.VISIBLE, list.getVisibility());
        tapCity(list, "广州市");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickingAnOverseasCityReloadsTheHomeListForThatCity() {
        Store.User there = woman("首尔姑娘", "首尔");
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("海外看客", 1, "郑州市"));
        View home = HomeFragmentTest.home(main);
        LocationActivity screen = openCities(home);
        // Switches to the overseas lists, whose three columns hold continents, countries and
        // cities.
        screen.findViewById(R.id.tv_location_foreign).performClick();

        RecyclerView countries = screen.findViewById(R.id.rv_two_level), towns = screen.findViewById(R.id.rv_three_level);
        // Tapping a continent fills the country column and the city column of its first country.
        // That is why 东京 can be tapped without choosing 日本.
        tapLevel(screen.findViewById(R.id.rv_one_level), R.id.llrootview, "亚洲");
        tapLevel(towns, R.id.rl_rootview, "东京");   // 亚洲's first country, 日本, shows first
        AppDriver.settle(100);
        assertEquals("东京", Steps.text(home, R.id.tv_location));
        assertTrue(screen.isFinishing());

        // The earlier picker has finished, so every view is looked up again on the new screen.
        screen = openCities(home);
        screen.findViewById(R.id.tv_location_foreign).performClick();
        countries = screen.findViewById(R.id.rv_two_level);
        tapLevel(countries, R.id.rl_rootview, "韩国");
        // The city column is read after the country tap, so it holds that country's cities.
        towns = screen.findViewById(R.id.rv_three_level);
        tapLevel(towns, R.id.rl_rootview, "首尔");
        assertTrue(screen.isFinishing());
        assertEquals("首尔", Steps.text(home, R.id.tv_location));
        AppDriver.waitFor("the 首尔 list", () -> HomeFragmentTest.names(home).contains(there.nickname), 5000);
    }

    @Test
    public void withoutLocationPermissionTheAppAsksAndARefusalStaysOnTheHomeList() {
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("无权看客", 1, "郑州市"));
        // Both location permissions are denied on the app's shadow, so the label tap must ask for
        // them instead of opening the picker.
        shadowOf(AppDriver.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        View home = HomeFragmentTest.home(main);

        home.findViewById(R.id.tv_location).performClick();
        // Robolectric only records the request and shows no system dialog. The test answers by
        // calling onRequestPermissionsResult itself with the same request code 0.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        main.onRequestPermissionsResult(0, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限", ShadowToast.getTextOfLatestToast());
        // A refusal shows the toast and starts no activity.
        assertNull(AppDriver.nextStarted());

        home.findViewById(R.id.tv_location).performClick();
        request = shadowOf(main).getLastRequestedPermission();
        // The second tap asks again. Granting in the shadow and reporting both permissions as
        // granted lets the picker open.
        shadowOf(AppDriver.app()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(0, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppDriver.next(LocationActivity.class, 3000);
    }
}

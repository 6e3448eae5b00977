package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.view.View;
import android.widget.TextView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

/** Steps a user takes on the discover tab, shared by the discover tab's tests. */
public final class DiscoverSteps {

    private DiscoverSteps() {
    }

    /** Signs in, starts the app and taps the discover tab, then one of its sub-tabs. */
    public static MainActivity discover(Store.User me, int tabId) {
        MainActivity main = AppDriver.startSignedIn(me);
        main.findViewById(R.id.rb_main_discover).performClick();
        AppDriver.settle(300);
        tab(main, tabId).performClick();
        AppDriver.settle(300);
        return main;
    }

    /** A sub-tab of the discover tab (魅力 / 玫瑰 / 本地 / 活动征集; the home tab has a tv_charm too). */
    public static TextView tab(MainActivity main, int tabId) {
        View page = main.findViewById(R.id.fl_discover);
        while (page.findViewById(tabId) == null) {
            page = (View) page.getParent();
        }
        return page.findViewById(tabId);
    }

    /** The view with this id on the discover tab's page showing now (ids repeat on other tabs). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T onPage(MainActivity main, int id) {
        return (T) main.findViewById(R.id.fl_discover).findViewById(id);
    }

    /** Picks a city in PopCity2: continent, country, then the city. */
    public static void pickCity(MainActivity main, String continent, String country, String city) {
        Steps.click(onPage(main, R.id.ll_whether_online));
        View pop = Steps.popup().getContentView();
        AppDriver.settle(100);
        Steps.tap(pop.findViewById(R.id.rv_one_level), continent);
        AppDriver.settle(100);
        Steps.tap(pop.findViewById(R.id.rv_two_level), country);
        AppDriver.settle(100);
        Steps.tap(pop.findViewById(R.id.rv_three_level), city);
    }

    /** Picks an option in the filter popup (sex or time) that the bar entry opens. */
    public static void pickOption(MainActivity main, int entryId, String option) {
        Steps.click(onPage(main, entryId));
        View pop = Steps.popup().getContentView();
        AppDriver.settle(100);
        Steps.tap(pop, option);
    }
}

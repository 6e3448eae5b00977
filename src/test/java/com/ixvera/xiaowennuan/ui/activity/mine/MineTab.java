package com.ixvera.xiaowennuan.ui.activity.mine;

import android.app.Activity;
import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

/** Steps on the mine tab shared by the mine-screen tests: the tab, its menu and the screens it opens. */
public final class MineTab {
    private MineTab() {
    }

    /** Taps the main screen's mine tab. */
    public static MineFragment tab(MainActivity main) {
        Steps.click(main.findViewById(R.id.rb_main_mine));
        return Steps.fragment(main.getSupportFragmentManager(), MineFragment.class);
    }

    /** Signs the user in, starts the app and taps the mine tab; returns the tab once it has loaded and cached the account. */
    public static MineFragment start(Store.User user) {
        MineFragment tab = tab(AppDriver.startSignedIn(user));
        AppDriver.waitFor("the mine tab to show " + user.nickname,
                () -> user.nickname.equals(Steps.text(tab.getView(), R.id.tv_mine_name)), 10000);
        return tab;
    }

    /** Taps row position of the tab's menu (0 我的活动, 1 我的动态, 2 关于我们, 3 设置, 4 客服电话). */
    public static void menu(MineFragment tab, int position) {
        Steps.click(Steps.row(tab.getView().findViewById(R.id.rv_bottom_view), position, R.id.ll_mine_recve_root));
    }

    /** Taps a view of the mine tab and opens the activity it starts. */
    public static <T extends Activity> T open(MineFragment tab, int id, Class<T> type) {
        Steps.click(tab.getView().findViewById(id));
        return AppDriver.next(type, 10000);
    }

    /** The settings screen (menu row 3), once SETTING_PARAM has told it whether a pay password is set. */
    public static MineSettingActivity settings(MineFragment tab) {
        menu(tab, 3);
        MineSettingActivity settings = AppDriver.next(MineSettingActivity.class, 10000);
        AppDriver.waitFor("the settings", () -> settings.findViewById(R.id.rl_close_info).getVisibility() == View.VISIBLE, 10000);
        return settings;
    }
}

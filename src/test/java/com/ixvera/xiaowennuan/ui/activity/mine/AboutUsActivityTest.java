/*
 * One test opens the About page through the mine tab's menu and checks its title bar and app-name
 * text. Menu item 2 is passed by position, so reordering the menu would open another screen, and
 * the wait for AboutUsActivity would fail after 3000 ms.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The About page from the mine tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void theMenuOpensTheAboutPageWithTheAppName() {
        Store.User me = AppDriver.store().addUser("关于者", 1, "郑州市");
        MineTab.menu(MineTab.start(me), 2);
        AboutUsActivity about = AppDriver.next(AboutUsActivity.class, 3000);
        assertEquals("关于我们", Steps.text(about, R.id.tv_titlebar_title));
        assertEquals("小温暖", Steps.text(about, R.id.tv_about_name));
    }
}

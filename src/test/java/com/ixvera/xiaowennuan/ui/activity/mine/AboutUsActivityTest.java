package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39: the About page from the mine tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void theMenuOpensTheAboutPageWithTheAppName() throws Exception {
        Store.User me = AppDriver.store().addUser("关于者", 1, "郑州市");
        MineSteps.menuRow(MineSteps.mineTab(me), 2);
        AboutUsActivity about = AppDriver.next(AboutUsActivity.class, 3000);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals("小温暖", ((TextView) about.findViewById(R.id.tv_about_name)).getText().toString());
    }
}

/*
 * Covers the WeChat-id screen, reached from the mine tab through the profile screen and its WeChat
 * row. Its title-bar button toggles between 保存 and 修改. With no id saved, the field is editable and
 * the button reads 保存. Saving sends the id, locks the field and flips the button to 修改. The saved
 * value is read straight from the Store.User the test holds. An empty field is refused with a
 * toast, and the screen stays open.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My WeChat id (MineWechatActivity, BINDINGWECHAT). */
@RunWith(RobolectricTestRunner.class)
public class MineWechatActivityTest {

    /**
     * Each test starts only after the loaded screen shows 保存, which is the state for an account
     * with no id yet.
     */
    private static MineWechatActivity openWechat(Store.User me) {
        MineInfoActivity info = MineTab.open(MineTab.start(me), R.id.tv_mine_info, MineInfoActivity.class);
        info.findViewById(R.id.rl_mine_wechat).performClick();
        MineWechatActivity wechat = AppDriver.next(MineWechatActivity.class, 10000);
        // a user without an id: once loaded, the field is open and the button reads 保存
        AppDriver.waitFor("my record", () -> "保存".equals(Steps.text(wechat, R.id.tv_titlebar_right)), 10000);
        return wechat;
    }

    @Test
    public void aFirstIdIsSavedThenChangedAfterUnlocking() {
        Store.User me = AppDriver.store().addUser("顾北", 1, "郑州市");
        MineWechatActivity wechat = openWechat(me);
        EditText field = wechat.findViewById(R.id.et_wechat_num);
        assertTrue(field.isEnabled());
        assertEquals("保存", Steps.text(wechat, R.id.tv_titlebar_right));

        field.setText("gubei_88");
        Steps.click(wechat.findViewById(R.id.tv_titlebar_right));
        AppDriver.waitFor("the saved id", () -> !field.isEnabled() && "gubei_88".equals(field.getText().toString()), 10000);
        // Reading me.wechat here relies on the backend updating the same object that addUser
        // returned.
        assertEquals("gubei_88", me.wechat);
        assertEquals("修改", Steps.text(wechat, R.id.tv_titlebar_right));
        AppDriver.quiet();   // after a save the screen reloads my record, which locks the field again

        // Tapping 修改 unlocks the field at once, with no backend round trip, so isEnabled is
        // checked without waiting.
        Steps.click(wechat.findViewById(R.id.tv_titlebar_right));
        assertTrue(field.isEnabled());
        field.setText("gubei_99");
        Steps.click(wechat.findViewById(R.id.tv_titlebar_right));
        // Two separate waits are needed: first for the store to hold the new id, then for the
        // reload that locks the field again.
        AppDriver.waitFor("the changed id", () -> "gubei_99".equals(me.wechat), 10000);
        AppDriver.waitFor("the field locked again", () -> !field.isEnabled(), 10000);
    }

    @Test
    public void anEmptyIdIsRefused() {
        Store.User me = AppDriver.store().addUser("顾南", 0, "郑州市");
        MineWechatActivity wechat = openWechat(me);
        Steps.click(wechat.findViewById(R.id.tv_titlebar_right));
        // Lets the click finish being handled before the latest toast is read.
        AppDriver.settle(300);
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        // "0" is what the record of a user without an id holds, and the refused save leaves it
        // unchanged.
        assertEquals("0", me.wechat);
        assertFalse(wechat.isFinishing());
    }
}

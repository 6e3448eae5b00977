/*
 * Tests deleting posts from my post list. Two posts are made through the backend, and the list is
 * opened from the mine tab. Each delete taps a row's delete icon and answers the confirm dialog.
 * 取消 leaves both posts on the backend. 确定 removes the top row and the backend post behind it.
 * Removing the last post hides the list (sml_layout goes GONE) and shows llyt_no_data.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting my posts from the list asks first; the last one leaves the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicActivityTest {

    /**
     * Tapping the row's delete icon opens the confirm dialog, which answer then dismisses with the
     * given button text.
     */
    private static void delete(RecyclerView list, int position, String answer) {
        Steps.click(Steps.row(list, position, R.id.iv_delete));
        Steps.answer(answer);
    }

    @Test
    public void deletingAsksFirstAndTheLastPostLeavesTheEmptyView() {
        Store.User me = AppDriver.store().addUser("删帖人", 0, "郑州市");
        Peers.post(me, "第一条");
        Peers.post(me, "第二条");
        // Waits until both posts are listed before any delete.
        RecyclerView list = MyDynamicDetailActivityTest.myPosts(me, 2);

        delete(list, 0, "取消");
        // A cancelled delete changes nothing there is to wait for, so a fixed settle comes before
        // the backend count is checked.
        AppDriver.settle(300);
        assertEquals(2, MyDynamicDetailActivityTest.posts(me).size());

        delete(list, 0, "确定");
        AppDriver.waitFor("one post left", () -> Steps.rows(list) == 1, 5000);
        // The list is newest first, so deleting row 0 removed 第二条 and left 第一条.
        assertEquals("第一条", Steps.text(Steps.row(list, 0), R.id.tv_content));
        assertEquals(1, MyDynamicDetailActivityTest.posts(me).size());

        delete(list, 0, "确定");
        // The list's context is the activity that hosts it, which owns the empty view and the list
        // container.
        Activity screen = (Activity) list.getContext();
        AppDriver.waitFor("the empty view", () -> screen.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, screen.findViewById(R.id.sml_layout).getVisibility());
        assertEquals(0, MyDynamicDetailActivityTest.posts(me).size());
    }
}

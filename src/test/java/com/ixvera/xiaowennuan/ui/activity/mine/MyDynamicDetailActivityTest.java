/*
 * Covers my post list and the detail screen of a single post. posts and myPosts are
 * package-visible and are also used by MyDynamicActivityTest. In the first test another user likes
 * the newer post through LIKE_IT. Its detail then shows a like count of 1 and one liker row, and
 * tapping that row starts OtherPartyActivity with the liker's id. Deleting from the detail
 * finishes the screen, and the backend keeps only the older post. A post nobody liked shows 0
 * likes and the no-data view in place of the liker list.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My posts (MyDynamicActivity) and a post's detail with its likers (MyDynamicDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicDetailActivityTest {

    /** user's posts as the backend keeps them (MYDYNAMICSHOW), newest first. */
    static JsonArray posts(Store.User user) {
        // Reads only page 1 of MYDYNAMICSHOW as the given user.
        return Peers.call(user, NetUrlUtils.MYDYNAMICSHOW, "page", 1).getAsJsonObject().getAsJsonArray("data");
    }

    /** 我的动态 from the mine tab, once it lists count posts. */
    static RecyclerView myPosts(Store.User me, int count) {
        // Menu row 1 is 我的动态.
        MineTab.menu(MineTab.start(me), 1);
        RecyclerView list = AppDriver.next(MyDynamicActivity.class, 3000).findViewById(R.id.rv_dynamic);
        // Waits for exactly count rows, so a list that holds more posts keeps waiting until the
        // timeout.
        AppDriver.waitFor(count + " posts", () -> Steps.rows(list) == count, 5000);
        return list;
    }

    /** Taps a post of my list and opens its detail, once loaded. */
    private static MyDynamicDetailActivity detail(RecyclerView list, int position) {
        // The detail counts as loaded once its content text is non-empty.
        Steps.click(Steps.row(list, position, R.id.ll_rootview));
        MyDynamicDetailActivity detail = AppDriver.next(MyDynamicDetailActivity.class, 3000);
        AppDriver.waitFor("the post", () -> Steps.text(detail, R.id.tv_content).length() > 0, 5000);
        return detail;
    }

    @Test
    public void aPostShowsItsLikersLinksToThemAndIsDeleted() {
        Store.User me = AppDriver.store().addUser("发帖人", 0, "郑州市"), fan = AppDriver.store().addUser("点赞人", 1, "郑州市");
        Peers.post(me, "今天去了二七广场");
        Peers.post(me, "周末一起爬嵩山吗");
        // Posts come newest first, so index 0 is the second post, 周末一起爬嵩山吗, and that is the one
        // liked.
        int liked = posts(me).get(0).getAsJsonObject().get("id").getAsInt();
        // The fan likes that post; from_id names the post's author.
        Peers.call(fan, NetUrlUtils.LIKE_IT, "from_id", me.id, "status", 2, "state", 2, "action_id", liked);

        RecyclerView list = myPosts(me, 2);
        assertEquals("周末一起爬嵩山吗", Steps.text(Steps.row(list, 0), R.id.tv_content));
        assertEquals("今天去了二七广场", Steps.text(Steps.row(list, 1), R.id.tv_content));
        MyDynamicDetailActivity detail = detail(list, 0);
        assertEquals("周末一起爬嵩山吗", Steps.text(detail, R.id.tv_content));
        assertEquals("河南省郑州市金水区", Steps.text(detail, R.id.tv_address));
        assertEquals("1", Steps.text(detail, R.id.tv_like_my_num));
        RecyclerView likers = detail.findViewById(R.id.rv_like_me);
        AppDriver.waitFor("the liker", () -> Steps.rows(likers) == 1, 5000);
        assertEquals("点赞人", Steps.text(Steps.row(likers, 0), R.id.tv_nick));

        Steps.click(Steps.row(likers, 0, R.id.rl_rootview));
        // The lambda cannot assign a local variable, and nextStarted hands out each started intent
        // once, so the one-element array keeps the intent the wait polled.
        Intent[] profile = new Intent[1];
        AppDriver.waitFor("the liker's profile", () -> (profile[0] = AppDriver.nextStarted()) != null, 3000);
        assertEquals(OtherPartyActivity.class.getName(), profile[0].getComponent().getClassName());
        // The liker's id travels as a String extra, hence the comparison with "" + fan.id.
        assertEquals("" + fan.id, profile[0].getStringExtra("other_user_id"));

        Steps.click(detail.findViewById(R.id.iv_delete));
        Steps.answer("确定");
        // Confirming the delete finishes the detail screen; afterwards the backend holds only the
        // older post.
        AppDriver.waitFor("the post to be deleted", detail::isFinishing, 5000);
        assertEquals(1, posts(me).size());
        assertEquals("今天去了二七广场", posts(me).get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aPostNobodyLikedShowsTheEmptyLikerList() {
        Store.User me = AppDriver.store().addUser("冷门帖", 1, "郑州市");
        Peers.post(me, "没人点赞的一条");
        MyDynamicDetailActivity detail = detail(myPosts(me, 1), 0);
        assertEquals("0", Steps.text(detail, R.id.tv_like_my_num));
        // With no likers the no-data view is visible and the liker list is GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_like_me).getVisibility());
    }
}

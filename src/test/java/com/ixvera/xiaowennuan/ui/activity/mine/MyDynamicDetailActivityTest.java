package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.ui.activity.mine.MineSteps.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39: my posts (MyDynamicActivity) and a post's detail with its likers (MyDynamicDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicDetailActivityTest {

    /** user publishes a post (ADD_EVENT) with one picture. */
    static void publish(Store.User user, String content) throws Exception {
        MineSteps.api("5ed760b16410c", user, "content", content, "address", "河南省郑州市金水区", "longitude", "113.66",
                "latitude", "34.75", "images", user.head_img);
    }

    /** user's posts as the backend keeps them (MYDYNAMICSHOW), newest first. */
    static JsonArray posts(Store.User user) throws Exception {
        return JsonParser.parseString(MineSteps.api("5ed767c8cacf0", user, "page", "1")).getAsJsonObject().getAsJsonArray("data");
    }

    /** 我的动态 from the mine tab, once it lists count posts. */
    static RecyclerView myPosts(Store.User me, int count) throws Exception {
        MineSteps.menuRow(MineSteps.mineTab(me), 1);
        MyDynamicActivity screen = AppDriver.next(MyDynamicActivity.class, 3000);
        RecyclerView list = screen.findViewById(R.id.rv_dynamic);
        MineSteps.row(list, count, 0);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aPostShowsItsLikersLinksToThemAndIsDeleted() throws Exception {
        Store.User me = AppDriver.store().addUser("发帖人", 0, "郑州市"), fan = AppDriver.store().addUser("点赞人", 1, "郑州市");
        publish(me, "今天去了二七广场");
        publish(me, "周末一起爬嵩山吗");
        int liked = posts(me).get(0).getAsJsonObject().get("id").getAsInt();
        MineSteps.api("5eda12e22654e", fan, "from_id", "" + me.id, "status", "2", "state", "2", "action_id", "" + liked);

        RecyclerView list = myPosts(me, 2);
        assertEquals("周末一起爬嵩山吗", text(list.getChildAt(0), R.id.tv_content));
        assertEquals("今天去了二七广场", text(list.getChildAt(1), R.id.tv_content));
        click(list.getChildAt(0).findViewById(R.id.ll_rootview));
        MyDynamicDetailActivity detail = AppDriver.next(MyDynamicDetailActivity.class, 3000);
        AppDriver.waitFor("the post", () -> text(detail.getWindow().getDecorView(), R.id.tv_content).length() > 0, 5000);
        assertEquals("周末一起爬嵩山吗", text(detail.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("河南省郑州市金水区", text(detail.getWindow().getDecorView(), R.id.tv_address));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_like_my_num));
        View liker = MineSteps.row(detail.findViewById(R.id.rv_like_me), 1, 0);
        assertEquals("点赞人", text(liker, R.id.tv_nick));

        click(liker.findViewById(R.id.rl_rootview));
        Intent[] profile = new Intent[1];
        AppDriver.waitFor("the liker's profile", () -> (profile[0] = AppDriver.nextStarted()) != null, 3000);
        assertEquals(OtherPartyActivity.class.getName(), profile[0].getComponent().getClassName());
        assertEquals("" + fan.id, profile[0].getStringExtra("other_user_id"));

        click(detail.findViewById(R.id.iv_delete));
        MineSteps.confirm();
        AppDriver.waitFor("the post to be deleted", detail::isFinishing, 5000);
        assertEquals(1, posts(me).size());
        assertEquals("今天去了二七广场", posts(me).get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aPostNobodyLikedShowsTheEmptyLikerList() throws Exception {
        Store.User me = AppDriver.store().addUser("冷门帖", 1, "郑州市");
        publish(me, "没人点赞的一条");
        click(myPosts(me, 1).getChildAt(0).findViewById(R.id.ll_rootview));
        MyDynamicDetailActivity detail = AppDriver.next(MyDynamicDetailActivity.class, 3000);
        AppDriver.waitFor("the post", () -> text(detail.getWindow().getDecorView(), R.id.tv_content).length() > 0, 5000);
        assertEquals("0", text(detail.getWindow().getDecorView(), R.id.tv_like_my_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_like_me).getVisibility());
    }
}

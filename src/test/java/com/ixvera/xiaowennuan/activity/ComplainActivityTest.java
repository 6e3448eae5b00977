/*
 * Tests the complaint flow against the backend store. A peer posts, and the signed-in user opens
 * the post's ⋯ menu in the local feed, taps 举报, picks a complaint type, writes text and picks
 * photos before submitting. Each test then reads the stored feedback row for that user by id and
 * checks its type, content, reported user and image paths. The last test checks that a submit
 * without text or without photos is refused, and that a pick of eight photos is cut to six.
 */
package com.ixvera.xiaowennuan.activity;

import static com.ixvera.xiaowennuan.Steps.rowWith;
import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.widget.pop.PopThreePointsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/** A complaint (ComplainActivity) about a post's author: type, text and one to six photos. */
@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {

    /**
     * Users are added here per test, and the sent complaint is read back from it by the
     * complaining user's id.
     */
    private final Store store = AppDriver.store();

    /** From the local feed: ⋯ on the author's post, then 举报. */
    private static ComplainActivity complainAbout(Store.User me, Store.User author, String post) {
        // The author posts before the feed opens, so the post is there to be loaded.
        Peers.post(author, post);
        MainActivity main = discover(me, R.id.tv_local);
        RecyclerView feed = onPage(main, R.id.rcl_local);
        // The ⋯ menu is looked up by the post's text, so the test waits until that title is in the
        // feed.
        AppDriver.waitFor("the post", () -> texts(feed, R.id.tv_title).contains(post), 5000);
        PopThreePointsTest.menu(main, post).findViewById(R.id.llyt_report).performClick();
        return AppDriver.next(ComplainActivity.class, 3000);
    }

    /**
     * The type rows arrive after the screen starts, so callers get the list only once its adapter
     * has items.
     */
    private static RecyclerView types(ComplainActivity complain) {
        RecyclerView types = complain.findViewById(R.id.rlv_feedback);
        AppDriver.waitFor("the complaint types", () -> types.getAdapter().getItemCount() > 0, 5000);
        return types;
    }

    @Test
    public void aComplaintWithTypeTextAndPhotosIsSubmitted() throws Exception {
        Store.User me = store.addUser("较真的人", 0, "郑州市");
        Store.User author = store.addUser("骗子", 1, "郑州市");
        // Three pictures are laid out, and the pick below takes indexes 0 and 1. The expected
        // image value is therefore the first two paths joined by a comma.
        List<File> pictures = FakeImageStore.pictures(3);
        ComplainActivity complain = complainAbout(me, author, "低价代购，先付款");

        RecyclerView types = types(complain);
        // The stored type is the chosen row's position counted from 1. 欺诈骗钱 is second here and is
        // sent as "2", and 其他 is fourth and is sent as "4".
        assertEquals(List.of("色情低俗", "欺诈骗钱", "骚扰辱骂", "其他"), texts(types, R.id.tv_feedback));
        rowWith(types, R.id.tv_feedback, "欺诈骗钱").findViewById(R.id.tv_feedback).performClick();
        // The row is looked up again after the click, and its view is checked for the selected
        // state.
        TextView chosen = rowWith(types, R.id.tv_feedback, "欺诈骗钱").findViewById(R.id.tv_feedback);
        assertTrue(chosen.isSelected());
        // the chosen reason shows in another colour than the others
        assertNotEquals(((TextView) rowWith(types, R.id.tv_feedback, "其他").findViewById(R.id.tv_feedback)).getCurrentTextColor(),
                chosen.getCurrentTextColor());
        ((EditText) complain.findViewById(R.id.et_complain)).setText("收了钱不发货");
        complain.findViewById(R.id.iv_add_pic).performClick();
        FakeImageStore.pick(complain, 0, 1);
        complain.findViewById(R.id.btn_submit).performClick();
        // The screen finishing marks the send as done. Only then are the toast and the stored row
        // read.
        AppDriver.waitFor("the complaint to be sent", complain::isFinishing, 5000);
        assertEquals("~反馈成功~", ShadowToast.getTextOfLatestToast());

        Map<String, Object> complaint = store.feedback(me.id).get(0);
        assertEquals("2", complaint.get("type"));
        assertEquals("收了钱不发货", complaint.get("content"));
        // from_id holds the reported author's id as a string, not the id of the user who
        // complains.
        assertEquals(String.valueOf(author.id), complaint.get("from_id"));
        assertEquals(pictures.get(0).getAbsolutePath() + "," + pictures.get(1).getAbsolutePath(), complaint.get("image"));
    }

    /** A thumbnail deleted from the grid is not sent. */
    @Test
    public void aDeletedPhotoIsNotSent() throws Exception {
        Store.User me = store.addUser("细心的人", 0, "郑州市");
        Store.User author = store.addUser("卖假货的", 1, "郑州市");
        List<File> pictures = FakeImageStore.pictures(3);
        ComplainActivity complain = complainAbout(me, author, "名牌包一折出");
        rowWith(types(complain), R.id.tv_feedback, "欺诈骗钱").findViewById(R.id.tv_feedback).performClick();
        ((EditText) complain.findViewById(R.id.et_complain)).setText("是假货");
        complain.findViewById(R.id.iv_add_pic).performClick();
        FakeImageStore.pick(complain, 0, 1, 2);
        // Deleting row 0 of the thumbnail grid drops picture 0, so pictures 1 and 2 are sent in
        // that order.
        Steps.click(Steps.row(complain.findViewById(R.id.rl_price), 0, R.id.iv_delete_location));
        complain.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the complaint to be sent", complain::isFinishing, 5000);
        assertEquals(pictures.get(1).getAbsolutePath() + "," + pictures.get(2).getAbsolutePath(),
                store.feedback(me.id).get(0).get("image"));
    }

    @Test
    public void noTextOrNoPhotoIsRefusedAndAtMostSixPhotosGo() throws Exception {
        Store.User me = store.addUser("急躁的人", 1, "郑州市");
        Store.User author = store.addUser("刷屏者", 0, "郑州市");
        FakeImageStore.pictures(8);
        ComplainActivity complain = complainAbout(me, author, "加我微信领红包");
        rowWith(types(complain), R.id.tv_feedback, "其他").findViewById(R.id.tv_feedback).performClick();
        EditText text = complain.findViewById(R.id.et_complain);

        // Text of only spaces counts as no text. Text is checked before photos, so this toast
        // comes first.
        text.setText("  ");
        complain.findViewById(R.id.btn_submit).performClick();
        assertEquals("请说明反馈内容", ShadowToast.getTextOfLatestToast());
        text.setText("一直发广告");
        complain.findViewById(R.id.btn_submit).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        // After both refusals the screen stays open and the store holds no feedback for this user.
        assertFalse(complain.isFinishing());
        assertTrue(store.feedback(me.id).isEmpty());

        complain.findViewById(R.id.iv_add_pic).performClick();
        // Eight pictures are picked, but the sent image list holds six paths, counted by splitting
        // on commas.
        FakeImageStore.pick(complain, 0, 1, 2, 3, 4, 5, 6, 7);
        complain.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the complaint to be sent", complain::isFinishing, 5000);
        Map<String, Object> complaint = store.feedback(me.id).get(0);
        assertEquals("4", complaint.get("type"));
        assertEquals(6, ((String) complaint.get("image")).split(",").length);
    }
}

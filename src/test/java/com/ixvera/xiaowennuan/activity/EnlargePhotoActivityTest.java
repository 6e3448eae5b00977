/*
 * Checks that tapping a photo of a feed post opens the enlarged viewer on that photo. The intent
 * carries all of the post's photo URLs in their original order, the page counter follows swipes as
 * "page/total", and tapping a page closes the viewer.
 */
package com.ixvera.xiaowennuan.activity;

import static com.ixvera.xiaowennuan.Steps.row;
import static com.ixvera.xiaowennuan.Steps.rowWith;
import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A photo of a post in the local feed opens enlarged (EnlargePhotoActivity). */
@RunWith(RobolectricTestRunner.class)
public class EnlargePhotoActivityTest {

    @Test
    public void theTappedPhotoOpensEnlargedAndSwipesThroughThePostsPhotos() {
        Store store = AppDriver.store();
        Store.User me = store.addUser("看图人", 1, "郑州市");
        Store.User author = store.addUser("摄影师", 0, "郑州市");
        Store.User friend = store.addUser("模特", 0, "郑州市");
        // The post carries two photos, the author's and the friend's head images, so the expected
        // URL list is known.
        Peers.post(author, "两张风景照", author.head_img, friend.head_img);
        MainActivity main = discover(me, R.id.tv_local);
        RecyclerView feed = onPage(main, R.id.rcl_local);
        AppDriver.waitFor("the post", () -> texts(feed, R.id.tv_title).contains("两张风景照"), 5000);

        RecyclerView photos = rowWith(feed, R.id.tv_title, "两张风景照").findViewById(R.id.rl_img);
        assertEquals(2, photos.getAdapter().getItemCount());
        // The second photo (index 1) is tapped. The pager opens on item 1, and the counter counts
        // from 1, giving "2/2".
        row(photos, 1).findViewById(R.id.iv_image).performClick();
        EnlargePhotoActivity enlarged = AppDriver.next(EnlargePhotoActivity.class, 3000);
        // The whole list is passed, not just the tapped URL.
        List<String> urls = enlarged.getIntent().getStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO);
        assertEquals(List.of(author.head_img, friend.head_img), urls);
        ViewPager pager = enlarged.findViewById(R.id.preview_pager);
        TextView index = enlarged.findViewById(R.id.tv_enlarge_index);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", index.getText().toString());

        pager.setCurrentItem(0);
        // Moving to page 0 updates the counter to "1/2" at once.
        assertEquals("1/2", index.getText().toString());
        // After a short settle, tapping the shown page finishes the viewer.
        AppDriver.settle(100);
        pager.getChildAt(0).performClick();
        assertTrue(enlarged.isFinishing());
    }
}

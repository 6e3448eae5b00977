/*
 * Tests the search screen reached from the home tab and provides openSearch and search for the
 * profile tests. openSearch returns only after the first load, which lists everyone, so a later
 * search result cannot be confused with it. search types a keyword and fires the keyboard's search
 * action on the box. Results are read from the adapter's data list, not from the rows on screen.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.bean.home.SearchBean;
import com.ixvera.xiaowennuan.ui.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Searching users from the home tab (HOMESEARCH). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** The search screen from the home tab, once it lists everyone (its first load). */
    static SearchActivity openSearch(MainActivity main) {
        HomeFragmentTest.home(main).findViewById(R.id.tv_home_search).performClick();
        SearchActivity search = AppDriver.next(SearchActivity.class, 3000);
        // More than two names is taken as a sign that the unfiltered first load has arrived.
        AppDriver.waitFor("everyone (the first load)", () -> found(search).size() > 2, 3000);
        return search;
    }

    /**
     * The cast is unchecked because the adapter's type parameters are not known at run time. It
     * assumes rcv_view holds a BaseQuickAdapter of SearchBean.
     */
    @SuppressWarnings("unchecked")
    private static List<String> found(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.rcv_view);
        List<String> names = new ArrayList<>();
        for (SearchBean row : ((BaseQuickAdapter<SearchBean, ?>) list.getAdapter()).getData()) {
            names.add(row.getUser_nickname());
        }
        return names;
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void search(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key
        // without a keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchingANicknameListsTheMatchesAndARowOpensTheProfile() {
        Store.User one = AppDriver.store().addUser("寻人甲一", 0, "郑州市"), two = AppDriver.store().addUser("寻人甲二", 1, "北京市");
        Store.User other = AppDriver.store().addUser("寻人乙", 0, "郑州市");
        SearchActivity search = openSearch(AppDriver.startSignedIn(AppDriver.store().addUser("寻人者", 1, "郑州市")));

        search(search, "寻人甲");
        // A nickname part matches both 甲 members, even though they are in different cities, and
        // excludes 寻人乙. The comparison uses sets because the order is not checked.
        AppDriver.waitFor("the two matches", () -> Set.copyOf(found(search)).equals(Set.of(one.nickname, two.nickname)), 3000);
        // A numeric keyword finds the single member with that id.
        search(search, String.valueOf(other.id));
        AppDriver.waitFor("the user with that id", () -> found(search).equals(List.of(other.nickname)), 3000);

        View row = Steps.row(search.findViewById(R.id.rcv_view), 0);
        assertEquals(other.nickname, Steps.text(row, R.id.tv_mine_nick));
        // A member created by addUser shows age 25 and the default self-evaluation text.
        assertEquals("25", Steps.text(row, R.id.tv_mine_age));
        assertEquals("这个人有点懒。没有写自我评价….", Steps.text(row, R.id.tv_self_evaluation));
        row.findViewById(R.id.rl_rootview).performClick();
        OtherPartyActivity profile = AppDriver.next(OtherPartyActivity.class, 3000);
        assertEquals(String.valueOf(other.id), profile.getIntent().getStringExtra("other_user_id"));
        // Opening a profile leaves the search box cleared.
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyViewAndABlankOneListsEveryoneAgain() {
        SearchActivity search = openSearch(AppDriver.startSignedIn(AppDriver.store().addUser("空搜者", 0, "郑州市")));
        View list = search.findViewById(R.id.rcv_view), empty = search.findViewById(R.id.llyt_no_data);

        search(search, "查无此人");
        AppDriver.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.GONE, list.getVisibility());

        // A keyword of spaces counts as blank and lists everyone again. Seeded members such as 小雨
        // are included, but the searcher is not.
        search(search, "   ");
        AppDriver.waitFor("everyone again", () -> list.getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(found(search).contains("小雨"));
        assertTrue(!found(search).contains("空搜者"));
    }
}

/*
 * Drives the discover tab's rose ranking against the in-process Store. Users get charm and rose
 * values set directly, and the ranking for a picked city must order them by roses, not charm.
 * Tapping a row opens that user's profile. Liking someone who already likes me from this list
 * opens the match screen.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import static com.ixvera.xiaowennuan.Steps.rowWith;
import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.pickCity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rose ranking on the discover tab (RoseFragment, status 2). */
@RunWith(RobolectricTestRunner.class)
public class RoseFragmentTest {

    /**
     * Backend state: tests seed users, charm, roses and likes into it and read likes back from it.
     */
    private final Store store = AppDriver.store();

    /**
     * Creates a user with the given charm and rose values: charm is written directly on the user
     * object while holding the store's monitor, and roses go through setRoses.
     */
    private Store.User user(String nick, int sex, String city, long charm, long roses) {
        Store.User u = store.addUser(nick, sex, city);
        synchronized (store) {
            u.charm = charm;
        }
        store.setRoses(u.id, roses);
        return u;
    }

    /**
     * Looks the list up anew on every call so that each poll reads the view currently shown.
     */
    private static RecyclerView ranking(MainActivity main) {
        return onPage(main, R.id.rl_charm);
    }

    @Test
    public void theRoseTabRanksByRoseValueNotCharm() {
        Store.User me = user("玫瑰迷", 1, "东京", 0, 0);
        // Charm and roses are given opposite orders: by charm 阿玲 > 阿美 > 阿珍, by roses 阿珍 (7M) > 阿美
        // (4M) > 阿玲 (1M), so the expected order shows which value ranks.
        user("阿玲", 0, "曼谷", 9_000_000, 1_000_000);
        user("阿珍", 0, "曼谷", 1_000_000, 7_000_000);
        Store.User amei = user("阿美", 0, "曼谷", 5_000_000, 4_000_000);
        MainActivity main = discover(me, R.id.tv_rose);

        pickCity(main, "亚洲", "泰国", "曼谷");
        AppDriver.waitFor("the Bangkok ranking", () -> texts(ranking(main), R.id.tv_name_charm).subList(0, 3)
                .equals(List.of("阿珍", "阿美", "阿玲")), 5000);
        // The rose value is shown as 玫瑰值 followed by the raw number, with no digit grouping.
        assertEquals("玫瑰值7000000", Steps.text(rowWith(ranking(main), R.id.tv_name_charm, "阿珍"), R.id.tv_valueofroses));

        rowWith(ranking(main), R.id.tv_name_charm, "阿美").performClick();
        OtherPartyActivity profile = AppDriver.next(OtherPartyActivity.class, 3000);
        // The profile screen receives the tapped user's numeric id as a string extra.
        assertEquals(String.valueOf(amei.id), profile.getIntent().getStringExtra("other_user_id"));
    }

    @Test
    public void likingSomeoneWhoLikesMeFromTheRoseRankingIsAMatch() {
        Store.User me = user("回应者", 1, "东京", 0, 0);
        Store.User her = user("阿花", 0, "清迈", 10, 300);
        // She likes me first, so my like from the ranking completes a mutual like.
        Peers.like(her, me);
        MainActivity main = discover(me, R.id.tv_rose);
        pickCity(main, "亚洲", "泰国", "清迈");
        AppDriver.waitFor("her row", () -> texts(ranking(main), R.id.tv_name_charm).contains("阿花"), 5000);

        View row = rowWith(ranking(main), R.id.tv_name_charm, "阿花");
        assertEquals("喜欢ta", Steps.text(row, R.id.tv_like_charm));
        row.findViewById(R.id.tv_like_charm).performClick();
        OverallSituationActivity match = AppDriver.next(OverallSituationActivity.class, 5000);
        assertEquals("阿花", match.getIntent().getStringExtra("name"));
        // The like must reach the backend as well as open the match screen.
        assertTrue(store.likes(me.id, her.id));
    }
}

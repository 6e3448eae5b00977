/*
 * Tests the charm ranking on the discover tab against the in-process Store. Users are seeded with
 * a city and a charm value, and the viewer opens the charm sub-tab through DiscoverSteps.discover
 * and picks a city in the three-level city popup. Rows are found by nickname with Steps.rowWith,
 * because the ranking reloads and row positions change. The tests cover the order and the city and
 * sex filters, a like followed by roses paid with a newly set pay password, and three refusals:
 * roses before a like, roses beyond the balance, and liking oneself.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import static com.ixvera.xiaowennuan.Steps.dialog;
import static com.ixvera.xiaowennuan.Steps.find;
import static com.ixvera.xiaowennuan.Steps.payPassword;
import static com.ixvera.xiaowennuan.Steps.popup;
import static com.ixvera.xiaowennuan.Steps.rowWith;
import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.pickCity;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.pickOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.widget.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The charm ranking on the discover tab (CharmFragment, status 1): order, filters, like and roses from a row. */
@RunWith(RobolectricTestRunner.class)
public class CharmFragmentTest {

    /**
     * The store of the app for this test, taken when the test instance is built.
     */
    private final Store store = AppDriver.store();

    /**
     * Charm is written under the store's monitor after the user is added.
     */
    private Store.User user(String nick, int sex, String city, long charm) {
        Store.User u = store.addUser(nick, sex, city);
        synchronized (store) {
            u.charm = charm;
        }
        return u;
    }

    /**
     * The ranking list found under the discover container, since the same ids appear on other
     * tabs.
     */
    private static RecyclerView ranking(MainActivity main) {
        return onPage(main, R.id.rl_charm);
    }

    @Test
    public void theRankingFollowsCharmValuesAndTheCityAndSexFiltersChangeIt() {
        // The male viewer lives elsewhere. Among Osaka's women, charm 9M, 6M and 3M order 美雪, 千夏,
        // 樱子. 健太 is a man, and 远方 has the top charm but lives in London, so neither is listed.
        Store.User me = user("看榜人", 1, "东京", 0);
        user("樱子", 0, "大阪", 3_000_000);
        user("美雪", 0, "大阪", 9_000_000);
        user("千夏", 0, "大阪", 6_000_000);
        user("健太", 1, "大阪", 50_000_000);
        user("远方", 0, "伦敦", 99_000_000);
        MainActivity main = discover(me, R.id.tv_charm);

        pickCity(main, "亚洲", "日本", "大阪");
        assertEquals("大阪", ((TextView) onPage(main, R.id.tv_address)).getText().toString());
        AppDriver.waitFor("the Osaka ranking", () -> texts(ranking(main), R.id.tv_name_charm).indexOf("美雪") == 0, 5000);
        List<String> women = texts(ranking(main), R.id.tv_name_charm);
        assertEquals(List.of("美雪", "千夏", "樱子"), women.subList(0, 3));
        assertFalse(women.contains("健太"));
        assertFalse(women.contains("远方"));
        View first = rowWith(ranking(main), R.id.tv_name_charm, "美雪");
        assertEquals("魅力值9000000", Steps.text(first, R.id.tv_charm_value));
        // The first row carries the crown.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_crown).getVisibility());

        // 只看男士 switches the ranking to men, where 健太 leads.
        pickOption(main, R.id.ll_charm_value, "只看男士");
        AppDriver.waitFor("the men of Osaka", () -> texts(ranking(main), R.id.tv_name_charm).indexOf("健太") == 0, 5000);
        assertFalse(texts(ranking(main), R.id.tv_name_charm).contains("美雪"));
        assertEquals("只看男士", ((TextView) onPage(main, R.id.tv_sex)).getText().toString());
    }

    @Test
    public void likingARowThenSendingRosesWithANewPayPassword() {
        Store.User me = user("送花人", 1, "首尔", 0);
        // A balance of 200 roses.
        store.setRoses(me.id, 200);
        Store.User her = user("智妍", 0, "首尔", 800);
        MainActivity main = discover(me, R.id.tv_charm);
        pickCity(main, "亚洲", "韩国", "首尔");
        AppDriver.waitFor("her row", () -> texts(ranking(main), R.id.tv_name_charm).contains("智妍"), 5000);

        rowWith(ranking(main), R.id.tv_name_charm, "智妍").findViewById(R.id.tv_like_charm).performClick();
        AppDriver.waitFor("the like", () -> store.likes(me.id, her.id), 5000);
        AppDriver.waitFor("the row to show the like", () -> "已喜欢".equals(Steps.text(rowWith(ranking(main), R.id.tv_name_charm, "智妍"), R.id.tv_like_charm)), 5000);
        AppDriver.quiet();   // the reloaded ranking: its row has the like, not just the button's text

        // no pay password yet: the row offers to set one
        rowWith(ranking(main), R.id.tv_name_charm, "智妍").findViewById(R.id.tv_send_flowers_charm).performClick();
        // Accepts the offer to set a pay password, which opens ChangePassconfirmActivity.
        Steps.answer("确定");
        ChangePassconfirmActivity setPass = AppDriver.next(ChangePassconfirmActivity.class, 3000);
        ((PasswordEditText) setPass.findViewById(R.id.passwordEdt)).setText("135790");
        AppDriver.waitFor("the pay password", () -> setPass.isFinishing(), 5000);
        // Once the password is set, the local flag reads "2".
        assertEquals("2", App.mPreferenceProvider.getIsPassword());

        rowWith(ranking(main), R.id.tv_name_charm, "智妍").findViewById(R.id.tv_send_flowers_charm).performClick();
        View roses = dialog().getWindow().getDecorView();
        // The rose dialog shows the full balance of 200.
        assertEquals("200", ((TextView) roses.findViewById(R.id.tv_roles_num)).getText().toString());
        // This option costs 99 roses: the balance goes from 200 to 101.
        roses.findViewById(R.id.iv_two_roles).performClick();
        roses.findViewById(R.id.tv_send_rolse).performClick();
        // Pays with the password just set.
        payPassword("135790");
        AppDriver.waitFor("the roses to go", () -> store.roses(me.id) == 101, 5000);
        AppDriver.waitFor("the success popup", () -> find(popup().getContentView(), "赠送成功！") != null, 5000);
    }

    @Test
    public void rosesBeforeALikeMoreRosesThanTheBalanceAndLikingOneselfAreRefused() {
        // The pay password is set both on the server and in the local flag, so no set-up prompt
        // appears. The balance of 10 is below the 99 that the two-roses option costs.
        Store.User me = user("急性子", 1, "釜山", 50);
        store.setRoses(me.id, 10);
        store.setPayPass(me.id, "246810");
        App.mPreferenceProvider.setIsPassword("2");
        Store.User her = user("秀晶", 0, "釜山", 400);
        MainActivity main = discover(me, R.id.tv_charm);
        pickCity(main, "亚洲", "韩国", "釜山");
        AppDriver.waitFor("her row", () -> texts(ranking(main), R.id.tv_name_charm).contains("秀晶"), 5000);

        rowWith(ranking(main), R.id.tv_name_charm, "秀晶").findViewById(R.id.tv_send_flowers_charm).performClick();
        // The refusal is immediate, so it is read without waiting.
        assertEquals("你还没喜欢对方，无法发送玫瑰", ShadowToast.getTextOfLatestToast());

        rowWith(ranking(main), R.id.tv_name_charm, "秀晶").findViewById(R.id.tv_like_charm).performClick();
        AppDriver.waitFor("the like", () -> store.likes(me.id, her.id), 5000);
        AppDriver.waitFor("the row to show the like", () -> "已喜欢".equals(Steps.text(rowWith(ranking(main), R.id.tv_name_charm, "秀晶"), R.id.tv_like_charm)), 5000);
        AppDriver.quiet();   // the reloaded ranking: its row has the like, not just the button's text
        rowWith(ranking(main), R.id.tv_name_charm, "秀晶").findViewById(R.id.tv_send_flowers_charm).performClick();
        View roses = dialog().getWindow().getDecorView();
        roses.findViewById(R.id.iv_two_roles).performClick();
        roses.findViewById(R.id.tv_send_rolse).performClick();
        AppDriver.waitFor("the balance check", () -> "余额不足，请去充值！".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // The balance is unchanged after the refusal.
        assertEquals(10, store.roses(me.id));

        // Under the men filter the viewer, a man in 釜山, appears in his own ranking.
        pickOption(main, R.id.ll_charm_value, "只看男士");
        AppDriver.waitFor("my own row", () -> texts(ranking(main), R.id.tv_name_charm).contains("急性子"), 5000);
        rowWith(ranking(main), R.id.tv_name_charm, "急性子").findViewById(R.id.tv_like_charm).performClick();
        AppDriver.waitFor("the refusal", () -> "不能喜欢自己".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // No like from the viewer to himself is stored.
        assertFalse(store.likes(me.id, me.id));
    }
}

/*
 * Robolectric tests sign a user into the app and walk from the message tab into the system-notice
 * screen. They check what that screen's list renders from backend state seeded through the store
 * and the peer helpers. Each test seeds a like, a rose gift and a proposal, or nothing, and opens
 * the screen through notices. It then waits for the adapter or the empty panel and reads views by
 * id.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The system notices (MESSAGELIST) from the message tab's 系统通知. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveCustomerServiceActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own freshly added
     * user.
     */
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");

    /**
     * The system-notice entry sits inside the message tab, so the tab is clicked first. The method
     * then waits up to 3000 ms for the next started activity of the expected class.
     */
    private static ExclusiveCustomerServiceActivity notices(MainActivity main) {
        main.findViewById(R.id.rb_main_message).performClick();
        main.findViewById(R.id.tv_system_notice).performClick();
        return AppDriver.next(ExclusiveCustomerServiceActivity.class, 3000);
    }

    private static String text(RecyclerView list, int row, int id) {
        return Steps.text(Steps.row(list, row), id);
    }

    @Test
    public void herLikeRosesAndDateShowNewestFirstAndHerAvatarOpensHerProfile() {
        Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");
        AppDriver.store().setRoses(her.id, 10);
        Peers.like(her, me);
        Peers.roses(her, me, 5);
        Peers.propose(her, me, "看电影", "2099-05-01 19:30");

        RecyclerView list = notices(AppDriver.startSignedIn(me)).findViewById(R.id.id_recycler);
        // Three items are expected, one each for the like, the roses and the proposal. Checking
        // the adapter for null first keeps the lambda from failing before the list has been given
        // one.
        AppDriver.waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 5000);
        // The proposal was seeded last and shows in row 0; the like was seeded first and shows in
        // row 2. This bears out newest-first order.
        assertEquals("约会邀请", text(list, 0, R.id.tv_title));
        assertEquals("小雪邀请你：看电影", text(list, 0, R.id.tv_content));
        assertEquals("收到玫瑰", text(list, 1, R.id.tv_title));
        assertEquals("有人喜欢了你", text(list, 2, R.id.tv_title));
        assertEquals("小雪", text(list, 2, R.id.tv_nick_name));

        // The avatar in the like row opens her profile and carries her id as a string extra.
        Steps.row(list, 2, R.id.riv_imge01).performClick();
        assertEquals(String.valueOf(her.id), AppDriver.next(OtherPartyActivity.class, 3000).getIntent().getStringExtra("other_user_id"));
    }

    @Test
    public void withoutNoticesTheEmptyPanelShows() {
        ExclusiveCustomerServiceActivity notices = notices(AppDriver.startSignedIn(me));
        View empty = notices.findViewById(R.id.llyt_no_data);
        // The panel shows only after the load finishes, so the test waits instead of asserting at
        // once. The recycler is hidden in that state.
        AppDriver.waitFor("the empty panel", () -> empty.getVisibility() == View.VISIBLE, 5000);
        assertEquals("~暂无系统消息~", Steps.text(notices, R.id.tv_no_data));
        assertEquals(View.GONE, notices.findViewById(R.id.id_recycler).getVisibility());
    }
}

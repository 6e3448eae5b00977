/*
 * Tests cover the friends list reached from the message tab, where only users who like each other
 * count as friends. The @Before step matches me with her, so every test starts with exactly one
 * friend. The public static friends helper navigates there and waits for a given row count. The
 * tests check each row's text and its profile and chat buttons, and sending roses behind a pay
 * password. They also check the offer to set a password when none exists, and the refusal shown to
 * a sealed account.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.activity.SealCheckTest;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The friends list (mutual likes), reached from the message tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendsListActivityTest {
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");

    @Before
    public void weAreFriends() {
        Peers.match(me, her);
    }

    /** My friends, from the message tab, once the list holds rows. */
    public static RecyclerView friends(MainActivity main, int rows) {
        main.findViewById(R.id.rb_main_message).performClick();
        main.findViewById(R.id.tv_my_friends).performClick();
        FriendsListActivity friends = AppDriver.next(FriendsListActivity.class, 3000);
        RecyclerView list = friends.findViewById(R.id.id_recycle_list);
        // The exact count is both the sync point and a check: a list that never reaches rows fails
        // after 5000 ms.
        AppDriver.waitFor("the friends list", () -> list.getAdapter().getItemCount() == rows, 5000);
        return list;
    }

    @Test
    public void onlyMutualLikesAreFriendsAndTheRowOpensProfileAndChat() {
        // someone I only like is no friend
        Peers.like(me, AppDriver.store().addUser("路人", 0, "郑州市"));
        her.charm = 88;
        AppDriver.store().setRoses(her.id, 7);
        RecyclerView list = friends(AppDriver.startSignedIn(me), 1);
        assertEquals("小雪", Steps.text(Steps.row(list, 0), R.id.tv_mine_nick));
        // her charm and rose value, as her profile and the home list show them
        assertEquals("魅力值" + AppDriver.store().user(her.id).charm, Steps.text(Steps.row(list, 0), R.id.tv_mine_charm_value));
        assertEquals("玫瑰值" + AppDriver.store().roses(her.id), Steps.text(Steps.row(list, 0), R.id.tv_mine_roles_value));

        Steps.row(list, 0, R.id.riv_header).performClick();
        assertEquals(String.valueOf(her.id), AppDriver.next(OtherPartyActivity.class, 5000).getIntent().getStringExtra("other_user_id"));
        Steps.row(list, 0, R.id.tv_send_message).performClick();
        // The chat screen receives her chat id, as Peers.im maps it, under the userId extra.
        assertEquals(Peers.im(her), AppDriver.next(EmChatActivity.class, 5000).getIntent().getStringExtra("userId"));
    }

    @Test
    public void rosesFromARowAfterThePayPassword() {
        AppDriver.store().setRoses(me.id, 30);
        AppDriver.store().setPayPass(me.id, "112233");
        MainActivity main = AppDriver.startSignedIn(me);
        // "2" is the value the pay-password tests show the app storing once a password exists.
        // Without it, the gift flow would follow the no-password path covered by the next test.
        App.mPreferenceProvider.setIsPassword("2");
        // The balance arrives after sign-in. Waiting for "30" makes the gift dialog show the full
        // balance.
        AppDriver.waitFor("my balance", () -> "30".equals(App.mPreferenceProvider.getUserMoney()), 5000);
        RecyclerView list = friends(main, 1);
        Steps.row(list, 0, R.id.tv_send_roles).performClick();
        Dialog dialog = Steps.dialog();
        assertEquals("30", ((TextView) dialog.findViewById(R.id.tv_roles_num)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_roles_num)).setText("20");
        dialog.findViewById(R.id.tv_send_rolse).performClick();
        Steps.payPassword("112233");
        // The gift is also announced over chat as a command message with this action, and exactly
        // one is expected.
        AppDriver.waitFor("the gift told to her", () -> ChatStore.getCmdMessages(Peers.im(her), "com.xwn.sendroles").size() == 1, 5000);
        // 30 minus the 20 sent leaves 10 for me. Her roses were never set here, so she ends with
        // the 20 received.
        assertEquals(10, AppDriver.store().roses(me.id));
        assertEquals(20, AppDriver.store().roses(her.id));
    }

    @Test
    public void withoutAPayPasswordRosesOfferToSetOne() {
        RecyclerView list = friends(AppDriver.startSignedIn(me), 1);
        Steps.row(list, 0, R.id.tv_send_roles).performClick();
        // The dialog is found by its message text, and its positive button leads to the
        // set-password screen.
        Steps.dialog("您还没设置支付密码是否去设置？").findViewById(R.id.tv_alert_pos).performClick();
        assertEquals("settingpass", AppDriver.next(ChangePassconfirmActivity.class, 3000).getIntent().getStringExtra("settingpass"));
    }

    @Test
    public void aSealedAccountCannotOpenAFriend() {
        AppDriver.store().setBanned(me.id, true, "发布违规内容");
        MainActivity main = AppDriver.startSignedIn(me);
        // The ban notice shows at sign-in and is dismissed first so the tab can be used.
        SealCheckTest.banNotice("发布违规内容").findViewById(R.id.iv_quit).performClick();
        RecyclerView list = friends(main, 1);
        Steps.row(list, 0, R.id.rootLayout).performClick();
        AppDriver.waitFor("the refusal", () -> "您的账号因为发布违规内容已被禁用".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A null here means the row click started no activity; only the toast appeared.
        assertNull(AppDriver.nextStarted());
    }
}

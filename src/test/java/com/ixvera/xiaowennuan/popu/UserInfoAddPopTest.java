/*
 * Tests the ⋯ menu on another user's profile. The account's VIP flag is set in the store before
 * sign-in. Once the account is loaded, the profile is opened and menu items are tapped, confirmed
 * in the follow-up dialog, and checked by toast. Results are read back from backend calls and the
 * chat blacklist. Without VIP, every item except the report item shows a VIP popup and changes
 * nothing. The last two tests check that the window dimming and the target user belong to the
 * profile the menu was opened on.
 */
package com.ixvera.xiaowennuan.popu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.activity.ComplainActivity;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivityTest;
import com.ixvera.xiaowennuan.ui.activity.mine.VIPCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The profile's ⋯ menu (上线提醒, 删除记录, 加入黑名单, 投诉, 对ta隐身) and its VIP gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class UserInfoAddPopTest {

    /**
     * The VIP flag is stored before sign-in. Sign-in is done once the stored user type is nonzero
     * exactly when vip is true and a money value has been saved.
     */
    private static MainActivity start(Store.User me, boolean vip) {
        AppDriver.store().setVip(me.id, vip);
        MainActivity main = AppDriver.startSignedIn(me);
        AppDriver.waitFor("my account", () -> (App.mPreferenceProvider.getUserType() != 0) == vip
                && App.mPreferenceProvider.getUserMoney() != null && !App.mPreferenceProvider.getUserMoney().isEmpty(), 3000);
        return main;
    }

    /** Opens the ⋯ menu and taps an item. */
    private static void menu(OtherPartyActivity profile, int item) {
        profile.findViewById(R.id.iv_right_clike).performClick();
        PopupWindow menu = Steps.popup();
        menu.getContentView().findViewById(item).performClick();
        // Each item tap closes the menu.
        assertFalse(menu.isShowing());
    }

    private static void toast(String text) {
        AppDriver.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    /** Whether a list the backend gives `as` names user (by id or from_id). */
    private static boolean lists(JsonElement data, Store.User user) {
        // Backend lists come either as a bare array or as an object with a "data" array.
        JsonArray rows = data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("data");
        for (JsonElement row : rows) {
            // Rows that name a counterpart in from_id are matched on it, and other rows on id.
            JsonElement id = row.getAsJsonObject().has("from_id") ? row.getAsJsonObject().get("from_id") : row.getAsJsonObject().get("id");
            if (id.getAsInt() == user.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches as one user for the other user's id and reports whether the result lists them.
     */
    private static boolean finds(Store.User as, Store.User whom) {
        return lists(Peers.call(as, NetUrlUtils.HOMESEARCH, "search", whom.id), whom);
    }

    @Test
    public void aVipSetsAnOnlineReminderDeletesTheVisitRecordAndReports() {
        Store.User her = AppDriver.store().addUser("菜单她", 0, "郑州市"), me = AppDriver.store().addUser("菜单会员", 1, "郑州市");
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(start(me, true), her);
        // Opening the profile records a visit, which the delete item later removes.
        assertTrue(OtherPartyActivityTest.viewed(her, me));

        // This item adds an online reminder, as the toast and the reminder list show.
        menu(profile, R.id.tv_send_chat_groud);
        toast("已添加上线提醒");
        assertTrue(lists(Peers.call(me, NetUrlUtils.SHANGXIANTIXING), her));

        menu(profile, R.id.tv_add_friend);
        Steps.answer("确定要删除该记录吗！", "确定");
        toast("删除成功");
        assertFalse(OtherPartyActivityTest.viewed(her, me));

        // The report item needs no confirmation and opens the complaint screen with her id as
        // "id".
        menu(profile, R.id.tv_add_toshu);
        ComplainActivity complain = AppDriver.next(ComplainActivity.class, 3000);
        assertEquals(her.id, complain.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aVipHidesFromAndBlacklistsAUserOnTheServerAndInChat() {
        Store.User her = AppDriver.store().addUser("拉黑她", 0, "郑州市"), me = AppDriver.store().addUser("拉黑会员", 1, "郑州市");
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(start(me, true), her);
        // Before hiding, she can find me by search.
        assertTrue(finds(her, me));

        menu(profile, R.id.tv_add_yinshen);
        Steps.answer("确定要对ta隐身吗？", "确定");
        toast("已对其隐身");
        assertFalse(finds(her, me));    // she no longer finds me
        assertTrue(finds(me, her));     // I still find her

        menu(profile, R.id.tv_add_blacklist);
        Steps.answer("确定要将ta加入黑名单？", "确定");
        toast("已加入黑名单");
        assertTrue(lists(Peers.call(me, NetUrlUtils.BLACKLIST), her));
        // The blacklist is kept both on the server and in the chat SDK's blacklist.
        assertTrue(ChatStore.getBlackList(Peers.im(me)).contains(Peers.im(her)));
        assertFalse(finds(me, her));
    }

    @Test
    public void withoutVipEveryGatedItemOffersVipAndChangesNothing() {
        Store.User her = AppDriver.store().addUser("非会员看她", 0, "郑州市"), me = AppDriver.store().addUser("非会员", 1, "郑州市");
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(start(me, false), her);

        // The report item is left out, since it opens the complaint screen for non-VIPs too, as
        // shown above. Each gated item shows a VIP popup that closes on iv_quit.
        for (int item : new int[]{R.id.tv_send_chat_groud, R.id.tv_add_friend, R.id.tv_add_blacklist, R.id.tv_add_yinshen}) {
            menu(profile, item);
            PopupWindow vip = shadowOf(AppDriver.app()).getLatestPopupWindow();
            assertTrue(vip.isShowing());
            vip.getContentView().findViewById(R.id.iv_quit).performClick();
            assertFalse(vip.isShowing());
        }
        // After settling, the reminder list, visit record, searches and chat blacklist are all
        // unchanged.
        AppDriver.settle(300);
        assertFalse(lists(Peers.call(me, NetUrlUtils.SHANGXIANTIXING), her));
        assertTrue(OtherPartyActivityTest.viewed(her, me));
        assertTrue(finds(her, me));
        assertTrue(finds(me, her));
        assertTrue(ChatStore.getBlackList(Peers.im(me)).isEmpty());

        menu(profile, R.id.tv_add_blacklist);
        // The VIP popup's other button opens the VIP center.
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_dredge).performClick();
        AppDriver.next(VIPCenterActivity.class, 3000);
    }

    @Test
    public void theMenuDimsTheProfileItIsOpenedOnEvenAfterAnEarlierProfileClosed() {
        Store.User first = AppDriver.store().addUser("先看她", 0, "郑州市"), second = AppDriver.store().addUser("再看她", 0, "郑州市");
        MainActivity main = start(AppDriver.store().addUser("连看者", 1, "郑州市"), false);
        OtherPartyActivity one = OtherPartyActivityTest.openProfile(main, first);
        one.finish();
        OtherPartyActivity two = OtherPartyActivityTest.openProfile(main, second);

        two.findViewById(R.id.iv_right_clike).performClick();
        // Opening the menu dims the second profile's window to 0.6, and dismissing it restores 1,
        // though an earlier profile was opened and finished first.
        assertEquals(0.6f, two.getWindow().getAttributes().alpha, 0.001f);
        shadowOf(AppDriver.app()).getLatestPopupWindow().dismiss();
        assertEquals(1f, two.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void aProfileOpenedOverAnotherHasItsOwnMenuAndTheOneBelowKeepsItsOwn() {
        Store.User first = AppDriver.store().addUser("底下的她", 0, "郑州市"), second = AppDriver.store().addUser("上面的她", 0, "郑州市");
        Store.User me = AppDriver.store().addUser("叠看会员", 1, "郑州市");
        MainActivity main = start(me, true);
        OtherPartyActivity one = OtherPartyActivityTest.openProfile(main, first);
        one.findViewById(R.id.iv_right_clike).performClick();
        Steps.popup().dismiss();
        OtherPartyActivity two = OtherPartyActivityTest.openProfile(main, second);

        two.findViewById(R.id.iv_right_clike).performClick();
        assertEquals(0.6f, two.getWindow().getAttributes().alpha, 0.001f);
        // The profile underneath keeps full alpha while the top one is dimmed.
        assertEquals(1f, one.getWindow().getAttributes().alpha, 0.001f);
        Steps.popup().dismiss();
        two.finish();

        // After the top profile finishes, the lower profile's menu still acts on its own user.
        menu(one, R.id.tv_add_blacklist);
        Steps.answer("确定要将ta加入黑名单？", "确定");
        toast("已加入黑名单");
        assertTrue(lists(Peers.call(me, NetUrlUtils.BLACKLIST), first));
    }
}

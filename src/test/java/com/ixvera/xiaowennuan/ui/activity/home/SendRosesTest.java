/*
 * Tests sending roses from a profile. The sender is given a rose balance, likes the receiver,
 * signs in and opens her profile. roseDialog taps the rose button; when the app has no pay
 * password for the user, it sets one first and taps again. The amount is confirmed with the pay
 * password, and result() finds the result popup. Outcomes are checked in the store's balances, the
 * receiver's ROLSEJILU records, the chat command she receives, and the sender's balance cached in
 * the app's preferences.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.hyphenate.chat.ChatStore;
import com.hyphenate.chat.EMMessage;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatHost;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivity;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivityTest;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRechargeActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineSettingActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sending roses from a profile (rose dialog, pay password, ZENGSONGLIWU, the chat notice, the result popup). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SendRosesTest {
    /**
     * The password set whenever the app asks for one, then typed into the pay prompt, so the two
     * always match.
     */
    private static final String PASSWORD = "135790";

    /** I (holding roses) have liked her, and open her profile. */
    private static OtherPartyActivity likedProfile(Store.User me, Store.User her, long roses) {
        // The balance and the like are written to the store before sign-in, so the app's first
        // account load already carries them.
        AppDriver.store().setRoses(me.id, roses);
        Peers.like(me, her);
        return likedProfile(AppDriver.startSignedIn(me), her, roses);
    }

    /** From the main screen, signed in with that balance, her profile, once the like status shows. */
    private static OtherPartyActivity likedProfile(MainActivity main, Store.User her, long roses) {
        // Waits until the app's cached balance equals the seed, for example "200", so the rose
        // dialog shows the right total.
        AppDriver.waitFor("my balance", () -> String.valueOf(roses).equals(App.mPreferenceProvider.getUserMoney()), 3000);
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(main, her);
        // The status must have loaded (non-empty) and must not be 喜欢ta, meaning a like already
        // exists.
        AppDriver.waitFor("the like status", () -> !"喜欢ta".equals(OverallSituationActivityTest.button(profile))
                && OverallSituationActivityTest.button(profile).length() > 0, 3000);
        return profile;
    }

    /** Taps 送玫瑰; a user without a pay password is asked to set one first, and does. */
    private static Dialog roseDialog(OtherPartyActivity profile) {
        AppDriver.settle(600);   // a moment after the last tap (the button drops taps within 500 ms)
        profile.findViewById(R.id.rl_send_roles).performClick();
        Dialog shown = Steps.dialog();
        // A dialog holding the send button is the rose dialog; any other dialog is the prompt
        // about a missing pay password.
        if (shown.findViewById(R.id.tv_send_rolse) != null) {
            return shown;
        }
        Steps.answer("您还没设置支付密码是否去设置？", "确定");
        ChangePassconfirmActivity setting = AppDriver.next(ChangePassconfirmActivity.class, 3000);
        ((EditText) setting.findViewById(R.id.passwordEdt)).setText(PASSWORD);
        // Entering the password is enough for the setting screen to save and finish. Afterwards
        // the app's password flag reads "2".
        AppDriver.waitFor("the password set", setting::isFinishing, 3000);
        assertEquals("2", App.mPreferenceProvider.getIsPassword());
        // The second call taps again, and with a password now set it gets the rose dialog.
        return roseDialog(profile);
    }

    /** The result popup (SendRolseStatusPopup). */
    private static View result() {
        // A one-element array carries the popup's content out of the lambda, which can capture
        // only effectively final locals.
        View[] shown = new View[1];
        AppDriver.waitFor("the result", () -> {
            PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
            // The wait passes only for a showing popup that contains tv_send_status, so other
            // popups are skipped.
            return popup != null && popup.isShowing() && (shown[0] = popup.getContentView()).findViewById(R.id.tv_send_status) != null;
        }, 3000);
        return shown[0];
    }

    private static boolean records(Store.User of, int status, Store.User from, String number) {
        // Scans page 1 of her records with the given status for a row from `from` whose
        // change_score, read as text, equals number. For example, status 3 and "99" after a
        // delivered gift.
        for (JsonElement row : Peers.call(of, NetUrlUtils.ROLSEJILU, "status", status, "page", 1).getAsJsonObject().getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("from_id").getAsInt() == from.id && row.getAsJsonObject().get("change_score").getAsString().equals(number)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFriendSendsRosesAfterSettingAPayPasswordAndTheyArrive() {
        Store.User her = AppDriver.store().addUser("收花她", 0, "郑州市"), me = AppDriver.store().addUser("送花他", 1, "郑州市");
        // The like is mutual, so the roses are delivered at once instead of waiting as pending.
        Peers.like(her, me);   // she likes me too
        OtherPartyActivity profile = likedProfile(me, her, 200);

        Dialog roses = roseDialog(profile);
        assertEquals("200", Steps.text(roses.getWindow().getDecorView(), R.id.tv_roles_num));
        // The shortcut sets 99 roses. The balance of 200 covers it, leaving 200 - 99 = 101 for me
        // and 99 for her.
        roses.findViewById(R.id.iv_two_roles).performClick();
        assertEquals("99", Steps.text(roses.getWindow().getDecorView(), R.id.et_roles_num));
        roses.findViewById(R.id.tv_send_rolse).performClick();
        // The rose dialog closes before the pay password is asked for.
        assertTrue(!roses.isShowing());
        Steps.payPassword(PASSWORD);

        View done = result();
        assertEquals("赠送成功！", Steps.text(done, R.id.tv_send_status));
        assertEquals(her.nickname, Steps.text(done, R.id.tv_nick));
        assertEquals(101, AppDriver.store().roses(me.id));
        assertEquals(99, AppDriver.store().roses(her.id));
        assertTrue(records(her, 3, me, "99"));
        List<EMMessage> told = ChatStore.getCmdMessages(Peers.im(her), "com.xwn.sendroles");
        assertEquals(1, told.size());
        // The notice carries the amount and my id and nickname as message attributes.
        assertEquals("99", told.get(0).getStringAttribute("em_rose_num", ""));
        assertEquals(String.valueOf(me.id), told.get(0).getStringAttribute("em_userid", ""));
        assertEquals(me.nickname, told.get(0).getStringAttribute("em_nickname", ""));
        // The app refreshes its cached balance to the new 101.
        AppDriver.waitFor("my new balance", () -> "101".equals(App.mPreferenceProvider.getUserMoney()), 3000);
        done.findViewById(R.id.tv_send).performClick();
        // The popup's button closes it.
        assertTrue(!shadowOf(AppDriver.app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void afterSigningOutAndInAgainAPayPasswordSetWhenAskedSendsRoses() {
        Store.User her = AppDriver.store().addUser("重登她", 0, "郑州市"), me = AppDriver.store().addUser("重登他", 1, "郑州市");
        // The store holds a pay password different from PASSWORD, and the user has 20 roses. The
        // user then signs out through settings and back in through the WeChat login flow driven by
        // WeChatHost.
        AppDriver.store().setPayPass(me.id, "112233");
        AppDriver.store().setRoses(me.id, 20);
        Peers.like(me, her);
        WeChatHost.install();
        MineSettingActivity settings = MineTab.settings(MineTab.start(me));
        Steps.click(settings.findViewById(R.id.tv_existLogin));
        Steps.answer("确定");
        WeChatLoginActivity login = AppDriver.next(WeChatLoginActivity.class, 3000);
        WeChatLoginActivityTest.tapWeChatLogin(login, true);
        WeChatHost.authorize(WeChatHost.codeOf(me.openid));

        // the app no longer knows of the password: it asks for one, and the new one pays
        Dialog roses = roseDialog(likedProfile(AppDriver.next(MainActivity.class, 5000), her, 20));
        roses.findViewById(R.id.tv_send_rolse).performClick();   // 1 rose
        Steps.payPassword(PASSWORD);
        assertEquals("赠送成功！", Steps.text(result(), R.id.tv_send_status));
        // The newly set password replaced the stored one, and 20 - 1 = 19 roses remain.
        assertEquals(PASSWORD, AppDriver.store().user(me.id).paypass);
        assertEquals(19, AppDriver.store().roses(me.id));
    }

    @Test
    public void rosesSentBeforeTheyLikeMeBackWaitAsPending() {
        Store.User her = AppDriver.store().addUser("待收她", 0, "郑州市"), me = AppDriver.store().addUser("先送他", 1, "郑州市");
        OtherPartyActivity profile = likedProfile(me, her, 30);
        Dialog roses = roseDialog(profile);
        View dialog = roses.getWindow().getDecorView();
        // Starting from 1, two adds give 3 and one reduce gives 2.
        roses.findViewById(R.id.tv_add).performClick();
        roses.findViewById(R.id.tv_add).performClick();
        assertEquals("3", Steps.text(dialog, R.id.et_roles_num));
        roses.findViewById(R.id.tv_reduce).performClick();
        assertEquals("2", Steps.text(dialog, R.id.et_roles_num));
        roses.findViewById(R.id.tv_send_rolse).performClick();
        Steps.payPassword(PASSWORD);

        assertEquals("赠送成功！", Steps.text(result(), R.id.tv_send_status));
        // The like is one-sided, so 30 - 2 = 28 remain for me, her balance stays 0, and her record
        // for the 2 roses has status 2.
        assertEquals(28, AppDriver.store().roses(me.id));
        assertEquals(0, AppDriver.store().roses(her.id));
        assertTrue(records(her, 2, me, "2"));
    }

    @Test
    public void moreRosesThanTheBalanceAreRefusedBeforeThePayPassword() {
        Store.User her = AppDriver.store().addUser("贵花她", 0, "郑州市"), me = AppDriver.store().addUser("穷送他", 1, "郑州市");
        OtherPartyActivity profile = likedProfile(me, her, 50);
        Dialog roses = roseDialog(profile);
        roses.findViewById(R.id.iv_two_roles).performClick();   // 99 of 50
        roses.findViewById(R.id.tv_send_rolse).performClick();
        // The refusal comes before the pay prompt: the dialog stays open and no fragment tagged
        // Pay exists.
        assertEquals("余额不足，请去充值！", ShadowToast.getTextOfLatestToast());
        assertTrue(roses.isShowing());
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("Pay"));

        // The dialog's recharge link opens the recharge screen and leaves the balance of 50
        // untouched.
        roses.findViewById(R.id.tv_go_pay).performClick();
        AppDriver.next(MineRechargeActivity.class, 3000);
        assertEquals(50, AppDriver.store().roses(me.id));
    }

    @Test
    public void aWrongPayPasswordFailsAndOffersARecharge() {
        Store.User her = AppDriver.store().addUser("错密她", 0, "郑州市"), me = AppDriver.store().addUser("错密他", 1, "郑州市");
        OtherPartyActivity profile = likedProfile(me, her, 50);
        Dialog roses = roseDialog(profile);
        roses.findViewById(R.id.tv_send_rolse).performClick();   // 1 rose
        Steps.payPassword("000000");

        View failed = result();
        assertEquals("赠送失败！", Steps.text(failed, R.id.tv_send_status));
        // The failure popup shows the reason in its tv_nick field, and its button reads 立即充值 and
        // opens the recharge screen.
        assertEquals("提示：支付密码错误!", Steps.text(failed, R.id.tv_nick));
        assertEquals("立即充值", Steps.text(failed, R.id.tv_send));
        failed.findViewById(R.id.tv_send).performClick();
        AppDriver.next(MineRechargeActivity.class, 3000);
        // A failed payment keeps the balance and sends her no rose notice.
        assertEquals(50, AppDriver.store().roses(me.id));
        assertTrue(ChatStore.getCmdMessages(Peers.im(her), "com.xwn.sendroles").isEmpty());
    }

    @Test
    public void rosesNeedALikeFirst() {
        Store.User her = AppDriver.store().addUser("未喜她", 0, "郑州市"), me = AppDriver.store().addUser("未喜他", 1, "郑州市");
        AppDriver.store().setRoses(me.id, 50);
        OtherPartyActivity profile = OtherPartyActivityTest.openProfile(AppDriver.startSignedIn(me), her);
        AppDriver.waitFor("the like button", () -> "喜欢ta".equals(OverallSituationActivityTest.button(profile)), 3000);
        // Without a like the rose button only shows the refusal toast, and the balance stays at
        // 50.
        profile.findViewById(R.id.rl_send_roles).performClick();
        AppDriver.waitFor("the refusal", () -> "您还没喜欢对方，无法发送玫瑰".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals(50, AppDriver.store().roses(me.id));
    }
}

/*
 * Tests daily sign-in from the mine tab: the sign data load, one sign-in a day, the reward, the
 * day count and the tab's label. openSignIn waits until the shown balance matches the Store before
 * returning. One test seeds yesterday's sign-in and signs today; one signs twice on the same day;
 * one follows the rose link into the wallet.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Daily sign-in (GETSIGNDATA, SIGHNGO once a day, the reward it adds, the mine tab's label). */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private static SignInActivity openSignIn(Store.User me) {
        // Starts a fresh tab for tests that do not need to watch it afterwards.
        return openSignIn(MineTab.start(me), me);
    }

    private static SignInActivity openSignIn(MineFragment tab, Store.User me) {
        SignInActivity sign = MineTab.open(tab, R.id.tv_mine_sign, SignInActivity.class);
        // The balance label matching the Store's roses marks the sign data as loaded; quiet then
        // lets remaining work finish.
        AppDriver.waitFor("the sign data", () -> Steps.text(sign, R.id.tv_roles_num).equals("" + AppDriver.store().roses(me.id)), 10000);
        AppDriver.quiet();
        return sign;
    }

    @Test
    public void signingInAddsTheRewardAndCountsTheDay() {
        Store.User me = AppDriver.store().addUser("江离", 1, "郑州市");
        AppDriver.store().setRoses(me.id, 5);
        // signDays is keyed by ISO date with an epoch-seconds value; one entry for yesterday makes
        // the count start at 1.
        me.signDays.put(LocalDate.now().minusDays(1).toString(), System.currentTimeMillis() / 1000 - 86400);
        MineFragment tab = MineTab.start(me);
        SignInActivity sign = openSignIn(tab, me);
        assertEquals("已累计签到1天", Steps.text(sign, R.id.tv_sighn_days));
        assertEquals("5", Steps.text(sign, R.id.tv_roles_num));
        assertEquals("签到", Steps.text(sign, R.id.tv_sign));

        sign.findViewById(R.id.tv_sign).performClick();
        AppDriver.waitFor("已签到", () -> "已签到".equals(Steps.text(sign, R.id.tv_sign)), 10000);
        assertEquals("已累计签到2天", Steps.text(sign, R.id.tv_sighn_days));
        assertEquals("2", Steps.text(sign, R.id.tv_sign_day));
        // One sign-in adds one rose: 5 becomes 6 on screen and in the Store, and the count goes
        // from 1 to 2.
        assertEquals("6", Steps.text(sign, R.id.tv_roles_num));
        assertEquals(6, AppDriver.store().roses(me.id));
        assertTrue(me.signDays.containsKey(LocalDate.now().toString()));
        // the tab is not reloaded (MainActivity stays in front underneath): only event 307 turns its label
        AppDriver.waitFor("the tab's label", () -> "已签到".equals(Steps.text(tab.getView(), R.id.tv_mine_sign)), 10000);
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        Store.User me = AppDriver.store().addUser("江月", 0, "郑州市");
        SignInActivity sign = openSignIn(me);
        sign.findViewById(R.id.tv_sign).performClick();
        AppDriver.waitFor("已签到", () -> "已签到".equals(Steps.text(sign, R.id.tv_sign)), 10000);
        sign.findViewById(R.id.tv_sign).performClick();
        AppDriver.waitFor("the refusal", () -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // From a starting balance of 0 the single accepted sign-in gives 1; the refused second one
        // adds nothing and leaves the count at 1.
        assertEquals(1, AppDriver.store().roses(me.id));
        assertEquals("已累计签到1天", Steps.text(sign, R.id.tv_sighn_days));
    }

    @Test
    public void theRoseLinkOpensTheWalletWithMyScore() {
        Store.User me = AppDriver.store().addUser("江枫", 1, "郑州市");
        AppDriver.store().setRoses(me.id, 9);
        SignInActivity sign = openSignIn(me);
        sign.findViewById(R.id.tv_roles_maneger).performClick();
        MineRoleActivity wallet = AppDriver.next(MineRoleActivity.class, 10000);
        // The wallet gets the balance as the string extra rolesvalue and also shows it in
        // tv_role_num.
        assertEquals("9", wallet.getIntent().getStringExtra("rolesvalue"));
        AppDriver.waitFor("the balance", () -> "9".equals(Steps.text(wallet, R.id.tv_role_num)), 10000);
    }
}

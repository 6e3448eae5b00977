/*
 * Drives the agreement screen from two places: the two links on the login screen and the two
 * clickable spans in the first-start privacy notice. Each test reaches an AgreementActivity and
 * checks two things. title reads the title bar text. page waits on the Robolectric WebView shadow
 * until loadDataWithBaseURL has been called, then returns the HTML it was given. The first test
 * also checks that the back arrow finishes the agreement while the login screen stays open. The
 * second checks that following both links leaves the notice showing.
 */
package com.ixvera.xiaowennuan.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user agreement and the privacy policy, from the login screen and from the first-start notice. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /** Waits for the agreement page and returns the HTML its web view shows. */
    private static String page(AgreementActivity agreement) {
        WebView web = agreement.findViewById(R.id.web_view);
        // The text reaches the web view later, so this polls until the shadow holds a
        // loadDataWithBaseURL record; reading it at once could give null and throw in the return
        // below.
        AppDriver.waitFor("the agreement text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static String title(AgreementActivity agreement) {
        return Steps.text(agreement, R.id.tv_titlebar_title);
    }

    @Test
    public void loginScreenLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        WeChatLoginActivity login = WeChatLoginActivityTest.loginScreen();

        login.findViewById(R.id.tv_user_agreement).performClick();
        // Lets the work the click posted run before the started agreement activity is looked for.
        AppDriver.settle(0);
        AgreementActivity user = AppDriver.next(AgreementActivity.class, 3000);
        assertEquals("用户协议", title(user));
        assertTrue(page(user).contains("您须年满18周岁"));
        user.findViewById(R.id.iv_titlebar_left).performClick();
        // The left title-bar icon acts as back and finishes the agreement, so the second link is
        // tapped from the login screen again.
        assertTrue(user.isFinishing());

        login.findViewById(R.id.tv_yinsi_agreement).performClick();
        AppDriver.settle(0);
        AgreementActivity privacy = AppDriver.next(AgreementActivity.class, 3000);
        assertEquals("隐私协议", title(privacy));
        assertTrue(page(privacy).contains("不会向第三方出售"));
        // Opening either text leaves the login screen running underneath.
        assertFalse(login.isFinishing());
    }

    @Test
    public void privacyNoticeLinksOpenBothTextsAndTheNoticeStaysUp() {
        // Unlike loginScreen in WeChatLoginActivityTest, this does not call setIsFirstInstall
        // first, so the launch shows the privacy notice popup rather than the login screen.
        AppDriver.launch(true);
        PopupWindow notice = Steps.popup();
        TextView text = notice.getContentView().findViewById(R.id.tv_title);
        Spanned spanned = (Spanned) text.getText();
        // The notice text must carry exactly two ClickableSpans; the loop does not rely on their
        // order, since each pass identifies its link by the spanned label.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String label = spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString();
            link.onClick(text);
            AgreementActivity agreement = AppDriver.next(AgreementActivity.class, 3000);
            // The label is the exact span text, brackets included; any label other than the
            // privacy one must be the user agreement, or the assertion fails.
            if (label.equals("《隐私政策》")) {
                assertEquals("隐私协议", title(agreement));
                assertTrue(page(agreement).contains("<h3>隐私政策</h3>"));
            } else {
                assertEquals("《用户协议》", label);
                assertEquals("用户协议", title(agreement));
                assertTrue(page(agreement).contains("<h3>用户协议</h3>"));
            }
        }
        // Following the links must not dismiss the notice, so it still waits for the user's
        // answer.
        assertTrue(notice.isShowing());
    }
}

/*
 * Opens a home banner's article and checks the article screen. The title and HTML body are read
 * from the backend, and the body goes into the WebView as text/html. Back finishes the screen. An
 * unknown article id gives a toast and leaves the title empty.
 */
package com.ixvera.xiaowennuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** A home banner opens its article (BANNER_PARTICULARS). */
@RunWith(RobolectricTestRunner.class)
public class WebEssayActivityTest {

    @Test
    public void tappingABannerOpensItsArticle() {
        MainActivity main = AppDriver.startSignedIn(AppDriver.store().addUser("读文章", 0, "郑州市"));
        // The banner view's first child is its ViewPager. Its pages are counted and clicked
        // directly.
        ViewPager banner = (ViewPager) ((ViewGroup) HomeFragmentTest.home(main).findViewById(R.id.banner)).getChildAt(0);
        // The banner fills after start, so the test waits for both pages.
        AppDriver.waitFor("the banner pages", () -> banner.getChildCount() == 2, 3000);

        banner.getChildAt(1).performClick();   // the second slide
        WebEssayActivity essay = AppDriver.next(WebEssayActivity.class, 3000);
        TextView title = essay.findViewById(R.id.tv_title_name);
        AppDriver.waitFor("the article", () -> title.getText().length() > 0, 3000);
        assertEquals("安全交友指南", title.getText().toString());
        // The body is loaded with data and a base URL, and Robolectric's WebView shadow keeps the
        // last such load for checking.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) essay.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("首次见面请选择公共场所"));
        assertEquals("text/html", page.mimeType);

        essay.findViewById(R.id.iv_back).performClick();
        assertTrue(essay.isFinishing());
    }

    @Test
    public void anArticleThatIsGoneToastsAndLeavesTheScreenEmpty() {
        AppDriver.startSignedIn(AppDriver.store().addUser("读旧文", 1, "郑州市"));
        // The screen is started directly with "ids" 99, which no article in the store has.
        WebEssayActivity essay = (WebEssayActivity) AppDriver.open(new Intent(AppDriver.app(), WebEssayActivity.class).putExtra("ids", 99));
        AppDriver.waitFor("the answer", () -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("", Steps.text(essay, R.id.tv_title_name));
    }
}

/*
 * Shows the backend's customer-service web page inside the app. initData wires the title bar's
 * back icon to finish, turns on JavaScript and DOM storage, and loads NetUrlUtils.HTTP plus
 * "/kefu". The system back key first steps back through the page history and closes the screen
 * only when no earlier page is left.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.widget.TitlebarView;

/**
 * 联系客服：在页面内打开后台的客服网页（NetUrlUtils.HTTP + "/kefu"）。
 */
public class KefuWebviewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu_webview;
    }

    @Override
    protected void initData() {
        TitlebarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("联系客服");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        webView = findViewById(R.id.web_kefu);
        WebSettings settings = webView.getSettings();
        // Both settings are turned on before loadUrl, so the first page load already runs with
        // scripts and local storage available.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在本页面内打开，不跳外部浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NetUrlUtils.HTTP + "/kefu");
    }

    @Override
    public void onBackPressed() {
        // webView stays null until initData assigns it, so the check keeps back working in that
        // window; once canGoBack is false the normal activity back handling closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}

/*
 * Shows either the user agreement or the privacy agreement in a web view, chosen by the "type"
 * intent extra. initData sets the title and back button from that extra, then posts the same value
 * as the "data" parameter to NetUrlUtils.XIEYIDIZHI. The returned string is an HTML fragment,
 * which initWebviewText wraps with getHtmlData and loads into the web view.
 */
package com.ixvera.xiaowennuan.ui.activity.login;

import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.widget.NoScrollWebView;
import com.ixvera.xiaowennuan.widget.TitlebarView;

import java.io.IOException;

import okhttp3.Call;

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitlebarView     titleBar;
    @BindView(R.id.web_view)
    NoScrollWebView  webView;
    private String   type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Only the exact value "user_agreement" gets the user-agreement title; any other value
        // gets the privacy title.
        if (type.equals("user_agreement")) {
            titleBar.setTitle("用户协议");
        } else {
            titleBar.setTitle("隐私协议");
        }
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // The server picks the document from the "data" field. Only a non-empty success body
        // reaches the web view; the error and failure callbacks load nothing.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.XIEYIDIZHI)
                .addParam("data",type)
                .post().build().enqueue(mContext,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if(!StringUtils.isNullOrEmpty(data)){
                    initWebviewText(data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }



    /**
     * Hides the web view for empty input. Otherwise it wraps the fragment in a full page, turns on
     * a single-column, zoomable, wide-viewport layout with JavaScript, and loads the page as UTF-8
     * text/html with a null base URL.
     */
    private void initWebviewText(String html) {
        if (StringUtils.isEmpty(html)) {
            webView.setVisibility(View.GONE);
            return;
        }
        webView.setVisibility(View.VISIBLE);
        String sp = "" + html;
        html = getHtmlData(sp);
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);//设置是否支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        //打开js支持
        settings.setJavaScriptEnabled(true);

        //加载html代码 ，第二个参数字符串 即为文本内容，后台接口返回的一段html代码
        webView.loadDataWithBaseURL(null, "" + html,
                "text/html", "utf-8", null);
    }

    //图片适配屏幕宽度
    public static String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width, and the style caps each img at 100%
        // of its container, so wide images scale down instead of overflowing the screen.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
    }
}

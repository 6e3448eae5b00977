/*
 * Shows one article. It reads an id from the launching intent and posts it to the banner details
 * endpoint. It then puts the returned title in the header text and renders the returned HTML body
 * in the web view. The back icon just finishes the activity.
 */
package com.ixvera.xiaowennuan.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.bean.BannerParticularsBean;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

public class WebEssayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Kept as a field but only used inside initData.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_essay;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // Defaults to 0 when the intent has no "ids" extra, and that 0 is still sent as the id.
        int id = intent.getIntExtra("ids", 0);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BANNER_PARTICULARS)
                .addParam("id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        BannerParticularsBean bannerParticularsBean = JSONUtils.jsonString2Bean(data, BannerParticularsBean.class);
                        String title = bannerParticularsBean.getTitle();
                        String body = bannerParticularsBean.getBody();
                        tvTitleName.setText(title);
                        // The body is HTML text, not a URL. Null base and history URLs load it
                        // with no base for relative links.
                        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server errors show the server's message; connection failures show a
                        // fixed toast instead.
                        ToastUtils.showToastFailure(mContext,msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext,"~连接服务器失败~");
                    }
                });
    }
}

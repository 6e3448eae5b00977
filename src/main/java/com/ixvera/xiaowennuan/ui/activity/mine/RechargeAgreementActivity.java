/*
 * Shows the recharge agreement. It posts to a shared configuration endpoint, takes the HTML text
 * under "recharge" from the JSON reply and renders it in a web view inside a mobile viewport page.
 * An empty agreement hides the web view.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.widget.NoScrollWebView;
import com.ixvera.xiaowennuan.widget.TitlebarView;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeAgreementActivity extends BaseActivity {
  @BindView(R.id.titleView)
  TitlebarView titleView;
  @BindView(R.id.scroll_view)
  NoScrollWebView scrollView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recharge_agreement;
  }

  @Override
  protected int getStatusBarColor() {
    return R.color.white;
  }

  @Override
  protected void initData() {
    titleView.setTitle("充值协议");
    titleView.setLeftIcon(R.mipmap.left_back_black);
    titleView.setOnViewClick(new TitlebarView.onViewClick() {
      @Override
      public void leftClick() {
        finish();
      }
    });
    onGetData();
  }

  /**
   * 获取充值协议
   */
  private void onGetData() {
    // The reply must be a JSON object holding "recharge". Malformed data or a missing key throws
    // JSONException, which is only printed, so the web view keeps its layout state and nothing is
    // loaded.
    BaseOkHttpClient.newBuilder().url(NetUrlUtils.YONGHUGONGGONGPEIZHI).post().build().enqueue(mContext, new BaseCallBack<String>() {
      @Override
      public void onSuccess(String data, String msg) {
        try {
          JSONObject jsonObject = new JSONObject(data);
          String user_agreement = jsonObject.getString("recharge");
          initWebviewText(user_agreement);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showToastFailure(mContext, msg);
      }

      @Override
      public void onFailure(Call call, IOException e) {
        ToastUtils.showToastFailure(mContext, "连接服务器失败");
      }
    });
  }

  private void initWebviewText(String strData) {
    // Empty text hides the view rather than rendering a blank page.
    if (StringUtils.isEmpty(strData)) {
      scrollView.setVisibility(View.GONE);
      return;
    }
    scrollView.setVisibility(View.VISIBLE);
    String data = getHtmlData(strData + "");
    WebSettings webSettings = scrollView.getSettings();
    // Overview mode with a wide viewport fits the page to the screen width; the single-column
    // layout reflows the text.
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setSupportZoom(true);//支持缩放
    webSettings.setBuiltInZoomControls(true);//启用内置缩放
    webSettings.setUseWideViewPort(true);//扩大比例的缩放
    webSettings.setJavaScriptEnabled(true);//支持js
    String mimeType = "text/html";
    String encoding = "utf-8";
    // The base URL is null, so relative links or image paths in the agreement have no origin to
    // resolve against; only absolute URLs load.
    scrollView.loadDataWithBaseURL(null, data + "", mimeType, encoding, null);
  }

  /**
   * Wraps a body fragment in a full page whose viewport matches the device width with user scaling
   * off. Its style caps images at the page width, so wide images shrink instead of scrolling
   * sideways. For example, "<p>x</p>" becomes the head, then "<p>x</p>", then the closing body and
   * html tags.
   */
  public static String getHtmlData(String bodyHTML) {
    String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
    return head + bodyHTML + "</body></html>";
  }
}

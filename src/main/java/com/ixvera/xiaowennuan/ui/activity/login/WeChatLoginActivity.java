/*
 * Runs WeChat sign-in. If a stored login exists, the screen jumps straight to MainActivity.
 * Otherwise a tap on the login area sends a WeChat authorization request, but only when the
 * agreement box is checked and WeChat is installed. The reply comes back as an event-bus message;
 * its code is exchanged over plain OkHttp for an access token and openid. The openid and the JPush
 * registration id are then posted to the app's login endpoint, and the returned user is signed in
 * to the Hyphenate chat server before being stored. The static wxAPI created in initData must
 * exist before login() runs.
 */
package com.ixvera.xiaowennuan.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.login.AccessToken;
import com.ixvera.xiaowennuan.ui.bean.login.UserBean;
import com.ixvera.xiaowennuan.ui.bean.login.WeChatBean;
import com.ixvera.xiaowennuan.utils.CommentUtils;
import com.ixvera.xiaowennuan.utils.LoginCheckUtils;
import com.ixvera.xiaowennuan.utils.UserUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.config.EventMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录界面
 * 1.判断用户是否登录,如果是登录的则直接进入主页,否则需要登录
 */
public class WeChatLoginActivity extends BaseActivity {

    /**
     * These four fields are filled by WeChatLoginActivity_ViewBinding; the three clickable views
     * send their taps to onClick.
     */
    @BindView(R.id.ll_wechat_login)
    RelativeLayout mLlWechatLogin;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_yinsi_agreement)
    TextView tvYinsiAgreement;

    @Override
    protected boolean needStatusBarDarkText() {
        return super.needStatusBarDarkText();
    }

    /**
     * Static so getWxapi can hand the same handle to other classes; it is null until initData
     * runs, and each new instance of this screen replaces it.
     */
    public static IWXAPI wxAPI;

    @Override
    protected boolean needFitsSystemWindows() {
        return super.needFitsSystemWindows();
    }

    /**
     * Returning true lets this screen take part in the event bus that onReceiveEvent listens on,
     * which is where the WeChat authorization result is read.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_login;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored login skips this screen: the main screen opens and this activity finishes.
        if (LoginCheckUtils.checkUserIsLogin()) {
            App.openActivity(mContext, MainActivity.class);
            finish();
        }
    }

    @Override
    protected void initData() {
        // The handle is created and registered under one app id; that id must match the appid sent
        // in the token request in getAccessToken.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static IWXAPI getWxapi() {
        return wxAPI;
    }

    /**
     * One handler serves all three bound views, reached through the debouncing listeners set in
     * the generated binding.
     */
    @OnClick({R.id.ll_wechat_login, R.id.tv_user_agreement, R.id.tv_yinsi_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_login://微信登录
                // The agreement checkbox gates login: while it is unchecked, only a toast shows
                // and no request goes to WeChat.
                if (!cbProtocol.isChecked()) {
                    toastFailure("请先查看《用户协议和隐私政策》");
                    return;
                }

                if (CommentUtils.isWeixinAvilible(mContext)) {
                    login();
                } else {
                    toastFailure("您手机上未安装微信，请去安装");
                }
                break;
            case R.id.tv_user_agreement://用户协议
                // Both agreement links open AgreementActivity; the only difference is the "type"
                // extra, either user_agreement or privacy_agreement.
                Bundle bundle = new Bundle();
                bundle.putString("type", "user_agreement");
                App.openActivity(mContext, AgreementActivity.class, bundle);
                break;
            case R.id.tv_yinsi_agreement://隐私政策
                bundle = new Bundle();
                bundle.putString("type", "privacy_agreement");
                App.openActivity(mContext, AgreementActivity.class, bundle);
                break;
        }
    }

    private void login() {
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests an authorization that can read the user's profile; state is
        // simply the current time in milliseconds, converted to a string.
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        // 微信授权回调
        if (event.getType() == 327) {
            WeChatBean wechat = (WeChatBean) event.getData();
            getAccessToken(wechat);
        }
    }

    private void getAccessToken(WeChatBean wechat) {
        // A fresh OkHttpClient, separate from BaseOkHttpClient, calls the WeChat OAuth endpoint
        // directly. The host comes from the xiaowennuan.wechat system property and falls back to
        // api.weixin.qq.com.
        OkHttpClient okHttpClient = new OkHttpClient();
        String url = System.getProperty("xiaowennuan.wechat", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + wechat.getCode() + "&grant_type=authorization_code";
        Request.Builder builder = new Request.Builder().url(url);
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs both callbacks off the main thread, so the toast and the next step are
        // posted back with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed into AccessToken with fastjson on the worker thread;
                // only access_token and openid are passed on.
                String resutl = response.body().string();
                final AccessToken accessToken = JSONObject.parseObject(resutl, new TypeReference<AccessToken>() {
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If getOpenid returns null, getUserInfo stops before showing any dialog,
                        // so the flow ends with no message.
                        getUserInfo(accessToken.getAccess_token(), accessToken.getOpenid());
                    }
                });
            }
        });
    }

    /**
     * Only openId reaches the server, sent as wx_unionid alongside type 1 and the JPush
     * registration id; the token argument is not used.
     */
    private void getUserInfo(String token, final String openId) {
        // 极光推送id
        String jPushId = JPushInterface.getRegistrationID(this);
        Log.e("极光推送id", jPushId);
        // This check runs after the registration id has been read and logged, so a missing openid
        // still produces the log line.
        if (openId == null) {
            return;
        }
        // The dialog shown here is closed on every later path: each error code, a network failure,
        // a null user, and both outcomes of the chat login.
        final IosLoadDialog iosLoadDialog = new IosLoadDialog(mContext);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.WECHATLOGIN)
                .addParam("type", 1)
                .addParam("register_id", jPushId)
                .addParam("wx_unionid", openId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                // A null UserBean is handled inside logInHuanXIn, which only closes the dialog.
                final UserBean userBean = JSONUtils.jsonString2Bean(data, UserBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logInHuanXIn(userBean, iosLoadDialog);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                // Code -999 opens CompleteInformationctivity with the openid as open_id and closes
                // this screen. Code -998 shows the account-disabled toast. Any other code only
                // closes the dialog.
                if (-999 == code) {
                    Bundle bundle = new Bundle();
                    bundle.putString("open_id", openId);
                    App.openActivity(mContext, CompleteInformationctivity.class, bundle);
                    finish();
                } else if (-998 == code) {
                    toastFailure("您的账号已被警用,无法进行登录操作");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * Second stage of login: the chat server account name comes from UserUtil.getJMOrHXName
     * applied to the server's user.
     */
    private void logInHuanXIn(final UserBean userBean, final IosLoadDialog iosLoadDialog) {
        if (userBean == null) {
            iosLoadDialog.dismiss();
            return;
        }
        EMClient.getInstance().login(UserUtil.getJMOrHXName(userBean), "123456", new EMCallBack() {

            @Override
            public void onSuccess() {
                // The callback's UI work is posted through runOnUiThread before any dialog or
                // activity call.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosLoadDialog.dismiss();
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LogUtils.e("main", "登录聊天服务器成功！");
                        // Stored user info is cleared before saveData writes the new user, so the
                        // push nickname read next comes from what is stored after this login.
                        UserUtil.clearStoredUserInfo(mContext);
                        UserUtil.saveData(userBean);

                        EMClient.getInstance().pushManager().updatePushNickname(
                                App.mPreferenceProvider.getUserName());

                        Intent intent = new Intent(WeChatLoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("TAG", "登录聊天服务器失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosLoadDialog.dismiss();
                        toastFailure("登录聊天服务器失败");
                    }
                });
            }
        });
    }

    /**
     * 登录环信
     *
     * @param userBean
     */
    private void logins(final UserBean userBean) {
        // Repeats the chat login of logInHuanXIn, but closes the StyledDialogUtils loading
        // indicator instead of an IosLoadDialog, and on error it only logs.
        EMClient.getInstance().login(UserUtil.getJMOrHXName(userBean), "123456", new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StyledDialogUtils.getInstance().dismissLoading();
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LogUtils.e("main", "登录聊天服务器成功！");
                        UserUtil.clearStoredUserInfo(mContext);
                        UserUtil.saveData(userBean);

                        EMClient.getInstance().pushManager().updatePushNickname(
                                App.mPreferenceProvider.getUserName());

                        Intent intent = new Intent(WeChatLoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("TAG", "登录聊天服务器失败！");
            }
        });
    }

}

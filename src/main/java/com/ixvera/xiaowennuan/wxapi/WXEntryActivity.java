/*
 * Receives WeChat SDK callbacks. Each intent, whether at creation or when the activity is reused,
 * goes through handleIntent, which calls onResp for a response. A successful authorization
 * response posts its code on the event bus, and the activity then finishes.
 */
package com.ixvera.xiaowennuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.ixvera.xiaowennuan.ui.bean.login.WeChatBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信授权登录成功后把授权 code 以 EventMessage(327, WeChatBean) 发给 WeChatLoginActivity，然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 不是微信发来的回调就直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() matching the latest intent before it is handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an OK SendAuth response has a code to forward; any other response or error code
        // only closes the activity.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.post(new EventMessage<>(327, new WeChatBean(((SendAuth.Resp) resp).code)));
        }
        finish();
    }
}

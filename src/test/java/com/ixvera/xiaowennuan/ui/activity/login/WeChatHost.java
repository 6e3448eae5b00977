package com.ixvera.xiaowennuan.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * The WeChat app, a host program on the device, doing its part of the sign-in and no more: it is installed
 * (signed with WeChat's certificate, which the SDK checks), it receives the app's SendAuth request, and it
 * answers the app's WXEntryActivity with a SendAuth.Resp the way WeChat's message channel delivers one.
 */
public final class WeChatHost {
    /** WeChat's signing certificate, the one the OpenSDK checks the installed com.tencent.mm against. */
    private static final String CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
    private static final String PACKAGE = "com.tencent.mm";

    private WeChatHost() {
    }

    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature(CERT)};
        shadowOf(AppDriver.app().getPackageManager()).installPackage(info);
    }

    /** The request the app sent to WeChat (null when it sent none). */
    public static Intent request() {
        Intent intent;
        while ((intent = shadowOf(AppDriver.app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** The user confirms in WeChat: the app's WXEntryActivity gets the auth code (errCode 0). */
    public static WXEntryActivity authorize(String code) {
        return answer(code, BaseResp.ErrCode.ERR_OK);
    }

    /** WeChat answers the pending request with errCode (e.g. ERR_USER_CANCEL) and the code. */
    public static WXEntryActivity answer(String code, int errCode) {
        Intent sent = request();
        assertNotNull("the app sent no request to WeChat", sent);
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? code : null;
        resp.state = req.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = sent.getStringExtra("_mmessage_content").replace("sendreq", "sendresp");
        Intent intent = new Intent().setClassName(AppDriver.app(), WXEntryActivity.class.getName())
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return (WXEntryActivity) AppDriver.open(intent);
    }

    /** The WeChat code the OAuth stand-in turns into this user's openid ("openid-" + code). */
    public static String codeOf(String openid) {
        return openid.substring("openid-".length());
    }
}

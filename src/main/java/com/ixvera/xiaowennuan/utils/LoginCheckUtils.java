package com.ixvera.xiaowennuan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.hyphenate.chat.EMClient;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivity;

/**
 * 登录状态: a user counts as signed in while a token and a user id are stored (UserUtil.saveData
 * writes both at login).
 */
public class LoginCheckUtils {

    public static boolean checkUserIsLogin() {
        return !StringUtils.isNullOrEmpty(App.mPreferenceProvider.getToken())
                && !StringUtils.isNullOrEmpty(App.mPreferenceProvider.getUId());
    }

    /**
     * Returns true when signed in. Otherwise shows a dialog offering the login screen and returns
     * false.
     */
    public static boolean checkLoginShowDialog(final Context context) {
        if (checkUserIsLogin()) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("您还未登录，请先登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.openActivity(context, WeChatLoginActivity.class);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return false;
    }

    /**
     * 退出登录: forgets the stored user (token, ids, VIP type, balance, passwords, chat profile)
     * and signs out of the chat server, so the next login (possibly another account) starts
     * clean. The signed-out session's screens, the given one too, are finished: the caller then
     * opens the login screen, which is left alone.
     */
    public static void clearUserInfo(Activity activity) {
        AppManager.getInstance().finishAllActivity();
        EMClient.getInstance().logout(true);
        UserUtil.clearStoredUserInfo(activity);
        App.mPreferenceProvider.setUserMoney("");
        App.mPreferenceProvider.setIsFace(0);
    }
}

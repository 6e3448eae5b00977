// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: push settings of the signed-in user; only the
// nickname shown in push notifications, kept by ChatStore.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMPushManager {

    EMPushManager() {
    }

    /** 更新推送昵称; 未登录或昵称为空时返回 false */
    public boolean updatePushNickname(String nickname) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || nickname == null || nickname.isEmpty()) {
            return false;
        }
        ChatStore.setPushNickname(user, nickname);
        return true;
    }

    public void asyncUpdatePushNickname(String nickname, final EMCallBack callback) {
        final boolean done = updatePushNickname(nickname);
        if (callback != null) {
            EMClient.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (done) {
                        callback.onSuccess();
                    } else {
                        callback.onError(ChatStore.USER_NOT_LOGIN, "push nickname not updated");
                    }
                }
            });
        }
    }
}

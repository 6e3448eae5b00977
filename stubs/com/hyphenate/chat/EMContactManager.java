// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: the signed-in user's blacklist, kept by
// ChatStore. A user on someone's blacklist can't send to them (the message fails with error 210);
// with both = true the owner can't send to the blocked user either. Callbacks come on the main
// thread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    EMContactManager() {
    }

    public void aysncAddUserToBlackList(final String username, final boolean both, final EMCallBack callback) {
        final String user = EMClient.getInstance().getCurrentUser();
        if (user != null && username != null && !username.isEmpty()) {
            ChatStore.addToBlackList(user, username, both);
        }
        finish(user == null ? ChatStore.USER_NOT_LOGIN : (username == null || username.isEmpty()) ? ChatStore.INVALID_USER_NAME : 0, callback);
    }

    public void aysncRemoveUserFromBlackList(final String username, final EMCallBack callback) {
        final String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            ChatStore.removeFromBlackList(user, username);
        }
        finish(user == null ? ChatStore.USER_NOT_LOGIN : 0, callback);
    }

    public List<String> getBlackListUsernames() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new ArrayList<String>() : new ArrayList<>(ChatStore.getBlackList(user));
    }

    private static void finish(final int code, final EMCallBack callback) {
        if (callback == null) {
            return;
        }
        EMClient.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, code == ChatStore.USER_NOT_LOGIN ? "not logged in" : "invalid user name");
                }
            }
        });
    }
}

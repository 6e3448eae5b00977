// Stand-in for the Easemob helpdesk (kefu) SDK's ChatClient (the kefu SDK ships it in
// com.hyphenate.chat; not served by any registry, needs the helpdesk server). The kefu SDK talks to
// the service over the same IM connection, so this shares the chat stand-in's session: it is logged
// in when EMClient is, and its login/logout are EMClient's.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    private static ChatClient instance;

    private ChatClient() {
    }

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    public boolean isLoggedInBefore() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public String currentUserName() {
        return EMClient.getInstance().getCurrentUser();
    }

    public void login(String username, String password, Callback callback) {
        EMClient.getInstance().login(username, password, callback);
    }

    public void logout(boolean unbindToken, Callback callback) {
        EMClient.getInstance().logout(unbindToken, callback);
    }
}

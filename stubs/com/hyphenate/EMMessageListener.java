// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: listener registered with
// EMClient.getInstance().chatManager().addMessageListener(..). The stand-in calls it on the main
// thread when a message reaches the signed-in user.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    /** 收到聊天消息(文字、图片、视频...) */
    void onMessageReceived(List<EMMessage> messages);

    /** 收到透传(CMD)消息 */
    void onCmdMessageReceived(List<EMMessage> messages);

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }
}

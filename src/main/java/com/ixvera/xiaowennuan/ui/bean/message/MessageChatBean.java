/*
 * Pairs a Hyphenate EMConversation with an online flag, so one list item can show a chat and its
 * presence together.
 */
package com.ixvera.xiaowennuan.ui.bean.message;

import com.hyphenate.chat.EMConversation;

public class MessageChatBean {

    private EMConversation conversation;//环信会话
    /**
     * Kept as a String, "0" or "1", so callers compare it as text and not as an int.
     */
    private String isOline;//0离线 1在线

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public String getIsOline() {
        return isOline;
    }

    public void setIsOline(String isOline) {
        this.isOline = isOline;
    }
}

// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: the SDK's low-level conversation, one per
// peer of a user. It holds that user's messages with the peer, in the order they were stored
// (CMD messages are never stored). EMConversation wraps it; ChatStore keeps them per user.
package com.hyphenate.chat.adapter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EMAConversation {

    private final String conversationId;
    private final EMConversation.EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    public EMAConversation(String conversationId, EMConversation.EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversation.EMConversationType getType() {
        return type;
    }

    /** 最后一条消息; 没有消息时为 null */
    public synchronized EMAMessage latestMessage() {
        return messages.isEmpty() ? null : new EMAMessage(messages.get(messages.size() - 1));
    }

    public synchronized EMMessage lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** 消息的副本, 按时间先后 */
    public synchronized List<EMMessage> messages() {
        return new ArrayList<>(messages);
    }

    public synchronized int messagesCount() {
        return messages.size();
    }

    public synchronized int unreadMessagesCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void insertMessage(EMMessage message) {
        messages.add(message);
    }

    /** read 为 true 时全部标记为已读, false 时全部收到的消息标记为未读 */
    public synchronized void markAllMessagesAsRead(boolean read) {
        for (EMMessage message : messages) {
            message.setUnread(!read && message.direct() == EMMessage.Direct.RECEIVE);
        }
    }

    public synchronized EMMessage message(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public synchronized boolean removeMessage(String msgId) {
        for (Iterator<EMMessage> it = messages.iterator(); it.hasNext(); ) {
            if (it.next().getMsgId().equals(msgId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }
}

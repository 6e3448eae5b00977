// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: a conversation of the signed-in user with one
// peer (its id is the peer's user name). It wraps the EMAConversation kept in ChatStore.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAConversation;

import java.util.List;

/**
 * Wraps a conversation that ChatStore keeps only in memory, so markMessageAsRead and getMessage
 * with markAsRead clear the flag on the in-memory message alone, whereas the SDK also writes read
 * state to its local database.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk
    }

    private final EMAConversation emaObject;

    EMConversation(EMAConversation emaObject) {
        this.emaObject = emaObject;
    }

    public String conversationId() {
        return emaObject.conversationId();
    }

    public EMConversationType getType() {
        return emaObject.getType();
    }

    /** 最后一条消息; 没有消息时为 null */
    public EMMessage getLastMessage() {
        return emaObject.lastMessage();
    }

    /** 全部消息的副本, 按时间先后 */
    public List<EMMessage> getAllMessages() {
        return emaObject.messages();
    }

    public int getAllMsgCount() {
        return emaObject.messagesCount();
    }

    public int getUnreadMsgCount() {
        return emaObject.unreadMessagesCount();
    }

    public void markAllMessagesAsRead() {
        emaObject.markAllMessagesAsRead(true);
    }

    public void markMessageAsRead(String msgId) {
        EMMessage message = emaObject.message(msgId);
        if (message != null) {
            message.setUnread(false);
        }
    }

    public EMMessage getMessage(String msgId, boolean markAsRead) {
        EMMessage message = emaObject.message(msgId);
        if (message != null && markAsRead) {
            message.setUnread(false);
        }
        return message;
    }

    public void removeMessage(String msgId) {
        emaObject.removeMessage(msgId);
    }

    public boolean clearAllMessages() {
        emaObject.clearAllMessages();
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EMConversation && ((EMConversation) o).emaObject == emaObject;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(emaObject);
    }
}

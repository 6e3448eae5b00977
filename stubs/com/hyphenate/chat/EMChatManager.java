// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2 (native libraries and a remote server, so it
// can't run here): conversations and messages of the signed-in user, kept by ChatStore. Sending
// stores the message on both sides at once; the message's status callback and the message
// listeners are called on the main thread (at once when the caller is on the main thread).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAConversation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** MyAppointmentActivity reads this field by reflection (UserUtil.getSpecifiedFieldObject) */
    private final EMAChatManager emaObject = new EMAChatManager();

    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private static String currentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    /**
     * 发送消息。未登录时状态为 FAIL; 对方把自己拉黑时消息留在自己的会话里, 状态为 FAIL。
     */
    public void sendMessage(final EMMessage message) {
        String user = currentUser();
        int error;
        if (user == null) {
            error = ChatStore.USER_NOT_LOGIN;
        } else {
            message.setFrom(user);
            message.setDirection(EMMessage.Direct.SEND);
            message.setUnread(false);
            message.setStatus(EMMessage.Status.INPROGRESS);
            error = ChatStore.deliver(message);
        }
        message.setStatus(error == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        final EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            final int code = error;
            EMClient.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (code == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onError(code, code == ChatStore.USER_NOT_LOGIN ? "not logged in" : "message rejected");
                    }
                }
            });
        }
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /**
     * 取会话; createIfNotExists 为 true 时不存在就新建。未登录时返回一个不保存的空会话
     * (createIfNotExists 为 false 时返回 null)。
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = currentUser();
        if (user == null) {
            return createIfNotExists ? new EMConversation(new EMAConversation(id, type)) : null;
        }
        EMAConversation conversation = ChatStore.conversation(user, id, type, createIfNotExists);
        return conversation == null ? null : new EMConversation(conversation);
    }

    /** 会话 id -> 会话 */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<>();
        String user = currentUser();
        if (user == null) {
            return result;
        }
        for (EMAConversation conversation : ChatStore.conversations(user)) {
            result.put(conversation.conversationId(), new EMConversation(conversation));
        }
        return result;
    }

    public int getUnreadMessageCount() {
        String user = currentUser();
        return user == null ? 0 : ChatStore.getUnreadCount(user);
    }

    public int getUnreadMsgsCount() {
        return getUnreadMessageCount();
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /** deleteMessages is kept for the caller: the conversation goes with its messages */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        String user = currentUser();
        return user != null && ChatStore.deleteConversation(user, username);
    }

    /** 会话一直在内存里, 无需加载 */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void clearListeners() {
        messageListeners.clear();
    }

    /** ChatStore: 一条消息到达当前登录用户 */
    void dispatchReceived(final EMMessage message) {
        EMClient.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> messages = Collections.singletonList(message);
                for (EMMessageListener listener : messageListeners) {
                    if (message.getType() == EMMessage.Type.CMD) {
                        listener.onCmdMessageReceived(messages);
                    } else {
                        listener.onMessageReceived(messages);
                    }
                }
            }
        });
    }
}

// Stand-in for the Hyphenate (Easemob) IM server and the SDK's local database (the real SDK needs
// native libraries and the Easemob server, so it can't run here). One JVM serves every user: this
// class keeps, in memory and keyed by IM user name, each account's password (set by its first
// login), its conversations, every message delivered to it (CMD messages included), its blacklist
// and its push nickname. EMClient and its managers work on the signed-in user's part.
//
// Test API (public static): reset(), getMessages(user, peer), getReceivedMessages(user),
// getCmdMessages(user, action), getUnreadCount(user), getBlackList(user), getPushNickname(user),
// and send(from, message) to make another user send a message (it reaches the signed-in user's
// listeners when it is addressed to them).
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatStore {

    /** 错误码(与 SDK 的 EMError 取值相同含义) */
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_PERMISSION_DENIED = 210;

    private static final Object LOCK = new Object();
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();

    private static final class Account {
        String password;
        final LinkedHashMap<String, EMAConversation> conversations = new LinkedHashMap<>();
        final List<EMMessage> received = new ArrayList<>();
        /** 黑名单: 用户名 -> both (true 时双方都不能给对方发消息) */
        final LinkedHashMap<String, Boolean> blacklist = new LinkedHashMap<>();
        String pushNickname;
    }

    private ChatStore() {
    }

    private static Account account(String user) {
        Account account = ACCOUNTS.get(user);
        if (account == null) {
            account = new Account();
            ACCOUNTS.put(user, account);
        }
        return account;
    }

    // ---------------------------------------------------------------- SDK side

    /** 登录校验: 0 成功; 第一次登录的密码即为该账号的密码(账号由后台注册) */
    static int checkLogin(String user, String password) {
        if (user == null || user.trim().isEmpty()) {
            return INVALID_USER_NAME;
        }
        if (password == null || password.isEmpty()) {
            return INVALID_PASSWORD;
        }
        synchronized (LOCK) {
            Account account = account(user);
            if (account.password == null) {
                account.password = password;
            }
            return account.password.equals(password) ? 0 : USER_AUTHENTICATION_FAILED;
        }
    }

    /** user 与 id 的会话; create 为 false 且不存在时返回 null */
    public static EMAConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        synchronized (LOCK) {
            Account account = account(user);
            EMAConversation conversation = account.conversations.get(id);
            if (conversation == null && create) {
                conversation = new EMAConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
                account.conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /** user 的全部会话(含空会话) */
    public static List<EMAConversation> conversations(String user) {
        synchronized (LOCK) {
            return new ArrayList<>(account(user).conversations.values());
        }
    }

    static boolean deleteConversation(String user, String id) {
        synchronized (LOCK) {
            return account(user).conversations.remove(id) != null;
        }
    }

    /**
     * 投递一条消息: 存入发送方的会话(CMD 除外), 再把副本(RECEIVE, 未读)交给接收方。
     * 接收方是当前登录用户时, 副本会送到其消息监听。返回 0 或错误码。
     */
    static int deliver(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (from == null) {
            return USER_NOT_LOGIN;
        }
        if (to == null || to.trim().isEmpty()) {
            return INVALID_USER_NAME;
        }
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        EMMessage copy;
        synchronized (LOCK) {
            Account sender = account(from);
            Account receiver = account(to);
            if (!cmd) {
                conversation(from, message.conversationId(), typeOf(message), true).insertMessage(message);
            }
            if (receiver.blacklist.containsKey(from) || Boolean.TRUE.equals(sender.blacklist.get(to))) {
                return USER_PERMISSION_DENIED;
            }
            copy = message.copyAsReceived();
            receiver.received.add(copy);
            if (!cmd) {
                conversation(to, copy.conversationId(), typeOf(copy), true).insertMessage(copy);
            }
        }
        if (to.equals(EMClient.getInstance().getCurrentUser())) {
            EMClient.getInstance().chatManager().dispatchReceived(copy);
        }
        return 0;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }

    static void addToBlackList(String user, String other, boolean both) {
        synchronized (LOCK) {
            account(user).blacklist.put(other, both);
        }
    }

    static void removeFromBlackList(String user, String other) {
        synchronized (LOCK) {
            account(user).blacklist.remove(other);
        }
    }

    static void setPushNickname(String user, String nickname) {
        synchronized (LOCK) {
            account(user).pushNickname = nickname;
        }
    }

    // ---------------------------------------------------------------- test API

    /** 清空全部账号和消息, 退出登录, 移除消息监听 */
    public static void reset() {
        synchronized (LOCK) {
            ACCOUNTS.clear();
        }
        EMClient.getInstance().logout(false);
        EMClient.getInstance().chatManager().clearListeners();
    }

    /** user 与 peer 的会话中的消息(不含 CMD), 按时间先后 */
    public static List<EMMessage> getMessages(String user, String peer) {
        EMAConversation conversation = conversation(user, peer, null, false);
        return conversation == null ? new ArrayList<>() : conversation.messages();
    }

    /** 投递给 user 的全部消息(聊天消息和 CMD 消息), 按到达先后 */
    public static List<EMMessage> getReceivedMessages(String user) {
        synchronized (LOCK) {
            return new ArrayList<>(account(user).received);
        }
    }

    /** 投递给 user 的 CMD 消息; action 为 null 时返回全部 */
    public static List<EMMessage> getCmdMessages(String user, String action) {
        List<EMMessage> result = new ArrayList<>();
        for (EMMessage message : getReceivedMessages(user)) {
            if (message.getType() == EMMessage.Type.CMD
                    && (action == null || action.equals(((EMCmdMessageBody) message.getBody()).action()))) {
                result.add(message);
            }
        }
        return result;
    }

    /** user 全部会话的未读数 */
    public static int getUnreadCount(String user) {
        int count = 0;
        for (EMAConversation conversation : conversations(user)) {
            count += conversation.unreadMessagesCount();
        }
        return count;
    }

    public static List<String> getBlackList(String user) {
        synchronized (LOCK) {
            return Collections.unmodifiableList(new ArrayList<>(account(user).blacklist.keySet()));
        }
    }

    public static String getPushNickname(String user) {
        synchronized (LOCK) {
            return account(user).pushNickname;
        }
    }

    /** 以 from 的身份发送 message(message 的 to 需已设置); 返回 0 或错误码 */
    public static int send(String from, EMMessage message) {
        message.setFrom(from);
        message.setDirection(EMMessage.Direct.SEND);
        message.setUnread(false);
        int error = deliver(message);
        message.setStatus(error == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        return error;
    }
}

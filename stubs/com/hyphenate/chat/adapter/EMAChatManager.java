// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: the SDK's low-level chat manager, held by
// EMChatManager in its private field "emaObject" (MyAppointmentActivity reads it by reflection).
// Its "database" is ChatStore, keyed by the signed-in user.
package com.hyphenate.chat.adapter;

import com.hyphenate.chat.ChatStore;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

public class EMAChatManager {

    /** 当前登录用户的会话(只含有消息的会话, 和数据库一样) */
    public List<EMAConversation> loadAllConversationsFromDB() {
        List<EMAConversation> result = new ArrayList<>();
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return result;
        }
        for (EMAConversation conversation : ChatStore.conversations(user)) {
            if (conversation.messagesCount() > 0) {
                result.add(conversation);
            }
        }
        return result;
    }
}

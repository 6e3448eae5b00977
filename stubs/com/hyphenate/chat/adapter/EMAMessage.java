// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: the SDK's low-level message object, as seen
// through EMAConversation.latestMessage() (MyAppointmentActivity reads from() and to()).
package com.hyphenate.chat.adapter;

import com.hyphenate.chat.EMMessage;

public class EMAMessage {

    private final EMMessage message;

    public EMAMessage(EMMessage message) {
        this.message = message;
    }

    public String msgId() {
        return message.getMsgId();
    }

    public String from() {
        return message.getFrom();
    }

    public String to() {
        return message.getTo();
    }
}

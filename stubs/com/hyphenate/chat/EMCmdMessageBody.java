// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: body of a CMD (透传) message, which carries
// only an action name; CMD messages are delivered to onCmdMessageReceived and never kept in a
// conversation.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}

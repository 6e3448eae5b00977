// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}

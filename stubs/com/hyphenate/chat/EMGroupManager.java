// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: group manager. The app has no groups; the
// login screens only ask it to load them.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** 群组一直在内存里(此应用没有群组), 无需加载 */
    public void loadAllGroups() {
    }
}

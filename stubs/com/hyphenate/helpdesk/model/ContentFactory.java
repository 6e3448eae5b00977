// Stand-in for the Easemob helpdesk (kefu) SDK: factory of the message extras; only the visitor
// details are used.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    /** 访客信息; info 为 null 时新建一个空的 */
    public static VisitorInfo createVisitorInfo(VisitorInfo info) {
        return info != null ? info : new VisitorInfo();
    }
}

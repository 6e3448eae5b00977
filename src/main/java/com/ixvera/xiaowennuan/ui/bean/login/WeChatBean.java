/*
 * Wraps one WeChat authorization code string.
 */
package com.ixvera.xiaowennuan.ui.bean.login;

public class WeChatBean {

    private String code;//微信授权code

    /**
     * The no-argument constructor leaves code null; the other constructor sets it in one step.
     */
    public WeChatBean() {
    }

    public WeChatBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

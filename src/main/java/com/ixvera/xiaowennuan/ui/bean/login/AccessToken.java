/*
 * Holds the two values read from a WeChat token response: the call credential and the user's
 * openid.
 */
package com.ixvera.xiaowennuan.ui.bean.login;

public class AccessToken {

    private String access_token;//微信接口调用凭证
    private String openid;//微信用户唯一标识

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}

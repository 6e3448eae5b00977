/*
 * Holds the share QR code and the invite code as two strings, with getters and setters and no
 * logic.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class MineShareBean {

    private String qrcode;//分享二维码
    private String invite_code;//邀请码

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}

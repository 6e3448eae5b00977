/*
 * Holds a payout account's real name and the payment code string.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class BindingTyoeBean {

    private String true_name;//真实姓名
    private String qrcode;//收款码

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}

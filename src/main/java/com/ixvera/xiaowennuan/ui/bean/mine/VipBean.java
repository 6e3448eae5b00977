/*
 * Describes one membership plan: its id, total price, month count, per-month price and a checked
 * flag.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class VipBean {

    private int id;//套餐id
    private String money;//金额
    private String yue;//月数
    /**
     * Stored as its own string, not computed from money and yue, so nothing here keeps the three
     * consistent.
     */
    private String each_yue;//每月价格
    /**
     * Defaults to false; only setChecked changes it.
     */
    private boolean checked;//是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public String getEach_yue() {
        return each_yue;
    }

    public void setEach_yue(String each_yue) {
        this.each_yue = each_yue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

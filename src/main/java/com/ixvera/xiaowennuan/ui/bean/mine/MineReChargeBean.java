/*
 * Describes one recharge option: its id, price, credited amount and a checked flag.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class MineReChargeBean {

    private int id;//套餐id
    private String money;//金额
    private String add_money;//到账玫瑰币
    /**
     * Tied to none of the other fields; it defaults to false and changes only through setChecked,
     * so code that allows a single choice must clear the previous option itself.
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

    public String getAdd_money() {
        return add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Holds one balance-change row with type, amount and time as strings; it has the same three fields
 * as MineRoleRecvBean.DataBean but as a top-level class.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class RechargeRecordBean {

    private String change_type;//类型
    /**
     * A string, so parse it before summing.
     */
    private String change_score;//变动数量
    private String create_time;//时间

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getChange_score() {
        return change_score;
    }

    public void setChange_score(String change_score) {
        this.change_score = change_score;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

/*
 * Holds a real-name verification record: the name, the ID number, the front and back ID images and
 * a review status code.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class RealNameGetBean {

    private String name;//真实姓名
    private String idcard_no;//身份证号
    private String idcard_front;//身份证正面
    private String idcard_reverse;//身份证反面
    /**
     * An int that defaults to 0 when absent, and 0 is also one of the listed states, so a missing
     * status reads the same as that state.
     */
    private int status;//0审核中 1通过 2未通过

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard_no() {
        return idcard_no;
    }

    public void setIdcard_no(String idcard_no) {
        this.idcard_no = idcard_no;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public void setIdcard_front(String idcard_front) {
        this.idcard_front = idcard_front;
    }

    public String getIdcard_reverse() {
        return idcard_reverse;
    }

    public void setIdcard_reverse(String idcard_reverse) {
        this.idcard_reverse = idcard_reverse;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

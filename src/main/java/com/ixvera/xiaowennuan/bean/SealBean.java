/*
 * Holds an account's ban state: status 0 means banned and 1 normal, plus a reason and an expiry.
 * All three are stored without parsing.
 */
package com.ixvera.xiaowennuan.bean;

public class SealBean {

    private int status;//0封禁 1正常
    private String disable_reason;//封禁原因
    /**
     * Timestamp kept as a string; convert it before comparing it with the clock.
     */
    private String disabletime;//封禁到期时间（时间戳）

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDisable_reason() {
        return disable_reason;
    }

    public void setDisable_reason(String disable_reason) {
        this.disable_reason = disable_reason;
    }

    public String getDisabletime() {
        return disabletime;
    }

    public void setDisabletime(String disabletime) {
        this.disabletime = disabletime;
    }
}

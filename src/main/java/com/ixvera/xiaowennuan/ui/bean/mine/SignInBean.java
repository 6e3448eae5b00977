/*
 * Holds a sign-in summary: a String score, an int sign_num and a list of SignDataBean entries.
 * Each field sits behind a get/set pair with no checks.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import java.util.List;

public class SignInBean {

    private String score;
    private int sign_num;
    /**
     * Null until set; getSign_data returns this same list, so edits made through it change the
     * bean.
     */
    private List<SignDataBean> sign_data;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public List<SignDataBean> getSign_data() {
        return sign_data;
    }

    public void setSign_data(List<SignDataBean> sign_data) {
        this.sign_data = sign_data;
    }

    /**
     * Static nested class with three fields; aid defaults to 0, while create_time and sign_day
     * default to null.
     */
    public static class SignDataBean {

        private int aid;
        private String create_time;
        private String sign_day;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSign_day() {
            return sign_day;
        }

        public void setSign_day(String sign_day) {
            this.sign_day = sign_day;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }
    }
}

/*
 * Wraps a page of records about other users. Each nested DataBean joins a record id, the other
 * user's id and profile (avatar, nickname, sex, age, real-name flag), a time, three count strings
 * and a like-state code. Nothing here interprets the codes; the class has only getters and
 * setters.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import java.util.List;

public class MineRolseBeanRecv01 {

    private List<DataBean> data;//分页数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id identifies the record and from_id the other user, so the two must not be swapped;
         * both default to 0 when absent.
         */
        private int id;//记录id
        private int from_id;//对方id
        private String head_img;//头像
        private String user_nickname;//昵称
        private String create_time;//时间
        /**
         * is_cert, sex and age are raw ints; no range or meaning is enforced here, and each
         * defaults to 0.
         */
        private int is_cert;//是否实名
        private int sex;//性别
        private int age;//年龄
        /**
         * These three counts are strings, so arithmetic on them needs parsing, and a missing value
         * is null rather than 0.
         */
        private String change_score;//玫瑰数
        private String user_money;//魅力值
        private String score;//玫瑰值
        /**
         * Two different codes, 1 and 3, share one state, so a check for that state must test both
         * values, not just one.
         */
        private int likestatus;//0喜欢 1、3已喜欢 2可撤回 4已撤回

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFrom_id() {
            return from_id;
        }

        public void setFrom_id(int from_id) {
            this.from_id = from_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIs_cert() {
            return is_cert;
        }

        public void setIs_cert(int is_cert) {
            this.is_cert = is_cert;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getChange_score() {
            return change_score;
        }

        public void setChange_score(String change_score) {
            this.change_score = change_score;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getLikestatus() {
            return likestatus;
        }

        public void setLikestatus(int likestatus) {
            this.likestatus = likestatus;
        }
    }
}

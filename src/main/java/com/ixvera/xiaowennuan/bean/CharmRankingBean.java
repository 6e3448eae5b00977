/*
 * Models one page of a ranking list as a list of user entries, each holding profile and status
 * fields as plain get/set properties. Values are stored exactly as given: flags such as
 * likestatus, is_face, is_online and sex stay raw ints, and user_money and score stay strings. Any
 * mapping, parsing or sorting belongs to the caller.
 */
package com.ixvera.xiaowennuan.bean;

import java.util.List;

public class CharmRankingBean {

    /**
     * Null until set; setData keeps the given list reference rather than copying it, so changes
     * made through getData show in this bean.
     */
    private List<DataBean> data;//分页数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so entries can be created without an outer CharmRankingBean instance.
     */
    public static class DataBean {

        private int id;//用户id
        private int likestatus;//0未喜欢 1已喜欢
        private String head_img;//头像
        private String user_nickname;//昵称
        private int is_face;//是否真人认证
        private int is_online;//是否在线1在线
        /**
         * Only 1 counts as male; any other value reads as female, including the default 0 of an
         * int that was never set.
         */
        private int sex;//1男 其他女
        private int age;//年龄
        private String user_money;//魅力值
        private String score;//玫瑰值

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLikestatus() {
            return likestatus;
        }

        public void setLikestatus(int likestatus) {
            this.likestatus = likestatus;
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

        public int getIs_face() {
            return is_face;
        }

        public void setIs_face(int is_face) {
            this.is_face = is_face;
        }

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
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
    }
}

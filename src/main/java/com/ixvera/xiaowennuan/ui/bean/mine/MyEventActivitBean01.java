/*
 * Wraps a list of events. Each nested DataBean holds the poster's nickname, age, sex and real-name
 * flag, the event's title, address, cost, expectation, time and images, and two score strings, all
 * without validation.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import java.util.List;

public class MyEventActivitBean01 {

    private List<DataBean> data;//我喜欢的活动

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String user_nickname;//昵称
        private String title;//标题
        private String address;//地址
        private String cost;//费用
        private String expect;//期望
        /**
         * A String here, whereas MyEventBean keeps the event time as a long in seconds.
         */
        private String time;//活动时间
        /**
         * age, sex and is_cert are ints that default to 0 when absent.
         */
        private int age;//年龄
        private String score;//魅力值
        private String user_money;//玫瑰值
        private int sex;//性别
        private int is_cert;//是否实名
        /**
         * There is no setImages, unlike every other field here, so the list can be filled only by
         * code that writes the field directly, such as reflection.
         */
        private List<String> images;//图片

        public List<String> getImages() {
            return images;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getExpect() {
            return expect;
        }

        public void setExpect(String expect) {
            this.expect = expect;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getIs_cert() {
            return is_cert;
        }

        public void setIs_cert(int is_cert) {
            this.is_cert = is_cert;
        }
    }
}

/*
 * Models one page of event listings, where each entry carries the event's title, time, place and
 * images plus its publisher's profile and like state. All fields are plain mutable properties
 * stored exactly as given. Time and amounts stay unparsed strings, and flags stay raw ints.
 */
package com.ixvera.xiaowennuan.bean;

import java.util.List;

public class EventBean {

    /**
     * Null until set; setData keeps the given list reference without copying.
     */
    private List<DataBean> data;//分页数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The two ids are distinct: id names the event and user_id its publisher.
         */
        private int id;//活动id
        private int user_id;//发布者id
        private String head_image;//头像
        /**
         * head_image and head_img are separate fields with their own accessors, and neither falls
         * back to the other, so a reader has to check which one is filled.
         */
        private String head_img;//头像
        private String user_nickname;//昵称
        private String title;//标题
        /**
         * Event time kept as the raw string; no format is enforced or parsed here.
         */
        private String time;//活动时间
        private String address;//地址
        /**
         * Null until set; setImages keeps the given list reference.
         */
        private List<String> images;//图片
        private int is_cert;//是否实名
        private int sex;//性别
        private int age;//年龄
        /**
         * Raw flag with 0 meaning not liked and 1 liked; other values pass through unmapped.
         */
        private int likestatus;//0未喜欢 1已喜欢
        private String user_money;//魅力值
        /**
         * A string, like user_money, so numeric use needs a parse that fails on non-numeric text.
         */
        private String score;//玫瑰值

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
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

        public int getLikestatus() {
            return likestatus;
        }

        public void setLikestatus(int likestatus) {
            this.likestatus = likestatus;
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

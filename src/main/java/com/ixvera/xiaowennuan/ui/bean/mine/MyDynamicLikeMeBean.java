/*
 * Holds one post together with the users who liked it: the post's id, author avatar and nickname,
 * content, address, time and images, plus a list of FromBean liker entries. Unlike the paged
 * sibling beans there is no outer data list, so one instance is one post.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import java.util.List;

public class MyDynamicLikeMeBean {

    private int id;//动态id
    private String head_img;//头像
    private String user_nickname;//昵称
    private String content;//内容
    private String address;//地址
    private String time;//时间
    private List<String> images;//图片
    /**
     * Null when never set and empty when nobody is listed; there is no separate count field, so
     * the number of likers is this list's size.
     */
    private List<FromBean> from;//喜欢的人

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<FromBean> getFrom() {
        return from;
    }

    public void setFrom(List<FromBean> from) {
        this.from = from;
    }

    public static class FromBean {

        /**
         * A String id, while other beans keep user ids as int, so compare as text or parse first.
         */
        private String user_id;//用户id
        private String head_img;//头像
        private String user_nickname;//昵称

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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
    }
}

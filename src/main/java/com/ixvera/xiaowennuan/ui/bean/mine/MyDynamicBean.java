/*
 * Wraps a page of posts. Each nested DataBean holds a post id, the author's avatars and nickname,
 * the text, the publish time, an address and a list of image URLs, with plain getters and setters.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import java.util.List;

public class MyDynamicBean {

    private List<DataBean> data;//分页数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when absent.
         */
        private int id;//动态id
        /**
         * A list of strings here, unlike the single-string avatars in the other beans, so callers
         * read an element such as index 0 and must handle a null or empty list.
         */
        private List<String> head_img;//头像
        private String user_nickname;//昵称
        private String content;//内容
        private String createtime;//发布时间
        private String address;//地址
        /**
         * May be null or empty; nothing here guarantees at least one image.
         */
        private List<String> images;//图片

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getHead_img() {
            return head_img;
        }

        public void setHead_img(List<String> head_img) {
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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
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
    }
}

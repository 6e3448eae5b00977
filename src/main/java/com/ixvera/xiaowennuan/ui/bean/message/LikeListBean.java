/*
 * Holds one page of like records in data. Each record has an id, a time string, a like status, and
 * a nested GetfromBean with the other user's id, avatar, nickname and online flag. Only getters
 * and setters appear, and data is null until it is set.
 */
package com.ixvera.xiaowennuan.ui.bean.message;

import java.util.List;

public class LikeListBean {

    private List<DataBean> data;//分页数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;//记录id
        private String createtime;//时间
        /**
         * There are three values: 0 not liked, 1 liked, 2 mutual. The default 0 reads as not liked
         * when the field is never set.
         */
        private int likestatus;//0未喜欢 1已喜欢 2互相喜欢
        /**
         * Can be null when no other-user object was set, so callers must check it before reading
         * it.
         */
        private GetfromBean getfrom;//对方信息

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getLikestatus() {
            return likestatus;
        }

        public void setLikestatus(int likestatus) {
            this.likestatus = likestatus;
        }

        public GetfromBean getGetfrom() {
            return getfrom;
        }

        public void setGetfrom(GetfromBean getfrom) {
            this.getfrom = getfrom;
        }

        /**
         * The other user in a like record, nested inside DataBean.
         */
        public static class GetfromBean {

            private int id;//用户id
            private String head_img;//头像
            private String user_nickname;//昵称
            /**
             * 1 means online; 0, the default, is treated as not online.
             */
            private int is_online;//是否在线1在线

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

            public int getIs_online() {
                return is_online;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }
        }
    }
}

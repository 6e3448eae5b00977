/*
 * Wraps a page of rows about other users. Each nested DataBean holds two user ids, the other
 * user's avatar and nickname, an online code, a time, a count string and two separate like-related
 * codes, all with plain getters and setters.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import java.util.List;

public class MineRolseBeanRecv02 {

    private List<DataBean> data;//分页数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * user_id and from_id are separate ids; this class does not fix which of them is the
         * current user.
         */
        private int user_id;//用户id
        private int from_id;//对方id
        private String head_img;//头像
        private String user_nickname;//昵称
        /**
         * An int code, whereas state below is a String code, so compare each against a value of
         * its own type.
         */
        private int is_online;//0离线 1在线
        private String create_time;//时间
        private String change_score;//玫瑰数
        /**
         * A String, so comparing it with the int likestatus needs a conversion; the two fields are
         * set independently and nothing keeps them in step.
         */
        private String state;//0未喜欢 1已喜欢 2等待约会
        private int likestatus;//喜欢状态

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getChange_score() {
            return change_score;
        }

        public void setChange_score(String change_score) {
            this.change_score = change_score;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getLikestatus() {
            return likestatus;
        }

        public void setLikestatus(int likestatus) {
            this.likestatus = likestatus;
        }
    }
}

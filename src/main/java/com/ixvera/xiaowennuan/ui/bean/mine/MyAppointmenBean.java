/*
 * Wraps a page of appointments. Each nested DataBean has an id, a status code, a title, a time, an
 * address, a cost, and two nested profile objects, one for the accepting user and one for the
 * initiating user. GetacceptBean and GetuserBean have identical fields but are separate types, so
 * one can't be passed where the other is expected.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import java.util.List;

public class MyAppointmenBean {

    private List<DataBean> data;//分页数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;//约会id
        /**
         * The status is a String, so compare it with "1" rather than 1; codes outside the listed
         * seven are not rejected here.
         */
        private String status;//0已关闭 1待处理 2等待 3已完成 4已过期 5待确认 6已取消
        private String title;//标题
        /**
         * time and cost are strings, and no format is enforced on either.
         */
        private String time;//时间
        private String address;//地址
        private String cost;//费用
        /**
         * Either profile is null when never set, so check it before reading a nickname or avatar.
         */
        private GetacceptBean getaccept;//接受人
        private GetuserBean getuser;//发起人

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public GetacceptBean getGetaccept() {
            return getaccept;
        }

        public void setGetaccept(GetacceptBean getaccept) {
            this.getaccept = getaccept;
        }

        public GetuserBean getGetuser() {
            return getuser;
        }

        public void setGetuser(GetuserBean getuser) {
            this.getuser = getuser;
        }

        /**
         * Profile of the accepting side; only nickname, avatar and interest tag are kept.
         */
        public static class GetacceptBean {

            private String user_nickname;//昵称
            private String head_img;//头像
            private String hobby_type;//兴趣标签

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getHobby_type() {
                return hobby_type;
            }

            public void setHobby_type(String hobby_type) {
                this.hobby_type = hobby_type;
            }
        }

        /**
         * Has the same three fields as GetacceptBean but describes the initiating side, and is
         * kept as its own type.
         */
        public static class GetuserBean {

            private String user_nickname;//昵称
            private String head_img;//头像
            private String hobby_type;//兴趣标签

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getHobby_type() {
                return hobby_type;
            }

            public void setHobby_type(String hobby_type) {
                this.hobby_type = hobby_type;
            }
        }
    }
}

/*
 * Holds a list of messages in data. Each DataBean item carries a numeric type, a title, content, a
 * time string, and the sender's id, name and cover. There is no logic here, and data is null until
 * it is set.
 */
package com.ixvera.xiaowennuan.ui.bean.message;

import java.util.List;

public class ExclusiveCustomerServiceBean {

    private List<DataBean> data;//消息列表

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message; the form_ fields describe the sender and are all kept as Strings.
     */
    public static class DataBean {

        /**
         * Per its note, 2 and 3 are system notices; other values, and the default 0, are left for
         * callers to interpret.
         */
        private int type;//2、3系统通知
        private String title;//标题
        private String content;//内容
        private String create_time;//时间
        /**
         * The sender id is a String here, unlike the int ids in the other beans, so comparing it
         * with an int id needs a conversion.
         */
        private String form_id;//发送者id
        private String form_name;//发送者昵称
        private String form_cover;//发送者头像

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getForm_id() {
            return form_id;
        }

        public void setForm_id(String form_id) {
            this.form_id = form_id;
        }

        public String getForm_name() {
            return form_name;
        }

        public void setForm_name(String form_name) {
            this.form_name = form_name;
        }

        public String getForm_cover() {
            return form_cover;
        }

        public void setForm_cover(String form_cover) {
            this.form_cover = form_cover;
        }
    }
}

/*
 * Wraps a page of balance-change rows. Each nested DataBean holds a type, an amount and a time,
 * all as strings.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import java.util.List;

public class MineRoleRecvBean {

    /**
     * Null until setData is called.
     */
    private List<DataBean> data;//分页数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String change_type;//类型
        /**
         * Kept as a String, so sums or sign checks need parsing first.
         */
        private String change_score;//变动数量
        private String create_time;//时间

        public String getChange_type() {
            return change_type;
        }

        public void setChange_type(String change_type) {
            this.change_type = change_type;
        }

        public String getChange_score() {
            return change_score;
        }

        public void setChange_score(String change_score) {
            this.change_score = change_score;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}

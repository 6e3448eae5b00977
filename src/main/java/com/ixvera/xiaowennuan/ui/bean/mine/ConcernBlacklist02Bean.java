/*
 * Plain holder for one blacklisted user's id, avatar, nickname and time, with one getter and one
 * setter per field and no logic.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class ConcernBlacklist02Bean {

    /**
     * An int that stays 0 when never set, so a missing id can't be told apart from an id of 0.
     */
    private int from_id;//对方id
    private String head_img;//头像
    private String user_nickname;//昵称
    private String createtime;//时间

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

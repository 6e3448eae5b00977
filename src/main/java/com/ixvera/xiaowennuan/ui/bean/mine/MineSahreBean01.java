/*
 * Holds one reward row: the other user's avatar and nickname plus a reward count, all as strings.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class MineSahreBean01 {

    private String head_img;//头像
    private String user_nickname;//昵称
    /**
     * A string, not a number, so parse it before adding rewards together.
     */
    private String change_score;//奖励玫瑰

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

    public String getChange_score() {
        return change_score;
    }

    public void setChange_score(String change_score) {
        this.change_score = change_score;
    }
}

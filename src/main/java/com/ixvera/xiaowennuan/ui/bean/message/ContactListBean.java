/*
 * Holds one contact row: id, avatar, nickname, two value strings, verification flag, sex, and
 * is_invisible. Nothing converts or checks these values, and ints default to 0.
 */
package com.ixvera.xiaowennuan.ui.bean.message;

public class ContactListBean {

    private int id;//好友id
    private String head_img;//头像
    private String user_nickname;//昵称
    private String score;//魅力值
    private String user_money;//玫瑰值
    private int is_cert;//是否实名
    private int sex;//0女 1男
    /**
     * Per its note, 1 means online; any other value, including the default 0, is simply not 1, and
     * this class gives no other meaning to it.
     */
    private int is_invisible;//1在线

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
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

    public int getIs_invisible() {
        return is_invisible;
    }

    public void setIs_invisible(int is_invisible) {
        this.is_invisible = is_invisible;
    }
}

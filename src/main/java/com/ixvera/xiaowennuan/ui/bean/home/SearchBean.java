/*
 * Holds one user entry with id, nickname, avatar, verification flag, sex, age, two value fields,
 * and a signature, all exposed through plain getters and setters. There is no logic, validation or
 * default, so unset Strings are null and unset ints are 0.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

/**
 * Because no field is checked, a caller that displays these values must handle null Strings
 * itself.
 */
public class SearchBean {

    private int id;//用户id
    private String user_nickname;//昵称
    private String head_img;//头像
    private int is_cert;//是否实名
    private int sex;//0女 1男
    private int age;//年龄
    /**
     * user_money and score are Strings, so no parsing or number formatting is done here, and
     * whatever text was set is passed through unchanged.
     */
    private String user_money;//魅力值
    private String score;//玫瑰值
    private String content;//个性签名

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

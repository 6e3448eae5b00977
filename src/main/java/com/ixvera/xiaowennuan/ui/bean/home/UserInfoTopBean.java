/*
 * Carries the top section of a user's profile: identity, verification and online flags, like
 * count, price and rating, plus two display switches. The accessors only read and write fields,
 * and every int flag reads 0 when never set.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

public class UserInfoTopBean {

    private int id;//用户id

    private String user_nickname;//昵称

    private int is_online;//是否在线0不在线1在线

    /**
     * There are two avatar fields, image and head_img; they are separate values, and setting one
     * leaves the other untouched.
     */
    private String image;//头像

    private int is_face;//是否真人认证0未认证1认证

    /**
     * Reads 0 when never set.
     */
    private int like_number;//点赞数量

    private int sex;//：1为帅哥，2为美女

    private String score;//评分

    private String user_money;//价格

    private int is_cert;//是否实名0未实名1实名

    /**
     * The default 0 is neither listed value, so a test for == 1 and a test for != 2 disagree on an
     * unset bean.
     */
    private int other_like_status;// 1  显示爱心 2 不显示

    private  String head_img;  //  头像

    private int age;

    /**
     * With the default of 0, details stay hidden until this is set to 1.
     */
    private int is_data;// 1显示用户详细信息 0 不显示

    public int getIs_data() {
        return is_data;
    }

    public void setIs_data(int is_data) {
        this.is_data = is_data;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getOther_like_status() {
        return other_like_status;
    }

    public void setOther_like_status(int other_like_status) {
        this.other_like_status = other_like_status;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }

    public int getLike_number() {
        return like_number;
    }

    public void setLike_number(int like_number) {
        this.like_number = like_number;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(int is_cert) {
        this.is_cert = is_cert;
    }

    /**
     * Age has no range check; 0 is returned when it was never set.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}

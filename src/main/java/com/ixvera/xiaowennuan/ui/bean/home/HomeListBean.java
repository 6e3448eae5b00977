/*
 * Holds one entry of the home list, with plain getters and setters that do no checks or
 * conversion. Flags are kept as ints and coordinates as strings, so callers interpret or parse
 * them themselves.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

import com.ixvera.xiaowennuan.base.BasicBean;

public class HomeListBean extends BasicBean {
    private String image;//用户头像

    /**
     * An unset int reads 0, so a bean that never had this set counts as not verified.
     */
    private int is_face;//是否真人认证0未认证1认证

    private String city;//用户位置

    /**
     * Left unset, sex reads 0, which matches neither of the two listed values.
     */
    private int sex;//用户性别:1为男,2为女

    /**
     * Stored as text, like longitude below; any distance maths needs parsing first, and a missing
     * value stays null.
     */
    private String latitude; // 达人纬度

    private int is_cert;// 是否实名0未实名1实名

    private String content;// 个性签名

    /**
     * Held as a string, so no rounding or currency formatting happens in this bean.
     */
    private String user_money;// 价格

    private String score;// 评分

    private String user_nickname;// 昵称

    /**
     * Unlike the coordinates, this value is already numeric; it reads 0.0 when never set.
     */
    private double juli;// 距离

    private int id;

    /**
     * Only 1 is named as online; 0 is what an unset field reads.
     */
    private int is_online;//是否在线1在线

    private int age;//年龄
    private String longitude;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(int is_cert) {
        this.is_cert = is_cert;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public double getJuli() {
        return juli;
    }

    public void setJuli(double juli) {
        this.juli = juli;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

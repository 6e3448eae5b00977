/*
 * Holds the signed-in user's id, session token, nickname, avatar, gender and age. There are only
 * plain getters and setters.
 */
package com.ixvera.xiaowennuan.ui.bean.login;

public class UserBean {

    private int user_id;//用户id
    /**
     * The token is stored as given; nothing here checks, refreshes or clears it.
     */
    private String user_token;//token
    private String nickname;//昵称
    private String avatar;//头像
    /**
     * An int with 0 for female and 1 for male; other values are not rejected, and the default 0
     * reads as female.
     */
    private int gender;//0女 1男
    private int age;//年龄

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}

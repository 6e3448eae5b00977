/*
 * Holds the address string of one picture.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

public class UserInfoPhotoBean {

    private String image;//图片地址

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

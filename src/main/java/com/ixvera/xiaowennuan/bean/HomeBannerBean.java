/*
 * Holds one home banner's id and its image URL string as plain properties, stored as given without
 * checks.
 */
package com.ixvera.xiaowennuan.bean;

public class HomeBannerBean {

    private int id;//轮播id
    private String img_url;//图片地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}

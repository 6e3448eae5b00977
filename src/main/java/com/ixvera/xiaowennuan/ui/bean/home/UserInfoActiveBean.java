/*
 * Holds one activity entry: title, time, address, cost, and expectation as text, plus a list of
 * image strings. There are only getters and setters.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

import java.util.List;

public class UserInfoActiveBean {

    private String title;//标题
    private String time;//活动时间
    private String address;//地址
    private String cost;//费用
    private String expect;//期望
    /**
     * Null until it is set, and the list passed to setImages is stored as the same reference, so
     * later changes to that list show up here.
     */
    private List<String> images;//图片

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}

/*
 * Pairs a feedback type id with its display title; both are plain properties stored without
 * checks.
 */
package com.ixvera.xiaowennuan.bean;

public class FeedBackBean {

    private int id;//类型id
    private String title;//类型名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

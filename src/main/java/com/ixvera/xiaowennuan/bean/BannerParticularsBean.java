/*
 * Holds a banner detail's title and its HTML body text as plain string properties, without
 * conversion or checks.
 */
package com.ixvera.xiaowennuan.bean;

public class BannerParticularsBean {

    private String title;//标题
    private String body;//内容html

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

/*
 * Holds one image's id and path, both as strings; the id is a String here, unlike the int ids in
 * the sibling beans.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class MineBasiBean {

    private String id;//图片id
    private String path;//图片地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

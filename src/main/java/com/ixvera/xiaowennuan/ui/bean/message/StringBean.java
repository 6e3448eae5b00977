/*
 * Holds one tag: a name and whether it is checked.
 */
package com.ixvera.xiaowennuan.ui.bean.message;

public class StringBean {

    private String name;//评价标签
    private boolean checked;//是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

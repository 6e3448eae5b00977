/*
 * Holds one selectable option: a name and whether it is checked.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

public class PopuBean {

    private String name;//选项
    private boolean checked;//是否选中

    /**
     * The only constructor, so every instance is created with an explicit checked state.
     */
    public PopuBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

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

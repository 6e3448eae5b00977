/*
 * Pairs an int icon value with a name string; there is no logic beyond the getters and setters.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class MineIconBean {

    /**
     * Held as an int, not as a path or URL like the image fields elsewhere in this package.
     */
    private int icon;//图标
    private String name;//名称

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

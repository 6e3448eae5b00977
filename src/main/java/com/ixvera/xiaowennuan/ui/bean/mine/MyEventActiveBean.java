/*
 * Declares only an empty nested DataBean and holds no fields or methods.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class MyEventActiveBean {

    public static class DataBean {
    }
}

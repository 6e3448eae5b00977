/*
 * Wraps a city name, set in the constructor and replaceable through setName.
 */
package com.ixvera.xiaowennuan.bean;

public class CityBean {

    private String name;//城市名

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

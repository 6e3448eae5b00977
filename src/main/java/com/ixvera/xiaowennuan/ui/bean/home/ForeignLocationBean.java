/*
 * Holds a three-level location tree of continent, then country, then city. Each level has a name
 * and a checked flag. Each toString returns only the name, so the objects can be placed straight
 * into a picker or list that shows toString. The children lists are null until they are set.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

import java.util.List;

/**
 * Top level of the tree: one continent with its countries in province.
 */
public class ForeignLocationBean {

    private String name;//洲
    private List<ProvinceBean> province;//国家
    private boolean checked;//是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public void setProvince(List<ProvinceBean> province) {
        this.province = province;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the name with nothing added, so an unset name gives null, and a widget that displays
     * toString shows the continent name directly.
     */
    @Override
    public String toString() {
        return name;//选择器显示用
    }

    /**
     * Middle level: despite the class name, each entry is a country, and its cities are held in
     * city.
     */
    public static class ProvinceBean {

        private String name;//国家
        private List<CityBean> city;//城市
        private boolean checked;//是否选中

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * Leaf level: one city with only a name and a checked flag, and no further children.
         */
        public static class CityBean {

            private String name;//城市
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

            @Override
            public String toString() {
                return name;
            }
        }
    }
}

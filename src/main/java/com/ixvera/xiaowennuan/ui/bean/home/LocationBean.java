/*
 * Models a nested city list: the outer object holds groups in city, and each group holds CityBean
 * items in its own city list. CityBean is Comparable, so a list of them can be sorted with
 * Collections.sort. The sort order is built from shortname.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

import com.ixvera.xiaowennuan.utils.DigitUtil;
import java.util.List;

public class LocationBean {

    private List<CityBeanX> city;//省下的市

    public List<CityBeanX> getCity() {
        return city;
    }

    public void setCity(List<CityBeanX> city) {
        this.city = city;
    }

    public static class CityBeanX {

        private List<CityBean> city;//市

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean implements Comparable<CityBean> {

            private String name;//城市名
            private String shortname;//简称，用于拼音索引

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShortname() {
                return shortname;
            }

            public void setShortname(String shortname) {
                this.shortname = shortname;
            }

            /**
             * Sorts first by the pinyin initial that DigitUtil.getPinYinFirst gives for shortname,
             * so cities with the same initial end up next to each other.
             */
            @Override
            public int compareTo(CityBean o) {
                //按拼音首字母排序，与CityAdapter的索引一致
                int c = DigitUtil.getPinYinFirst(shortname).compareTo(DigitUtil.getPinYinFirst(o.shortname));
                // When the initials tie, a plain String compare on shortname decides the order;
                // shortname must be non-null on this side, or this call throws.
                return c != 0 ? c : shortname.compareTo(o.shortname);
            }
        }
    }
}

// Stand-in for the citypicker library (com.lljjcoder, not served by the registry): settings of CustomCityPicker, with the caller's own wheel data.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class CustomConfig {

    /** PRO: one wheel; PRO_CITY: two; PRO_CITY_DIS: three (each lists the children of the previous choice). */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    String title = "";
    List<CustomCityData> cityData = new ArrayList<>();
    boolean[] cyclic = {true, true, true};
    WheelType wheelType = WheelType.PRO_CITY_DIS;

    public static class Builder {
        private final CustomConfig config = new CustomConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        /** Wheel look only (NumberPicker wheels show a fixed number of rows). */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** The first wheel's items; their getList() feeds the next wheel. */
        public Builder setCityData(List<CustomCityData> data) {
            config.cityData = data == null ? new ArrayList<CustomCityData>() : data;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.cyclic[0] = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cyclic[1] = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.cyclic[2] = cyclic;
            return this;
        }

        /** Wheel look only. */
        public Builder drawShadows(boolean drawShadows) {
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type == null ? WheelType.PRO_CITY_DIS : type;
            return this;
        }

        public CustomConfig build() {
            return config;
        }
    }

    public String getTitle() {
        return title;
    }

    public List<CustomCityData> getCityData() {
        return cityData;
    }

    public boolean[] getCyclic() {
        return cyclic;
    }

    public WheelType getWheelType() {
        return wheelType;
    }
}

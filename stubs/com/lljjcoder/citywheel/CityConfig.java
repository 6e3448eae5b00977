// Stand-in for the citypicker library (com.lljjcoder, not served by the registry): settings of CityPickerView.
package com.lljjcoder.citywheel;

public class CityConfig {

    /** PRO: province only; PRO_CITY: province and city; PRO_CITY_DIS: province, city and district. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    String title = "选择城市";
    String defaultProvinceName;
    String defaultCityName;
    String defaultDistrict;
    boolean[] cyclic = {true, true, true};
    WheelType wheelType = WheelType.PRO_CITY_DIS;
    boolean showGAT;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        /** Wheel look only (NumberPicker wheels show a fixed number of rows). */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** Province the wheel starts at. */
        public Builder province(String name) {
            config.defaultProvinceName = name;
            return this;
        }

        public Builder city(String name) {
            config.defaultCityName = name;
            return this;
        }

        public Builder district(String name) {
            config.defaultDistrict = name;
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

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type == null ? WheelType.PRO_CITY_DIS : type;
            return this;
        }

        /** Wheel look only: the stand-in wheels are NumberPickers, which draw their own rows. */
        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        /** Wheel look only, see setCustomItemLayout. */
        public Builder setCustomItemTextViewId(int textViewId) {
            return this;
        }

        /** Whether Hong Kong, Macao and Taiwan are in the province list. */
        public Builder setShowGAT(boolean showGAT) {
            config.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public boolean[] getCyclic() {
        return cyclic;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public boolean isShowGAT() {
        return showGAT;
    }
}

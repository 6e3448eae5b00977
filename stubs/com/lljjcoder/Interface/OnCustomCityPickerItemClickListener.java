// Stand-in for the citypicker library (com.lljjcoder, not served by the registry).
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CustomCityData;

public abstract class OnCustomCityPickerItemClickListener {

    /**
     * The confirmed choice. A level the wheel type does not show (or that has no items) comes as an empty
     * CustomCityData("", ""), never null.
     */
    public abstract void onSelected(CustomCityData province, CustomCityData city, CustomCityData district);

    public void onCancel() {
    }
}

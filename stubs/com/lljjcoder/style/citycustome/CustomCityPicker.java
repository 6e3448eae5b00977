// Stand-in for the citypicker library (com.lljjcoder, not served by the registry): wheels over the caller's own CustomCityData
// (CustomConfig.setCityData; each item's getList() feeds the next wheel), in a dialog; confirm calls
// OnCustomCityPickerItemClickListener.onSelected. A level without a wheel, or without items, is handed
// over as an empty CustomCityData("", "").
package com.lljjcoder.style.citycustome;

import android.content.Context;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.citywheel.WheelDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomCityPicker {
    private final Context context;
    private CustomConfig config = new CustomConfig.Builder().build();
    private OnCustomCityPickerItemClickListener listener;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final int levels = config.getWheelType() == CustomConfig.WheelType.PRO ? 1
                : config.getWheelType() == CustomConfig.WheelType.PRO_CITY ? 2 : 3;
        WheelDialog.show(context, config.getTitle(), levels, config.getCyclic(), new int[3], (level, chosen) -> {
            List<String> names = new ArrayList<>();
            for (CustomCityData d : items(level, chosen)) {
                names.add(d.getName());
            }
            return names;
        }, new WheelDialog.Callback() {
            @Override
            public void onConfirm(int[] chosen) {
                CustomCityData[] picked = new CustomCityData[3];
                for (int i = 0; i < 3; i++) {
                    List<CustomCityData> items = i < levels ? items(i, chosen) : new ArrayList<CustomCityData>();
                    picked[i] = items.isEmpty() ? new CustomCityData("", "") : items.get(chosen[i]);
                }
                if (listener != null) {
                    listener.onSelected(picked[0], picked[1], picked[2]);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /** Items of wheel level under the choices of the wheels before it. */
    private List<CustomCityData> items(int level, int[] chosen) {
        List<CustomCityData> items = config.getCityData();
        for (int i = 0; i < level; i++) {
            if (chosen[i] >= items.size()) {
                return new ArrayList<>();
            }
            items = items.get(chosen[i]).getList();
        }
        return items;
    }
}

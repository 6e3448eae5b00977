// Stand-in for the citypicker library (com.lljjcoder, not served by the registry): province / city / district wheels over the
// built-in city list (citywheel.CityData), in a dialog; confirm calls OnCityItemClickListener.onSelected.
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityData;
import com.lljjcoder.citywheel.WheelDialog;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public CityPickerView() {
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            return;
        }
        final ArrayList<ProvinceBean> provinces = CityData.provinces(config.isShowGAT());
        int levels = config.getWheelType() == CityConfig.WheelType.PRO ? 1
                : config.getWheelType() == CityConfig.WheelType.PRO_CITY ? 2 : 3;
        int[] start = new int[3];
        start[0] = Math.max(0, indexOf(provinces, config.getDefaultProvinceName()));
        List<CityBean> cities = provinces.get(start[0]).getCityList();
        start[1] = Math.max(0, indexOf(cities, config.getDefaultCityName()));
        start[2] = Math.max(0, indexOf(cities.get(start[1]).getCityList(), config.getDefaultDistrict()));

        WheelDialog.show(context, config.getTitle(), levels, config.getCyclic(), start, (level, chosen) -> {
            List<?> items = provinces;
            if (level >= 1) {
                items = provinces.get(chosen[0]).getCityList();
            }
            if (level >= 2) {
                items = provinces.get(chosen[0]).getCityList().get(chosen[1]).getCityList();
            }
            List<String> names = new ArrayList<>();
            for (Object o : items) {
                names.add(o.toString());
            }
            return names;
        }, new WheelDialog.Callback() {
            @Override
            public void onConfirm(int[] chosen) {
                ProvinceBean province = provinces.get(chosen[0]);
                CityBean city = levels >= 2 ? province.getCityList().get(chosen[1]) : null;
                DistrictBean district = levels >= 3 ? city.getCityList().get(chosen[2]) : null;
                if (listener != null) {
                    listener.onSelected(province, city, district);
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

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}

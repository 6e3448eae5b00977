// Stand-in for the citypicker library (com.lljjcoder, not served by the registry): the built-in province / city / district list
// CityPickerView offers (a few provinces; Hong Kong, Macao and Taiwan only when showGAT).
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;

public class CityData {

    // 省|市:区,区;市:区...
    private static final String[] DATA = {
            "北京|北京市:东城区,西城区,朝阳区,海淀区",
            "上海|上海市:黄浦区,徐汇区,浦东新区",
            "河南|郑州市:二七区,中原区,金水区,管城回族区;洛阳市:老城区,西工区,洛龙区;开封市:龙亭区,鼓楼区",
            "广东|广州市:越秀区,天河区,海珠区;深圳市:福田区,罗湖区,南山区",
            "浙江|杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区",
            "四川|成都市:锦江区,青羊区,武侯区",
    };
    private static final String[] GAT = {
            "香港|香港:中西区,湾仔区,九龙城区",
            "澳门|澳门:澳门半岛,氹仔",
            "台湾|台北市:中正区,大安区",
    };

    /**
     * This stub offers only six provinces, with a few cities and districts each, plus three more
     * when showGAT is set; the real citypicker ships a full list of China's provinces, cities and
     * districts.
     */
    public static ArrayList<ProvinceBean> provinces(boolean showGAT) {
        ArrayList<ProvinceBean> list = new ArrayList<>();
        add(list, DATA);
        if (showGAT) {
            add(list, GAT);
        }
        return list;
    }

    private static void add(ArrayList<ProvinceBean> list, String[] data) {
        for (String line : data) {
            String[] pc = line.split("\\|");
            ProvinceBean province = new ProvinceBean(String.valueOf(list.size() + 1), pc[0]);
            for (String cityText : pc[1].split(";")) {
                String[] cd = cityText.split(":");
                CityBean city = new CityBean(province.getId() + (province.getCityList().size() + 1), cd[0]);
                for (String d : cd[1].split(",")) {
                    city.getCityList().add(new DistrictBean(city.getId() + (city.getCityList().size() + 1), d));
                }
                province.getCityList().add(city);
            }
            list.add(province);
        }
    }
}

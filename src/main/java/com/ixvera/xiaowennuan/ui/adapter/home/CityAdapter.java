/*
 * Backs a city ListView and groups rows by the pinyin first letter of each city's shortname. The
 * constructor walks the list once and records where each run of equal letters begins. getView
 * repeats the same comparison with the previous row to decide whether a row shows a letter header.
 * Tapping a row posts a SENDLOCATION EventBus message carrying the city name.
 */
package com.ixvera.xiaowennuan.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.home.LocationBean;
import com.ixvera.xiaowennuan.utils.DigitUtil;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市列表adapter
 */
public class CityAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<LocationBean.CityBeanX.CityBean> list;
    /**
     * Maps a letter to the position where a run of that letter starts. If a letter appears again
     * in a later, separate run, put overwrites the earlier start.
     */
    private Map<String, Integer> alphaIndexer;
    /**
     * One slot per city. Only positions that start a run get a letter; the rest stay null. Letters
     * A, A, B give [A, null, B].
     */
    private String[] sections;

    public CityAdapter(Context context, List<LocationBean.CityBeanX.CityBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        alphaIndexer = new HashMap<>();
        sections = new String[list.size()];

        // Example: letters A, A, B yield alphaIndexer {A=0, B=2}.
        for (int i = 0; i < list.size(); i++) {
            //当前汉语拼音首字母
            String currentStr = DigitUtil.getPinYinFirst(list.get(i).getShortname());
            //上一个汉语拼音首字母
            String previousStr = (i - 1) >= 0 ? DigitUtil.getPinYinFirst(list.get(i - 1).getShortname()) : " ";
            if (!previousStr.equals(currentStr)) {
                String name = DigitUtil.getPinYinFirst(list.get(i).getShortname());
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
        }

    }

    /**
     * Returns the adapter's own map, not a copy.
     */
    public Map<String, Integer> getCityMap() {
        return alphaIndexer;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the holder stored in the tag, which avoids repeating the
        // findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.loaction_item_city, null);
            holder = new ViewHolder();
            holder.alpha = view.findViewById(R.id.item_city_alpha);
            holder.name = view.findViewById(R.id.item_city_name);
            holder.rl_item = view.findViewById(R.id.rl_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The name "市辖区" is displayed as "北京市", but the click still posts the raw name.
        if (list.get(position).getName().equals("市辖区")) {
            holder.name.setText("北京市");
        } else {
            holder.name.setText(list.get(position).getName());
        }


        //当前汉语拼音首字母
        String currentStr = DigitUtil.getPinYinFirst(list.get(position).getShortname());
        //上一个汉语拼音首字母
        String previousStr = (position - 1) >= 0 ? DigitUtil.getPinYinFirst(list.get(position - 1).getShortname()) : " ";

        if (!previousStr.equals(currentStr)) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(currentStr);
        } else {
            holder.alpha.setVisibility(View.GONE);
        }
        // Replaced on every bind, so a recycled row posts the name for its current position.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new EventMessage<>(HandlerCode.SENDLOCATION, list.get(position).getName()));
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView alpha;
        TextView name;
        RelativeLayout rl_item;
    }

}

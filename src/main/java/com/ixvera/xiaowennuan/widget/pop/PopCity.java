/*
 * Shows a three-level picker of continents, countries and cities, all read from the asset
 * foren_city.json. The constructor finds the three lists and then calls initData, which parses the
 * asset, marks the first entry at each level and builds one adapter per list. Clicking a continent
 * replaces the country adapter, and that new adapter's first row fills the city list. Clicking a
 * country replaces the city adapter directly. The checked flags live on the parsed bean objects
 * and drive the bold, yellow styling. Clicking a city writes its name into the given TextView,
 * posts a CityBean on the default EventBus and dismisses the popup.
 */
package com.ixvera.xiaowennuan.widget.pop;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.bean.CityBean;
import com.ixvera.xiaowennuan.ui.bean.home.ForeignLocationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class PopCity extends BasePopupWindow {
    RecyclerView rvOneLevel;
    RecyclerView rvTwoLevel;
    RecyclerView rvThreeLevel;
    private TextView textView;
    private ContinentAdapter continentAdapter;
    private CountryAdapter countryAdapter;
    private MyCityAdapter cityAdapter;

    /**
     * The three RecyclerView lookups come before initData because initData sets layout managers
     * and adapters on these fields.
     */
    public PopCity(Context context, TextView textView) {
        super(context);
        this.textView = textView;
        rvOneLevel = findViewById(R.id.rv_one_level);
        rvTwoLevel = findViewById(R.id.rv_two_level);
        rvThreeLevel = findViewById(R.id.rv_three_level);
        initData();
    }

    private void initData() {
        // Assumes the asset parses to at least one continent, and that the first continent has at
        // least one country. The code indexes get(0) at both levels without a check.
        String json = getJson("foren_city.json");
        Type type = new TypeToken<ArrayList<ForeignLocationBean>>() {
        }.getType();
        ArrayList<ForeignLocationBean> provinceBeans = new Gson().fromJson(json, type);
        // Only index 0 is marked checked; an empty list marks nothing.
        for (int i = 0; i < provinceBeans.size(); i++) {
            if (i == 0) {
                provinceBeans.get(i).setChecked(true);
            }
        }
        rvOneLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        continentAdapter = new ContinentAdapter(R.layout.item_pop_city, provinceBeans);
        rvOneLevel.setAdapter(continentAdapter);
        // The first continent's first country is marked, matching the country list shown at start.
        for (int i = 0; i < provinceBeans.get(0).getProvince().size(); i++) {
            if (i == 0) {
                provinceBeans.get(0).getProvince().get(i).setChecked(true);
            }
        }
        rvTwoLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        // When this adapter binds its row 0, it rebuilds the city list from that same first
        // country, because its isClike starts false.
        countryAdapter = new CountryAdapter(R.layout.item_pop_city, provinceBeans.get(0).getProvince());
        rvTwoLevel.setAdapter(countryAdapter);
        // The first country's first city is marked checked, so it is styled as selected when first
        // shown.
        for (int i = 0; i < provinceBeans.get(0).getProvince().get(0).getCity().size(); i++) {
            if (i == 0) {
                provinceBeans.get(0).getProvince().get(0).getCity().get(i).setChecked(true);
            }
        }
        rvThreeLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new MyCityAdapter(R.layout.item_pop_city, provinceBeans.get(0).getProvince().get(0).getCity());
        rvThreeLevel.setAdapter(cityAdapter);
    }

    @Override
    public View onCreateContentView() {
        // The popup's content is inflated from pop_city, which must contain the three
        // RecyclerViews looked up in the constructor.
        return createPopupById(R.layout.pop_city);
    }

    /**
     * 取出json文件
     */

    public String getJson(String fileName) {

        // Reads the asset line by line into one string. On an IOException the stack trace is
        // printed and whatever was read so far is returned, which may be empty.
        StringBuffer stringBuffer = new StringBuffer();

        //获得assets资源管理器

        AssetManager assetManager = getContext().getAssets();

        //使用IO流读取json文件内容

        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {

            String line;

            while ((line = bufferedReader.readLine()) != null) {

                // readLine strips line terminators, so lines are joined directly; JSON treats the
                // lost newlines as insignificant whitespace.
                stringBuffer.append(line);

            }

        } catch (IOException e) {

            e.printStackTrace();

        }

        // Surrounding whitespace is trimmed before the string is handed to Gson.
        return stringBuffer.toString().trim();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Renders city rows. A click here does not change any checked flag, so the highlight stays on
     * whichever city was marked when the list was built.
     */
    private class MyCityAdapter extends BaseQuickAdapter<ForeignLocationBean.ProvinceBean.CityBean, BaseViewHolder> {
        private boolean isClike = false;

        public MyCityAdapter(int layoutResId, List<ForeignLocationBean.ProvinceBean.CityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean.ProvinceBean.CityBean item) {
            helper.setText(R.id.tv_level_name, item.getName());
            // Checked rows are bold and dark yellow, and unchecked rows plain and dark grey. Both
            // branches set both properties because row views are recycled.
            if (item.isChecked()) {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.corlor_darck_yellow));
            } else {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.corlor_333333));
            }
            int layoutPosition = helper.getLayoutPosition();
            // The listener is re-attached on every bind, so it always refers to the item currently
            // bound to the row.
            helper.getView(R.id.rl_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setText(item.getName());
                    EventBus.getDefault().post(new CityBean(item.getName()));
                    dismiss();
                }
            });
        }
    }

    /**
     * Renders country rows and replaces the city list, either when a row is clicked or when row 0
     * is first bound.
     */
    private class CountryAdapter extends BaseQuickAdapter<ForeignLocationBean.ProvinceBean, BaseViewHolder> {
        private boolean isClike = false;

        public CountryAdapter(int layoutResId, List<ForeignLocationBean.ProvinceBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean.ProvinceBean item) {
            helper.setText(R.id.tv_level_name, item.getName());
            int layoutPosition = helper.getLayoutPosition();
            helper.getView(R.id.rl_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After any click, binding row 0 no longer rebuilds the city list, which would
                    // otherwise overwrite the clicked country's cities on notifyDataSetChanged.
                    isClike = true;
                    // Unlike the continent adapter, this guards against a country with no city
                    // list; a null list is still passed to the new adapter below.
                    for (int i = 0; item.getCity() != null && i < item.getCity().size(); i++) {
                        if (i == 0) {
                            item.getCity().get(i).setChecked(true);
                        }
                    }
                    rvThreeLevel.setLayoutManager(new LinearLayoutManager(mContext));
                    cityAdapter = new MyCityAdapter(R.layout.item_pop_city, item.getCity());
                    rvThreeLevel.setAdapter(cityAdapter);
                    // Clears every country's flag and then sets this one. notifyDataSetChanged
                    // rebinds all rows so that only this row is styled as selected.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setChecked(false);
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                }
            });
            // Until a row is clicked, the first row fills the city list
            if (isClike == false) {
                // Runs on each bind of row 0 until a click. Because each continent click creates a
                // fresh CountryAdapter with isClike false, this is how the first country of a
                // newly chosen continent fills the city list.
                if (layoutPosition == 0) {
                    for (int i = 0; item.getCity() != null && i < item.getCity().size(); i++) {
                        if (i == 0) {
                            item.getCity().get(i).setChecked(true);
                        }
                    }
                    rvThreeLevel.setLayoutManager(new LinearLayoutManager(mContext));
                    cityAdapter = new MyCityAdapter(R.layout.item_pop_city, item.getCity());
                    rvThreeLevel.setAdapter(cityAdapter);
                }
            }
            if (item.isChecked()) {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.corlor_darck_yellow));
            } else {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.corlor_333333));
            }
        }
    }

    /**
     * Renders continent rows. A click replaces the country list with a new CountryAdapter for that
     * continent.
     */
    private class ContinentAdapter extends BaseQuickAdapter<ForeignLocationBean, BaseViewHolder> {
        private boolean isClike;

        public ContinentAdapter(int layoutResId, List<ForeignLocationBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean item) {
            helper.setText(R.id.tv_level_name, item.getName());
            helper.getView(R.id.rl_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClike = true;
                    // Only the first country of the clicked continent is marked; the others are
                    // cleared.
                    for (int i = 0; i < item.getProvince().size(); i++) {
                        // Unlike the city loop in CountryAdapter, getProvince is not null-checked
                        // here, so every continent is assumed to have a country list.
                        item.getProvince().get(i).setChecked(i == 0);
                    }
                    rvTwoLevel.setLayoutManager(new LinearLayoutManager(mContext));
                    // For example, with continents [Asia, Europe], clicking Europe builds a new
                    // adapter over Europe's countries with only index 0 checked. That adapter's
                    // row 0 bind then loads the cities of Europe's first country.
                    countryAdapter = new CountryAdapter(R.layout.item_pop_city, item.getProvince());
                    rvTwoLevel.setAdapter(countryAdapter);
                    // Asia is unchecked and Europe checked, and then every row is rebound so that
                    // the styling follows the flags.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setChecked(false);
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                }
            });
            // Same styling rule as the other two adapters, applied here to the continent's own
            // checked flag.
            if (item.isChecked()) {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.corlor_darck_yellow));
            } else {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.corlor_333333));
            }
        }
    }
}

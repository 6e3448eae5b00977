/*
 * Shows a three-column location picker in a popup (continents, their provinces or countries, then
 * cities), parsed with Gson from a JSON asset into ForeignLocationBean trees. Selection lives in
 * each bean's checked flag, which each adapter reads while binding to draw the row bold and
 * highlighted. A click in one column replaces the next column's adapter with the clicked item's
 * children, and the city column is refreshed when a fresh CountryAdapter binds its first row.
 * Picking a leaf writes its name to the supplied TextView, posts it on EventBus, restores the
 * arrow icon, hides the backdrop and dismisses.
 */
package com.ixvera.xiaowennuan.widget.pop;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.home.ForeignLocationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class PopCity2 extends BasePopupWindow {

    /**
     * Receives the chosen city or leaf province name when a pick closes the popup.
     */
    private TextView textView;
    private ContinentAdapter continentAdapter;
    private CountryAdapter countryAdapter;
    private MyCityAdapter cityAdapter;
    private ImageView imageView;
    /**
     * Backdrop image made visible by the constructor and hidden again only when a pick closes the
     * popup.
     */
    private ImageView ivBg;
    /**
     * Columns for continent, province and city, filled by initData and later replaced by the
     * adapters' click handlers.
     */
    RecyclerView rvOneLevel, rvTwoLevel, rvThreeLevel;


    /**
     * The views are looked up after super(), which inflates the layout from onCreateContentView,
     * and initData must run last because it fills these RecyclerViews.
     */
    public PopCity2(Context context, TextView textView, ImageView imageView, ImageView ivBg) {
        super(context);
        this.textView = textView;
        this.imageView = imageView;
        this.ivBg = ivBg;
        rvOneLevel = findViewById(R.id.rv_one_level);
        rvTwoLevel = findViewById(R.id.rv_two_level);
        rvThreeLevel = findViewById(R.id.rv_three_level);
        ivBg.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * Requires the asset to parse to at least one continent whose first province has a non-null
     * city list, since the get(0) chains below depend on it. The first entry of each level is
     * marked checked, so the popup opens with continent 0, its province 0 and that province's city
     * 0 highlighted.
     */
    private void initData() {
        String str = getJson("foren_city.json");
        Type type = new TypeToken<ArrayList<ForeignLocationBean>>() {
        }.getType();
        ArrayList<ForeignLocationBean> list_new = new Gson().fromJson(str, type);
        // A new list, but holding the same bean objects as list_new, so checked flags set through
        // jsonBeans show in the province and city lists taken from list_new below.
        ArrayList<ForeignLocationBean> jsonBeans = new ArrayList<>();
        jsonBeans.clear();
        jsonBeans.addAll(list_new);

        // Only index 0 is touched, so this just checks the first continent; an empty list leaves
        // everything unchecked.
        for (int i = 0; i < jsonBeans.size(); i++) {
            if (i == 0) {
                jsonBeans.get(i).setChecked(true);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvOneLevel.setLayoutManager(linearLayoutManager);
        continentAdapter = new ContinentAdapter(R.layout.item_pop_city, jsonBeans);
        rvOneLevel.setAdapter(continentAdapter);

        for (int i = 0; i < jsonBeans.get(0).getProvince().size(); i++) {
            if (i == 0) {
                jsonBeans.get(0).getProvince().get(i).setChecked(true);
            }
        }
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        rvTwoLevel.setLayoutManager(linearLayoutManager1);
        // The adapter gets the bean's own province list, so flags it changes later are written
        // into the parsed tree.
        countryAdapter = new CountryAdapter(R.layout.item_pop_city, list_new.get(0).getProvince());
        rvTwoLevel.setAdapter(countryAdapter);

        for (int i = 0; i < jsonBeans.get(0).getProvince().get(0).getCity().size(); i++) {
            if (i == 0) {
                jsonBeans.get(0).getProvince().get(0).getCity().get(i).setChecked(true);
            }
        }
        rvThreeLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new MyCityAdapter(R.layout.item_pop_city, list_new.get(0).getProvince().get(0).getCity());
        rvThreeLevel.setAdapter(cityAdapter);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_city);
    }


    /**
     * Reads the asset line by line with the platform default charset, which is UTF-8 on Android,
     * and joins the lines without separators; JSON tolerates this because line breaks are only
     * whitespace between tokens. On IOException the trace is printed and whatever was read so far
     * is returned, an empty string if the asset could not be opened.
     */
    public String getJson(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        AssetManager assetManager = getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString().trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class MyCityAdapter extends BaseQuickAdapter<ForeignLocationBean.ProvinceBean.CityBean, BaseViewHolder> {

        private boolean isClike;

        public MyCityAdapter(int layoutResId, @Nullable List<ForeignLocationBean.ProvinceBean.CityBean> data) {
            super(layoutResId, data);
            this.isClike = false;
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean.ProvinceBean.CityBean item) {
            helper.setText(R.id.tv_level_name, item.getName());
            // Both branches set weight and colour because row views are recycled; without the else
            // branch a row would keep a previously checked row's style.
            if (item.isChecked()) {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.corlor_darck_yellow));
            } else {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.corlor_333333));
            }
            helper.getLayoutPosition();

            // The listener is set on every bind so it refers to the item currently shown in this
            // recycled row.
            helper.getView(R.id.rl_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setText(item.getName());
                    // The name is published under HandlerCode.CHARMPOPCITY for EventBus
                    // subscribers, in addition to being written into textView.
                    EventBus.getDefault().post(new EventMessage<String>(HandlerCode.CHARMPOPCITY, item.getName()));
                    imageView.setImageResource(R.mipmap.tab_arow);
                    ivBg.setVisibility(View.GONE);
                    dismiss();
                }
            });
        }
    }

    private class CountryAdapter extends BaseQuickAdapter<ForeignLocationBean.ProvinceBean, BaseViewHolder> {

        /**
         * Becomes true on the first click in this column and is never reset, so from then on
         * binding row 0 no longer reloads the city column.
         */
        private boolean isClike;

        public CountryAdapter(int layoutResId, @Nullable List<ForeignLocationBean.ProvinceBean> data) {
            super(layoutResId, data);
            this.isClike = false;
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean.ProvinceBean item) {
            helper.setText(R.id.tv_level_name, item.getName());
            int layoutPosition = helper.getLayoutPosition();
            helper.getView(R.id.rl_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClike = true;
                    // Marks only the first city checked; the null test in the loop condition skips
                    // provinces without a city list.
                    for (int i = 0; item.getCity() != null && i < item.getCity().size(); i++) {
                        if (i == 0) {
                            item.getCity().get(i).setChecked(true);
                        }
                    }
                    // A province with cities opens them in the third column; one with a null or
                    // empty list is itself a final choice and closes the popup like a city pick.
                    if (item.getCity() != null && item.getCity().size() != 0) {
                        rvThreeLevel.setLayoutManager(new LinearLayoutManager(mContext));
                        cityAdapter = new MyCityAdapter(R.layout.item_pop_city, item.getCity());
                        rvThreeLevel.setAdapter(cityAdapter);
                        // Clears every province in this column, checks the clicked one, then
                        // redraws all rows so the old highlight disappears.
                        for (int i = 0; i < mData.size(); i++) {
                            ForeignLocationBean.ProvinceBean provinceBean = mData.get(i);
                            provinceBean.setChecked(false);
                        }
                        item.setChecked(true);
                        notifyDataSetChanged();
                    } else {
                        textView.setText(item.getName());
                        EventBus.getDefault().post(new EventMessage<String>(HandlerCode.CHARMPOPCITY, item.getName()));
                        imageView.setImageResource(R.mipmap.tab_arow);
                        ivBg.setVisibility(View.GONE);
                        dismiss();
                    }

                }
            });
            // Until the user clicks in this column, binding row 0 checks that province's first
            // city and builds the city column from its list. This is how a continent click
            // refreshes the cities: ContinentAdapter installs a new CountryAdapter with isClike
            // false, and its first bind of row 0 loads province 0's cities. Rebinding row 0 before
            // any click, for example after scrolling back, rebuilds the city column again.
            if (!isClike) {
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

    private class ContinentAdapter extends BaseQuickAdapter<ForeignLocationBean, BaseViewHolder> {
        private boolean isClike;

        public ContinentAdapter(int layoutResId, @Nullable List<ForeignLocationBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean item) {
            helper.setText(R.id.tv_level_name, item.getName());
            helper.getView(R.id.rl_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClike = true;
                    // Unlike the other first-item loops, this also clears the remaining provinces,
                    // so revisiting a continent shows only its first province highlighted.
                    for (int i = 0; i < item.getProvince().size(); i++) {
                        item.getProvince().get(i).setChecked(i == 0);
                    }
                    // The city column is not touched here; the new CountryAdapter reloads it when
                    // it binds its row 0.
                    rvTwoLevel.setLayoutManager(new LinearLayoutManager(mContext));
                    countryAdapter = new CountryAdapter(R.layout.item_pop_city, item.getProvince());
                    rvTwoLevel.setAdapter(countryAdapter);
                    // Unchecks all continents, checks the clicked one and redraws the column.
                    for (int i = 0; i < mData.size(); i++) {
                        ForeignLocationBean foreignLocationBean = mData.get(i);
                        foreignLocationBean.setChecked(false);
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                }
            });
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

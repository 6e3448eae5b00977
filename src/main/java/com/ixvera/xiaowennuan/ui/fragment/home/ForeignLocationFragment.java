/*
 * Shows a three-column picker for a foreign location: continents, their countries, and those
 * countries' cities, parsed from a JSON asset. initData marks the first entry at each level as
 * checked and gives each RecyclerView its adapter. Tapping a continent rebuilds the country
 * column, and tapping a country rebuilds the city column. The country adapter also fills the city
 * column for its first row when that row is bound before any tap. Picking a city, or a country
 * with no cities, posts its name as a SENDLOCATION event and finishes the host activity. The
 * checked flags on the parsed beans, shared by all adapters, drive the highlight.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.ui.bean.home.ForeignLocationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：境外地址
 */
public class ForeignLocationFragment extends LazyBaseFragments {

    /**
     * Bound by ForeignLocationFragment_ViewBinding; the three columns hold continents, countries
     * and cities, in that order.
     */
    @BindView(R.id.rv_one_level) RecyclerView rvOneLevel;
    @BindView(R.id.rv_two_level) RecyclerView rvTwoLevel;
    @BindView(R.id.rv_three_level) RecyclerView rvThreeLevel;

    private ContinentAdapter continentAdapter;
    /**
     * countryAdapter and cityAdapter are replaced each time their column is rebuilt; city click
     * handlers notify whatever cityAdapter holds at that moment.
     */
    private MyCityAdapter cityAdapter;
    private CountryAdapter countryAdapter;

    public static ForeignLocationFragment newInstance() {
        return new ForeignLocationFragment();
    }

    @Override
    public void initView() {
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // No parent is given, so the layout's root layout_ attributes have no container to apply
        // to.
        mRootView = inflater.inflate(R.layout.fragment_foreign_location, null);
        return mRootView;
    }

    /**
     * Expects the asset to list at least one continent, whose first country has a city list
     * present, because index 0 is read unchecked at each level.
     */
    @Override
    public void initData() {
        //省
        String newsData = getJson("foren_city.json");
        //转成集合数据
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ArrayList<ForeignLocationBean> type
        // for Gson; a plain class literal would lose it to erasure.
        Type type = new TypeToken<ArrayList<ForeignLocationBean>>() {
        }.getType();
        ArrayList<ForeignLocationBean> root = gson.fromJson(newsData, type);

        // Only index 0 is touched, so this marks the first continent checked and does nothing on
        // an empty list; the other entries keep their parsed value.
        for (int i = 0; i < root.size(); i++) {
            if (i==0) {
                root.get(i).setChecked(true);
            }
        }
        LinearLayoutManager lineaLayoutManager = new LinearLayoutManager(mContext);
        rvOneLevel.setLayoutManager(lineaLayoutManager);
        continentAdapter = new ContinentAdapter(R.layout.item_listview_one_level, root);
        rvOneLevel.setAdapter(continentAdapter);

        // Same pattern one level down: the first country of the first continent starts checked,
        // matching what the country column shows.
        for (int i = 0; i < root.get(0).getProvince().size(); i++) {
            if (i==0) {
                root.get(0).getProvince().get(i).setChecked(true);
            }
        }
        //国家
        LinearLayoutManager lineaLayoutManager2 = new LinearLayoutManager(mContext);
        rvTwoLevel.setLayoutManager(lineaLayoutManager2);
        countryAdapter = new CountryAdapter(R.layout.item_listview_two_level, root.get(0).getProvince());
        rvTwoLevel.setAdapter(countryAdapter);
        //城市数据

        for (int i = 0; i < root.get(0).getProvince().get(0).getCity().size(); i++) {
            if (i==0) {
                root.get(0).getProvince().get(0).getCity().get(i).setChecked(true);
            }
        }
        // The city column starts with the first country's cities, with the first city checked; the
        // country adapter may replace it when its row 0 binds.
        rvThreeLevel.setLayoutManager(new LinearLayoutManager(mContext));
        cityAdapter = new MyCityAdapter(R.layout.item_listview_two_level, root.get(0).getProvince().get(0).getCity());
        rvThreeLevel.setAdapter(cityAdapter);
        // This is the initial listener for the city column; it is replaced along with cityAdapter
        // whenever the country adapter rebuilds that column.
        cityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getData() returns the list this adapter was built with, which is the cities of
                // the country currently shown.
                List<ForeignLocationBean.ProvinceBean.CityBean> province = adapter.getData();
                // Reacts only to the row root that MyCityAdapter.convert registers through
                // addOnClickListener.
                if (view.getId() == R.id.rl_rootview) {
                    for (int i = 0; i < province.size(); i++) {
                        province.get(i).setChecked(false);
                    }
                    // Exactly one city ends up checked: all are cleared first, then the tapped
                    // position is set. For example, tapping row 2 of 4 leaves only index 2 bold.
                    province.get(position).setChecked(true);
                    cityAdapter.notifyDataSetChanged();
                    // The chosen name reaches any subscriber to SENDLOCATION through the event
                    // bus, and then the host activity closes.
                    EventBusUtils.post(new EventMessage(HandlerCode.SENDLOCATION, province.get(position).getName()));
                    getActivity().finish();
                }
            }
        });
    }
    /**
     * Reads the asset line by line and joins the lines with no separator, which JSON tolerates
     * between tokens. On IOException it prints the stack trace and returns whatever was read so
     * far, so a missing file yields an empty string.
     */
    public String getJson(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        //获得assets资源管理器
        AssetManager assetManager = mContext.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString().trim();
    }

    /**
     * Left column of continents. Tapping a row makes it the only checked continent and swaps in a
     * fresh CountryAdapter over its countries.
     */
    private class ContinentAdapter extends BaseQuickAdapter<ForeignLocationBean, BaseViewHolder> {


        public ContinentAdapter(int layoutResId, List<ForeignLocationBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final ForeignLocationBean item) {
            holder.setText(R.id.tv_level_name, item.getName());
            // The listener is set again on every bind, so a recycled row always acts on the item
            // it currently shows.
            holder.getView(R.id.llrootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the first country and clears the others, so returning to a continent
                    // resets its country selection to index 0.
                    for (int i = 0; i < item.getProvince().size(); i++) {
                        if (i==0) {
                            item.getProvince().get(i).setChecked(true);
                        } else {
                            item.getProvince().get(i).setChecked(false);
                        }
                    }
                    // A new CountryAdapter starts with isClike false, which lets the bind of its
                    // row 0 refill the city column with the new continent's first country.
                    rvTwoLevel.setLayoutManager(new LinearLayoutManager(mContext));
                    countryAdapter = new CountryAdapter(R.layout.item_listview_two_level, item.getProvince());
                    rvTwoLevel.setAdapter(countryAdapter);
                    // mData is this adapter's continent list; clearing every flag before checking
                    // item keeps a single highlight.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setChecked(false);
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                }
            });
            // The checked row gets a white background, a visible indicator and a bold name. The
            // else branch resets all three so recycled rows don't keep the highlight.
            if (item.isChecked()) {
                holder.setBackgroundRes(R.id.llrootview, R.color.white);
                holder.setVisible(R.id.view_level, true);
                ((TextView) holder.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
            } else {
                holder.setBackgroundRes(R.id.llrootview, R.color.transparent);
                holder.setVisible(R.id.view_level, false);
                ((TextView) holder.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
            }

            holder.addOnClickListener(R.id.rl_rootview);
        }
    }

    /**
     * Middle column of countries for one continent. A row click rebuilds the city column, or for a
     * country with no cities, picks the country itself.
     */
    private class CountryAdapter extends BaseQuickAdapter<ForeignLocationBean.ProvinceBean, BaseViewHolder> {
        /**
         * Per-adapter flag that stays false until a row of this adapter is tapped; it gates the
         * automatic city refresh for row 0 during bind.
         */
        private boolean isClike = false;

        public CountryAdapter(int layoutResId, List<ForeignLocationBean.ProvinceBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ForeignLocationBean.ProvinceBean item) {
            holder.setText(R.id.tv_level_name, item.getName());
            // Captured at bind time for the row-0 check below.
            final int position = holder.getLayoutPosition();
            holder.getView(R.id.rl_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From here on, binding row 0 no longer replaces the city column, so the
                    // tapped country's cities survive the rebind that notifyDataSetChanged causes.
                    isClike = true;

                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setChecked(false);
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                    // A country without cities is itself the final choice: a null or empty city
                    // list posts the country name and closes the activity.
                    if (item.getCity() == null || item.getCity().size()==0) {
                        EventBusUtils.post(new EventMessage(HandlerCode.SENDLOCATION, item.getName()));
                        getActivity().finish();
                    }
                    // Shows the tapped country's cities with a fresh adapter and listener; the
                    // city checked flags stay as they are stored in the beans.
                    rvThreeLevel.setLayoutManager(new LinearLayoutManager(mContext));
                    cityAdapter = new MyCityAdapter(R.layout.item_listview_two_level, item.getCity());
                    rvThreeLevel.setAdapter(cityAdapter);
                    cityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            List<ForeignLocationBean.ProvinceBean.CityBean> province = adapter.getData();
                            if (view.getId() == R.id.rl_rootview) {
                                for (int i = 0; i < province.size(); i++) {
                                    province.get(i).setChecked(false);
                                }
                                province.get(position).setChecked(true);
                                cityAdapter.notifyDataSetChanged();
                                EventBusUtils.post(new EventMessage(HandlerCode.SENDLOCATION, province.get(position).getName()));
                                getActivity().finish();
                            }
                        }
                    });
                }
            });
            // Until a tap, each bind of row 0 resets the first country's city checks to index 0
            // and rebuilds the city column from it. The null check inside the loop allows a
            // country with no city list.
            if (isClike == false) {
                if (position == 0) {
                    for (int i = 0; item.getCity() != null && i < item.getCity().size(); i++) {
                        if (i==0) {
                            item.getCity().get(i).setChecked(true);
                        } else {
                            item.getCity().get(i).setChecked(false);
                        }
                    }
                    // Rebuilt on every such bind, replacing the adapter that initData or an
                    // earlier bind set.
                    rvThreeLevel.setLayoutManager(new LinearLayoutManager(mContext));
                    cityAdapter = new MyCityAdapter(R.layout.item_listview_two_level, item.getCity());
                    rvThreeLevel.setAdapter(cityAdapter);
                    cityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            List<ForeignLocationBean.ProvinceBean.CityBean> province = adapter.getData();
                            if (view.getId() == R.id.rl_rootview) {
                                for (int i = 0; i < province.size(); i++) {
                                    province.get(i).setChecked(false);
                                }
                                province.get(position).setChecked(true);
                                cityAdapter.notifyDataSetChanged();
                                EventBusUtils.post(new EventMessage(HandlerCode.SENDLOCATION, province.get(position).getName()));
                                getActivity().finish();
                            }
                        }
                    });
                }
            }
            // Bold marks the checked country; this level changes no background.
            if (item.isChecked()) {
                ((TextView) holder.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
            } else {
                ((TextView) holder.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Right column of cities. It only renders rows; click handling is attached by the code that
     * creates each instance.
     */
    private class MyCityAdapter extends BaseQuickAdapter<ForeignLocationBean.ProvinceBean.CityBean, BaseViewHolder> {
        public MyCityAdapter(int layoutResId, List<ForeignLocationBean.ProvinceBean.CityBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder holder, ForeignLocationBean.ProvinceBean.CityBean item) {
            holder.setText(R.id.tv_level_name, item.getName());
            if (item.isChecked()) {
                ((TextView) holder.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
            } else {
                ((TextView) holder.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
            }
            // Registers the row root as a child-click target, so the OnItemChildClickListener set
            // by the creator receives taps.
            holder.addOnClickListener(R.id.rl_rootview);
        }
    }

}

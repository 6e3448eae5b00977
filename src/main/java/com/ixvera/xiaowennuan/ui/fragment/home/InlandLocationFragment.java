/*
 * Shows a searchable, alphabetically sorted list of domestic cities read from a bundled JSON
 * asset, with a letter bar that scrolls the list to a touched letter. A load reads the asset on a
 * worker thread through getJson, then on the UI thread parses it with Gson into locationBeans,
 * flattens the innermost city lists into mCityNames, sorts them and builds a CityAdapter over that
 * list. EventBus events, received from onCreate until onDestroy, set the shown location name,
 * filter mCityNames in place for a search, or reload the full list when the search is cleared.
 * mCityNames is the one list shared by every path and held by the adapter.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.ui.adapter.home.CityAdapter;
import com.ixvera.xiaowennuan.ui.bean.home.LocationBean;
import com.ixvera.xiaowennuan.widget.QuickLocationBar;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *
 *  国内地区
 */
public class InlandLocationFragment extends LazyBaseFragments {
    /**
     * These view fields are filled by InlandLocationFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind.
     */
    @BindView(R.id.city_list)
    ListView cityList;
    @BindView(R.id.city_dialog)
    TextView cityDialog;
    @BindView(R.id.city_loactionbar)
    QuickLocationBar cityLoactionbar;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Written by the worker thread and read by the UI-thread runnable that the same thread posts
     * afterward.
     */
    private String cityJson;

    /**
     * Three-level tree: each LocationBean's getCity() holds groups whose own getCity() holds the
     * CityBean entries that are listed; it stays null until the first load finishes, which the
     * search case checks.
     */
    private ArrayList<LocationBean> locationBeans;//字典数据

    private CityAdapter adapter;
    /**
     * Flat list of innermost CityBean entries; the adapter is built over this same object, so a
     * search clears and refills it and then only notifies the adapter.
     */
    private List<LocationBean.CityBeanX.CityBean> mCityNames;

    public static InlandLocationFragment newInstance() {
        return new InlandLocationFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events can reach onReceiveEvent before any load
        // has set locationBeans and adapter.
        EventBusUtils.register(this);
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated without a parent view, so the layout is not attached here and its root gets no
        // container layout params.
        mRootView = inflater.inflate(R.layout.fragment_inland_location,null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Created once; both loaders and the search add into this same list.
        mCityNames = new ArrayList<>();
    }

    @Override
    public void initData() {
        onGetData();
    }

    /**
     * 获取文本数据
     */
    public String getJson(String fileName) {
        //将json数据变成字符串
        StringBuffer stringBuffer = new StringBuffer();
        //获取assets资源管理器
        AssetManager assetManager = mContext.getAssets();
        //通过管理器按行读取数据
        try {
            // Lines are appended with no separator, which keeps JSON valid because line breaks
            // there are only whitespace; try-with-resources closes the reader and the asset
            // stream.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }
            }
        } catch (IOException e) {
            // On a failed open or read the exception is printed and whatever text was appended
            // before it is returned.
            e.printStackTrace();
        }
        return stringBuffer.toString().trim();
    }

    /**
     * The asset read runs off the main thread; parsing, flattening, sorting and adapter setup are
     * posted back to the UI thread because they touch views.
     */
    private void onGetData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //开启子线程来执行耗时的操作
                cityJson = getJson("inlanlocation.json");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The TypeToken keeps the generic element type, so Gson builds
                        // LocationBean objects rather than maps.
                        Type listType = new TypeToken<ArrayList<LocationBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        locationBeans = gson.fromJson(cityJson, listType);
                        // Flattening: for each top-level entry whose group list is non-empty, each
                        // group's whole inner list is appended; two groups of 3 and 2 cities add 5
                        // entries.
                        for (int i = 0; i < locationBeans.size(); i++) {
                            if (locationBeans.get(i).getCity().size() != 0) {
                                for (int j = 0; j < locationBeans.get(i).getCity().size(); j++) {
                                    // Only the first city of each group is checked; when its short
                                    // name is 北京 its display name becomes 北京市 before the group is
                                    // appended.
                                    if (locationBeans.get(i).getCity().get(j).getCity().get(0).getShortname().equals("北京")){
                                        locationBeans.get(i).getCity().get(j).getCity().get(0).setName("北京市");
                                        mCityNames.addAll(locationBeans.get(i).getCity().get(j).getCity());
                                    }else {
                                        mCityNames.addAll(locationBeans.get(i).getCity().get(j).getCity());
                                    }
                                }
                            }
                        }
                        // The empty state is chosen from the top-level list, not from the
                        // flattened mCityNames.
                        if (locationBeans.size() == 0) {
                            llytNoData.setVisibility(View.VISIBLE);
                            cityList.setVisibility(View.GONE);
                        } else {
                            llytNoData.setVisibility(View.GONE);
                            cityList.setVisibility(View.VISIBLE);
                        }
                        //对list进行排序
                        Collections.sort(mCityNames);
                        adapter = new CityAdapter(mContext, mCityNames);
                        cityList.setAdapter(adapter);
                        // Attached after the adapter exists, because the letter listener reads
                        // adapter.getCityMap().
                        cityLoactionbar.setOnTouchLitterChangedListener(new LetterListViewListener());
                        cityLoactionbar.setTextDialog(cityDialog);
                    }
                });
            }
        }).start();
    }


    /**
     * Delivered on the main thread, so each case may change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        switch (event.getType()) {
            case HandlerCode.LOCATIONINFOMATION:
                String data = (String) event.getData();
                tvLocationName.setText(data);
                break;
            // 294 (search cleared) reloads and re-parses the asset like the first load, but without the
            // 北京 rename, replacing the search results.
            case HandlerCode.CLEARCSEARCG:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //开启子线程来执行耗时的操作
                        cityJson = getJson("inlanlocation.json");
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Type listType = new TypeToken<ArrayList<LocationBean>>() {
                                }.getType();
                                Gson gson = new Gson();
                                locationBeans = gson.fromJson(cityJson, listType);
                                // Cleared only after the new text is parsed, so the search result
                                // stays on screen until the reload replaces it.
                                mCityNames.clear();
                                for (int i = 0; i < locationBeans.size(); i++) {
                                    if (locationBeans.get(i).getCity().size() != 0) {
                                        for (int j = 0; j < locationBeans.get(i).getCity().size(); j++) {
                                            mCityNames.addAll(locationBeans.get(i).getCity().get(j).getCity());
                                        }
                                    }
                                }
                                if (locationBeans.size() == 0) {
                                    llytNoData.setVisibility(View.VISIBLE);
                                    cityList.setVisibility(View.GONE);
                                } else {
                                    llytNoData.setVisibility(View.GONE);
                                    cityList.setVisibility(View.VISIBLE);
                                }
                                //对list进行排序
                                Collections.sort(mCityNames);
                                adapter = new CityAdapter(mContext, mCityNames);
                                cityList.setAdapter(adapter);
                                cityLoactionbar.setOnTouchLitterChangedListener(new LetterListViewListener());
                                cityLoactionbar.setTextDialog(cityDialog);
                            }
                        });
                    }
                }).start();
                break;
            // 293 carries search text. The whole inner list is added once if any name in it
            // contains the text. An empty text matches every name, since indexOf("") is 0. The
            // result is not sorted.
            case HandlerCode.LOCATIONSEARCG:
                String data1 = (String) event.getData();
                // Leaves the list unchanged until a load has produced both the tree and the
                // adapter.
                if (locationBeans == null || adapter == null) {
                    break;
                }
                mCityNames.clear();
                for (int i = 0; i < locationBeans.size(); i++) {
                    for (int j = 0; j < locationBeans.get(i).getCity().size(); j++) {
                        for (int k = 0; k < locationBeans.get(i).getCity().get(j).getCity().size(); k++) {
                            if (locationBeans.get(i).getCity().get(j).getCity().get(k).getName().indexOf(data1) != -1) {
                                mCityNames.addAll(locationBeans.get(i).getCity().get(j).getCity());
                                // The break ends only the innermost loop, so a matching group is
                                // added once and the scan moves to the next group; searching 州 in
                                // a group of 广州 and 深圳 adds both.
                                break;
                            }
                        }
                    }
                }
                if (mCityNames.size() == 0) {
                    llytNoData.setVisibility(View.VISIBLE);
                    cityList.setVisibility(View.GONE);
                } else {
                    llytNoData.setVisibility(View.GONE);
                    cityList.setVisibility(View.VISIBLE);
                }
                // The adapter holds mCityNames itself, so notifying it is enough to show the
                // filtered entries.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Looks up the touched letter in the adapter's letter-to-position map and scrolls the list
     * there; a letter absent from the map leaves the list where it is.
     */
    private class LetterListViewListener implements QuickLocationBar.OnTouchLetterChangedListener {
        @Override
        public void touchLetterChanged(String s) {
            Map<String, Integer> map = adapter.getCityMap();
            if (map.get(s) != null) {
                int position = map.get(s);
                cityList.setSelection(position);
            }
        }
    }
}

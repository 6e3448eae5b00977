/*
 * Shows a paged ranking list of users, filtered by sex and by the city in tvAddress, and handles
 * like, unlike and rose gifts on its rows. Every load goes through getDate, which posts the
 * current page and filters and then either replaces or appends to the shared list, depending on
 * whether mPage is back at Constants.PAGE_INIT. Refresh, the sex popup, the city pickers, bus
 * events and finished like or unlike calls all change mPage or the filters first and then call
 * getDate. Gift requests arrive on the EventBus while the fragment is resumed, pass a balance
 * check and a pay-password dialog, and then post the gift and send a chat command to the receiver.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.xiaowennuan.adapter.CharmAdapter;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.bean.CharmRankingBean;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.SendRolseStatusPopup;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.bean.home.ForeignLocationBean;
import com.ixvera.xiaowennuan.ui.bean.home.PopuBean;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.PayFragment;
import com.ixvera.xiaowennuan.widget.PayPwdView;
import com.ixvera.xiaowennuan.widget.pop.PopCity2;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Lazy-loaded fragment whose filter state (mPage, sex, charm, city) lives in fields shared by the
 * list request, the popups and the bus handlers, so every filter change must reset mPage before
 * calling getDate.
 */
public class RoseFragment extends LazyBaseFragments {
    @BindView(R.id.ll_charm_value)
    LinearLayout llCharmValue;
    @BindView(R.id.rl_charm)
    RecyclerView rlCharm;
    @BindView(R.id.srl_charm)
    SmartRefreshLayout srlCharm;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.ll_whether_online)
    LinearLayout llDistance;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    /**
     * Adapter is refilled from list after every successful load, so it only ever shows what list
     * holds at that moment.
     */
    private CharmAdapter adapter;
    /**
     * Accumulated rows of all pages loaded since the last reset to the first page; cleared only
     * when a first-page response arrives.
     */
    private ArrayList<CharmRankingBean.DataBean> list;
    /**
     * Current page number; getDate uses it through isInitPage to tell a replacing load from an
     * appending one.
     */
    private int mPage = Constants.PAGE_INIT;
    /**
     * Sent unchanged as the status parameter of every ranking request; nothing in this class
     * changes it.
     */
    private int status = 2;
    /**
     * Sex filter sent with each request, set from the sex popup: the first option gives 0, the
     * second 1 and the third 2.
     */
    private int sex = 0;
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Kept so each gift result replaces the last shown result popup.
     */
    private SendRolseStatusPopup rolseStatusPopup;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_rose, null);
    }

    @Override
    public void initView() {
        // The layout manager is set here, and getDate sets it again if it is missing, since a
        // RecyclerView with no layout manager lays out nothing.
        rlCharm.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        list = new ArrayList<>();
        adapter = new CharmAdapter(mContext);
        rlCharm.setAdapter(adapter);
        // Only reads the system location settings; its boolean result is not used here.
        isLocationEnabled();
        // First load uses whatever text tvAddress holds from the layout, before any city has been
        // picked.
        getDate(mPage, status, sex, tvAddress.getText().toString());
        // Pull to refresh starts over from the first page, so the success branch clears list and
        // replaces the rows.
        srlCharm.setOnRefreshListener(refreshLayout -> {
            resetPage();
            getDate(mPage, status, sex, city);
        });
        // Load more raises mPage first, so isInitPage is false in the callback and new rows are
        // appended to list.
        srlCharm.setOnLoadMoreListener(refreshLayout -> {
            addPage();
            getDate(mPage, status, sex, city);
        });
    }

    /**
     * Returns whether the device has location turned on, reading the location mode on KitKat and
     * later and the allowed-providers string on older releases.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // A missing setting throws SettingNotFoundException, and that case is reported as
                // disabled rather than guessed.
                locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            // Any mode other than LOCATION_MODE_OFF, such as sensors only or battery saving,
            // counts as enabled.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Before KitKat the setting is a comma-separated provider list, so an empty or null
            // string means no provider is allowed.
            locationProviders = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume; EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
        resetPage();
        getDate(mPage, status, sex, city);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gift and city events reach getCityName only between this call and the unregister in
        // onPause.
        EventBus.getDefault().register(this);
        resetPage();
        getDate(mPage, status, sex, city);
    }

    // The city sent to the server is always taken from tvAddress
    private void getDate(int page, int status, int sex, String city) {
        // Keeps the list usable even if this runs before initView has attached a layout manager.
        if (rlCharm.getLayoutManager() == null) {
            rlCharm.setLayoutManager(new LinearLayoutManager(mContext));
        }
        String mCity = tvAddress.getText().toString();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHARM_RANKING_LIST)
                .addParam("status", status)
                .addParam("sex", sex)
                .addParam("city", mCity)
                .addParam("page", page)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String result, String msg) {
                        // The response body is parsed whole into CharmRankingBean, and only its
                        // data array is used; data may be null or empty.
                        List<CharmRankingBean.DataBean> data = JSONUtils.jsonString2Bean(result, CharmRankingBean.class).getData();
                        // A first-page response replaces everything. For example, after a refresh
                        // with mPage at PAGE_INIT, old rows are dropped and only this page's rows
                        // are shown.
                        if (isInitPage()) {
                            if (list != null && list.size() > 0) {
                                list.clear();
                            }
                            // An empty first page clears the adapter and shows the no-data layout,
                            // and the refresh spinner is stopped in both branches.
                            if (data == null || data.size() == 0) {
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                                llytNoData.setVisibility(View.VISIBLE);
                                srlCharm.finishRefresh();
                            } else {
                                llytNoData.setVisibility(View.GONE);
                                list.addAll(data);
                                adapter.clear();
                                adapter.appendToList(list);
                                adapter.notifyDataSetChanged();
                                srlCharm.finishRefresh();
                            }
                        } else {
                            // For later pages the whole accumulated list is pushed to the cleared
                            // adapter, so page 2 shows rows of pages 1 and 2 together.
                            if (data != null && data.size() > 0) {
                                llytNoData.setVisibility(View.GONE);
                                list.addAll(data);
                                adapter.clear();
                                adapter.appendToList(list);
                                adapter.notifyDataSetChanged();
                                srlCharm.finishLoadMore();
                            } else {
                                // An empty later page stops further load-more requests until the
                                // next refresh resets the footer.
                                srlCharm.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // The row click listener is set again after every successful load; only
                        // clicks on the like button do anything.
                        adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<CharmRankingBean.DataBean>() {
                            @Override
                            public void onItemClick(View view, int position, CharmRankingBean.DataBean mBean) {
                                switch (view.getId()) {
                                    case R.id.tv_like_charm:
                                        TextView tvLikeCharm = view.findViewById(R.id.tv_like_charm);
                                        // Before liking or unliking, the account state is fetched,
                                        // and the like action only runs when that state is not 0.
                                        BaseOkHttpClient.newBuilder()
                                                .url(NetUrlUtils.SEAL_NUM)
                                                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                                            @Override
                                            public void onSuccess(String result, String msg) {
                                                SealBean sealBean = JSONUtils.jsonString2Bean(result, SealBean.class);
                                                if (sealBean.getStatus() == 0) {
                                                    ToastUtils.showToastSuccess(mContext, "你以被封号，无法进行此操作");
                                                } else {
                                                    // A row with likestatus 0 is liked and any other
                                                    // value is unliked. The self check compares text: a
                                                    // row id of 15 becomes "15" and matches a stored
                                                    // user id of "15", which blocks the like.
                                                    if (mBean.getLikestatus() == 0) {
                                                        //不能喜欢自己
                                                        if (("" + mBean.getId()).equals(App.mPreferenceProvider.getUId())) {
                                                            ToastUtils.showToastFailure(mContext, "不能喜欢自己");
                                                        } else {
                                                            likeTa(mBean, tvLikeCharm);
                                                        }
                                                    } else {
                                                        canleLike(mBean.getId(), tvLikeCharm);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(int code, String msg) {
                                                ToastUtils.showToastFailure(mContext, msg);
                                            }

                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                ToastUtils.showToastFailure(mContext, "" + e.getMessage());
                                            }
                                        });

                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int i, CharmRankingBean.DataBean bean) {

                            }
                        });
                    }

                    // A server error on load more steps mPage back, so the next load more asks for
                    // the same page again; page 3 failing leaves mPage at 2, and the next addPage
                    // makes it 3 again.
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                        if (isInitPage()) {
                            srlCharm.finishRefresh();
                        } else {
                            mPage--;
                            srlCharm.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "" + e.getMessage());
                    }
                });
    }

    /**
     * Sends an unlike for the given user id as a GET with state 0. On success it puts the button
     * back to its not-liked text and icon and reloads from the first page.
     */
    private void canleLike(int id, TextView tvLikeCharm) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANSELELIKE)
                .addParam("state", 0)
                .addParam("from_id", id)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                ToastUtils.showToastSuccess(mContext, msg);
                tvLikeCharm.setText("喜欢ta");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.unlike_icon);
                tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Setting mPage back to the first page makes the reload replace the list, because
                // isInitPage compares against Constants.PAGE_INIT.
                mPage = Constants.PAGE_INIT;
                getDate(mPage, status, sex, tvAddress.getText().toString());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, e.getMessage());
            }
        });
    }

    /**
     * Posts a like for the row's user. On success it marks the button as liked, reloads the first
     * page and then asks the server whether the like is mutual.
     */
    private void likeTa(CharmRankingBean.DataBean mBean, TextView tvLikeCharm) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIKE_IT)
                .addParam("status", 2)
                .addParam("from_id", mBean.getId())
                .addParam("state", 0)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The server can report success with a message saying the user was already liked;
                // in that case the button, the list and the mutual check are left alone.
                if (!msg.equals("已喜欢过，请勿重复喜欢")) {
                    tvLikeCharm.setText("已喜欢");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_icon);
                    tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    mPage = Constants.PAGE_INIT;
                    getDate(mPage, status, sex, tvAddress.getText().toString());
                    // Runs after the reload is queued; the two requests are independent, and
                    // either may finish first.
                    judgeLikeEachOther(mBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "" + e.getMessage());
            }
        });
    }

    /**
     * The two filter headers flip their arrow icons up and open their popups; each popup's dismiss
     * handler sets the arrow back.
     */
    @OnClick({R.id.ll_charm_value, R.id.ll_whether_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_charm_value:
                ivSex.setImageResource(R.mipmap.iv_top_arrows);
                showCharmSex();
                break;
            case R.id.ll_whether_online:
                ivAddress.setImageResource(R.mipmap.iv_top_arrows);
                // PopCity2 receives tvAddress, so a city chosen there is written into the same
                // view that getDate reads on every request.
                PopCity2 popCity = new PopCity2(mContext, tvAddress, ivAddress, ivBg);
                popCity.setAlignBackgroundGravity(0);
                popCity.setBackgroundColor(mContext.getResources().getColor(R.color.color_witer));
                popCity.showPopupWindow(llDistance);
                // Hides the dim background view and resets the arrow however the popup was closed.
                popCity.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivAddress.setImageResource(R.mipmap.tab_arow);
                        ivBg.setVisibility(View.GONE);
                        popCity.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Reads a text asset from the app's assets and joins its lines with no separator, so line
     * breaks inside the JSON are dropped.
     */
    public String getJson(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        AssetManager assets = mContext.getAssets();
        // Try-with-resources closes the reader even when reading fails part way through.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open(fileName)))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If opening or reading fails, whatever was read before the error is returned, which is an
        // empty string when the file could not be opened.
        return stringBuffer.toString().trim();
    }

    /**
     * Shows a three-level picker over provinceList, cityList and areaList; getSite must fill those
     * lists first, because the picker reads them by index.
     */
    public void showSelectAddress() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices address the parallel lists built in getSite: options2 picks
                // within cityList[options1], and options3 within areaList[options1][options2].
                String province = provinceList.get(options1).getName();
                String city = cityList.get(options1).get(options2).getName();
                String area = areaList.get(options1).get(options2).get(options3).getName();
                mProvince = province;
                mCity = city;
                mArea = area;
                RoseFragment.this.city = mCity;
                tvAddress.setText(mCity);
                // A new city always starts over from the first page so the old city's rows are
                // replaced rather than appended.
                mPage = Constants.PAGE_INIT;
                getDate(mPage, status, sex, RoseFragment.this.city);
            }
        }).build();

        pvOptions.setPicker(provinceList, cityList, areaList);
        pvOptions.show();
    }

    /**
     * Default city value handed to getDate by refresh, load more, resume and the sex filter,
     * though getDate itself reads tvAddress.
     */
    private String city = "河南";
    /**
     * provinceList, cityList and areaList form one tree stored as three lists with matching
     * indices, which is the shape the options picker expects.
     */
    private ArrayList<ForeignLocationBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ForeignLocationBean.ProvinceBean>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ForeignLocationBean.ProvinceBean.CityBean>>> areaList = new ArrayList<>();

    /**
     * Last names chosen in the picker; only mCity is copied into the city field and tvAddress.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";

    /**
     * Parses the bundled location JSON into the top level and derives the two lower levels for the
     * picker, then opens it.
     */
    public void getSite() {
        String json = getJson("foren_city.json");
        Type type = new TypeToken<ArrayList<ForeignLocationBean>>() {
        }.getType();
        ArrayList<ForeignLocationBean> list = new Gson().fromJson(json, type);
        // Only provinceList is cleared here; cityList and areaList are added to, so their indices
        // line up with provinceList only on the first call.
        provinceList.clear();
        provinceList.addAll(list);
        // cityList[i] copies the second-level entries of provinceList[i]; a top-level entry with
        // two children gives a two-element list at that index.
        for (int i = 0; i < list.size(); i++) {
            ArrayList<ForeignLocationBean.ProvinceBean> city = new ArrayList<>();
            city.addAll(list.get(i).getProvince());
            cityList.add(city);
        }
        // areaList[i][j] copies the third-level entries under the j-th child of the i-th top-level
        // entry, keeping the same index path the picker uses.
        for (int i = 0; i < list.size(); i++) {
            ArrayList<ArrayList<ForeignLocationBean.ProvinceBean.CityBean>> city = new ArrayList<>();
            for (int j = 0; j < list.get(i).getProvince().size(); j++) {
                ArrayList<ForeignLocationBean.ProvinceBean.CityBean> arrayList = new ArrayList<>();
                arrayList.addAll(list.get(i).getProvince().get(j).getCity());
                city.add(arrayList);
            }
            areaList.add(city);
        }
        showSelectAddress();
    }

    /**
     * Index of the sex option last picked, used to pre-check that row when the popup opens again;
     * it starts at 0, the first option.
     */
    private int charm;

    /**
     * Builds and shows the sex filter popup below llCharmValue; a tap on a row updates charm, sex
     * and the header label and then reloads the first page.
     */
    private void showCharmSex() {
        ArrayList<PopuBean> popuBeans = new ArrayList<>();
        ivBg.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Focusable so a touch outside or the back key closes it, which runs the dismiss listener
        // that hides ivBg and resets the arrow.
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharmValue = view.findViewById(R.id.rv_charm_value);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivBg.setVisibility(View.GONE);
                ivSex.setImageResource(R.mipmap.tab_arow);
            }
        });
        popuBeans.add(new PopuBean("只看女士", true));
        popuBeans.add(new PopuBean("只看男士", false));
        popuBeans.add(new PopuBean("不限", false));
        // Width is the full display width, and the height is fixed at 213 dp, converted to pixels
        // for the current density.
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 213));
        mPopupWindow.setFocusable(true);
        // The showAsDropDown overload that takes a gravity exists only from API 19, so on older
        // releases the popup is not shown.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(llCharmValue, -105 - 30, 20, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        PopuAdapter popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans);
        rvCharmValue.setAdapter(popuAdapter);
        // Moves the check mark to the saved option; an index of 1, for example, checks only the
        // second row.
        switch (charm) {
            case 0:
                popuBeans.get(2).setChecked(false);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(0).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
            case 1:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(true);
                popuBeans.get(2).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case 2:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(2).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
        }
        // Handles taps on the row container registered in PopuAdapter.convert.
        popuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_charm_value:
                        // Every row is unchecked first, so the tapped row's check is always false
                        // below and the tap always selects it.
                        for (int i = 0; i < popuBeans.size(); i++) {
                            popuBeans.get(i).setChecked(false);
                        }
                        if (popuBeans.get(position).isChecked()) {
                            popuBeans.get(position).setChecked(false);
                        } else {
                            popuBeans.get(position).setChecked(true);
                            charm = position;
                            tvSex.setText(popuBeans.get(charm).getName());
                            mPopupWindow.dismiss();
                            // Sex is chosen by matching the label text rather than the position,
                            // so the labels here must match those added above; the first label
                            // gives 0, the second 1 and the third 2.
                            if (popuBeans.get(charm).getName().equals("只看男士")) {
                                sex = 1;
                            } else if (popuBeans.get(charm).getName().equals("只看女士")) {
                                sex = 0;
                            } else if (popuBeans.get(charm).getName().equals("不限")) {
                                sex = 2;
                            }

                            // Selection starts over from the first page, so the list is replaced
                            // by rows for the new sex filter.
                            resetPage();
                            getDate(mPage, status, sex, city);
                            ivSex.setImageResource(R.mipmap.tab_arow);
                        }
                        popuAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Draws one sex option row: the option label, and a check icon plus an accent color when the
     * row is checked.
     */
    private class PopuAdapter extends BaseQuickAdapter<PopuBean, BaseViewHolder> {
        public PopuAdapter(int layoutResId, List<PopuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopuBean item) {
            TextView tvValue = helper.getView(R.id.tv_value);
            ImageView ivCharmValue = helper.getView(R.id.iv_charm_value);
            helper.addOnClickListener(R.id.rl_charm_value);
            helper.setText(R.id.tv_value, item.getName());
            if (item.isChecked()) {
                ivCharmValue.setVisibility(View.VISIBLE);
                tvValue.setTextColor(Color.parseColor("#F9B23E"));
            } else {
                ivCharmValue.setVisibility(View.GONE);
                tvValue.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * True when the next response should replace the list rather than append to it.
     */
    public boolean isInitPage() {
        return mPage == Constants.PAGE_INIT;
    }

    public void resetPage() {
        mPage = Constants.PAGE_INIT;
    }

    public void addPage() {
        mPage++;
    }

    /**
     * Runs on the main thread for bus events while the fragment is resumed; it handles gift
     * requests and city changes and ignores other types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityName(EventMessage message) {
        switch (message.getType()) {
            case HandlerCode.SENDROLRS:
                // The event data is the EditText holding the rose count, and the event object is
                // the row bean of the receiver that sendRoles needs.
                EditText et_roles_num = (EditText) message.getData();

                // The count is parsed as an int and compared with the stored balance parsed as a
                // double; a count of 10 against a balance of "9.5" stops here with a top-up
                // message.
                if (Integer.parseInt(et_roles_num.getText().toString()) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {
                    ToastUtils.showToastFailure(mContext, "余额不足，请去充值！");
                    return;
                }
                // Only a stored flag of "2" leads to the pay-password dialog; any other value
                // offers to open the password-setting screen.
                if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("extra_content", "赠送玫瑰" + et_roles_num.getText().toString() + "朵");
                    final PayFragment fragment = new PayFragment();
                    fragment.setArguments(bundle);
                    // The entered password goes to the gift request, and the dialog closes only
                    // after that request is queued.
                    fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {

                        @Override
                        public void onInputFinish(String result) {
                            sendRoles(et_roles_num, message.getObject(), result);
                            fragment.dismiss();
                        }
                    });
                    fragment.show(getChildFragmentManager(), "Pay");
                } else {
                    // Opens the password-setting screen with a "settingpass" extra when confirmed;
                    // cancel does nothing.
                    new AlertDialog(mContext).builder().setGone().setTitle("温馨提示").setMsg("您还没设置支付密码是否去设置？").setNegativeButton("取消",
                            null).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("settingpass", "settingpass");
                            App.openActivity(mContext, ChangePassconfirmActivity.class, bundle);
                        }
                    }).show();
                }
                break;
            // A city event restarts from the first page; the event's city string is passed along,
            // as getDate's parameter requires.
            case HandlerCode.CHARMPOPCITY:
                String city = (String) message.getData();
                mPage = Constants.PAGE_INIT;
                getDate(mPage, status, sex, city);
                break;

        }
    }

    /**
     * Posts a rose gift of the entered count to the user in the event's bean, with the pay
     * password, and reports the result in a popup.
     */
    private void sendRoles(EditText et_roles_num, Object data, String pass) {
        CharmRankingBean.DataBean bean = (CharmRankingBean.DataBean) data;
        // The event object is cast to the row bean; with no bean there is no receiver, so nothing
        // is sent and no dialog is shown.
        if (bean == null) {
            return;
        }
        // The loading dialog is dismissed in all three callbacks, so it never stays open once the
        // request ends.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(mContext);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num.getText().toString())
                .addParam("from_id", bean.getId() + "")
                .addParam("paypass", pass)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                // After the server accepts the gift, a chat command message carries the count and
                // the sender's id, avatar and nickname to the receiver.
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                message.setChatType(EMMessage.ChatType.Chat);
                message.setAttribute("em_rose_num", et_roles_num.getText().toString());
                message.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                message.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                message.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());

                EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.sendroles");
                // The receiver's chat id is a fixed prefix followed by the row's user id, the same
                // key used for the cached avatar and nickname below.
                message.setTo("xiaowennuan" + bean.getId());
                message.addBody(cmdBody);
                EMClient.getInstance().chatManager().sendMessage(message);

                // Caches the receiver's avatar and nickname under that chat id, where other chat
                // screens using these preferences can read them.
                priPreferencesUtils.setSaveOtherHeader("xiaowennuan" + bean.getId(), bean.getHead_img());
                priPreferencesUtils.setSaveOtherNickName("xiaowennuan" + bean.getId(), bean.getUser_nickname());
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 2, bean.getId() + "", "");
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                // Posts an event with code 306 on the bus after a successful gift, for other
                // subscribers to react to.
                EventBusUtils.post(new EventMessage<>(306));
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                // A server error shows the result popup with the server's message instead of a
                // toast.
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, bean.getId() + "", msg);
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "~连接服务器失败~");
            }
        });
    }

    /**
     * Asks the server whether the like just made is mutual; the reply is compared as a raw string,
     * not parsed.
     */
    private void judgeLikeEachOther(CharmRankingBean.DataBean bean) {
        //判断是否互相喜欢
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIKEEACHOTHERSTATUS)
                .addParam("from_id", bean.getId() + "")
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Only a body of exactly "2" sends the mutual-like chat command to the other user
                // and opens OverallSituationActivity with their avatar and nickname.
                if (result.equals("2")) {
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    message.setChatType(EMMessage.ChatType.Chat);
                    message.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                    message.setAttribute("name", App.mPreferenceProvider.getUserName());
                    EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.like.each.othered");
                    message.setTo("xiaowennuan" + bean.getId());
                    message.addBody(cmdBody);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    Intent intent = new Intent(mContext, OverallSituationActivity.class);
                    intent.putExtra("avatar", bean.getHead_img());
                    intent.putExtra("name", bean.getUser_nickname());
                    startActivity(intent);
                }

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }
}

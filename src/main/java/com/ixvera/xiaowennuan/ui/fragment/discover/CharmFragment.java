/*
 * Shows a paged ranking list fetched from CHARM_RANKING_LIST, filtered by sex and city, and lets
 * the user like or unlike listed users and send them roses. mPage drives paging: refresh, filter
 * changes and successful like/unlike calls reset it to Constants.PAGE_INIT, load-more increments
 * it, and each response either replaces or extends list depending on whether mPage is at the first
 * page when the response arrives. The sex popup sets sex, while the city sent with every fetch is
 * read from tvAddress. Rose sending arrives as an EventBus message, handled only between onResume
 * and onPause, passes through a pay-password dialog and ends in a chat command message to the
 * recipient.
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
 * 魅力
 */
public class CharmFragment extends LazyBaseFragments {
    @BindView(R.id.rl_charm)
    RecyclerView rlCharm;
    @BindView(R.id.srl_charm)
    SmartRefreshLayout srlCharm;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_charm_value)
    LinearLayout llCharmValue;
    /**
     * Bound to ll_whether_online; it is both the click target that opens the city popup and the
     * anchor that popup is shown under.
     */
    @BindView(R.id.ll_whether_online)
    LinearLayout llDistance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Page number for the next fetch. It is reset to Constants.PAGE_INIT by refresh, filters and
     * likes, raised by addPage, and lowered again by finishFailedRequest when a load-more fails.
     */
    private int mPage = Constants.PAGE_INIT;
    /**
     * Sent as the "status" parameter; it stays 1 here, and the sex popup also passes a literal 1.
     */
    private int status = 1;
    /**
     * Sex filter sent to the server, set from the sex popup: 0 for the first row label, 1 for the
     * second, 2 for the third ("不限").
     */
    private int sex = 0;
    private String city = "河南";
    /**
     * All rows fetched so far across pages; load-more appends to it, and the whole list is copied
     * into the adapter after each page.
     */
    private ArrayList<CharmRankingBean.DataBean> list;
    private CharmAdapter adapter;
    /**
     * Holds the most recent rose-send result popup, replaced on each success or error in
     * sendRoles.
     */
    private SendRolseStatusPopup rolseStatusPopup;
    /**
     * Used only in sendRoles to cache the recipient's header image and nickname under their chat
     * user name.
     */
    private EasePreferencesUtils priPreferencesUtils;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    @Override
    public void initData() {
        // The adapter and list must exist before the first getDate, because its callback writes
        // into both.
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        rlCharm.setLayoutManager(new LinearLayoutManager(mContext));
        list = new ArrayList<>();
        adapter = new CharmAdapter(mContext);
        rlCharm.setAdapter(adapter);
        // First page load; refresh below resets mPage before fetching, and load-more raises it
        // first, so the request carries the next page number.
        getDate(mPage, status, sex, tvAddress.getText().toString());
        srlCharm.setOnRefreshListener(refreshLayout -> {
            resetPage();
            getDate(mPage, status, sex, tvAddress.getText().toString());
        });
        srlCharm.setOnLoadMoreListener(refreshLayout -> {
            addPage();
            getDate(mPage, status, sex, tvAddress.getText().toString());
        });
    }

    /**
     * 判断gps是否打开
     * true 已经打开 false 未打开
     */
    public boolean isLocationEnabled() {
        // Reads the device location setting: from API 19 the LOCATION_MODE value (any mode other
        // than off counts as enabled, a missing setting gives false), below that the
        // allowed-providers string (non-empty counts as enabled).
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so the root view's layout params come from its own XML
        // only, not from a container.
        return inflater.inflate(R.layout.fragment_charm, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so getCityName only receives events while the fragment
        // is resumed.
        EventBus.getDefault().unregister(this);
        // Leaving the screen resets paging and fetches page one again, so the list is back at its
        // first page.
        resetPage();
        getDate(mPage, status, sex, tvAddress.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the current mPage again with the current filters.
        EventBus.getDefault().register(this);
        getDate(mPage, status, sex, tvAddress.getText().toString());
    }

    /**
     * Posts the filters and page, then in the callback chooses replace or append by isInitPage,
     * which checks the field mPage at response time, not the page argument sent. The city
     * parameter sent is always tvAddress's current text.
     */
    private void getDate(int mPage, int status, int sex, String city) {
        // Restores a layout manager if the RecyclerView has none, since a RecyclerView without one
        // lays out no rows.
        if (rlCharm.getLayoutManager() == null) {
            rlCharm.setLayoutManager(new LinearLayoutManager(mContext));
        }
        String mCity = tvAddress.getText().toString();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHARM_RANKING_LIST)
                .addParam("status", status)
                .addParam("sex", sex)
                .addParam("city", mCity)
                .addParam("page", mPage)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String responnse, String msg) {
                // The response is parsed straight into CharmRankingBean; data may be null or
                // empty, which both branches below check.
                CharmRankingBean bean = JSONUtils.jsonString2Bean(responnse, CharmRankingBean.class);
                List<CharmRankingBean.DataBean> data = bean.getData();
                // First page: clear the accumulated list and either show the new rows or, when
                // there are none, empty the adapter and show the no-data view.
                if (isInitPage()) {
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    if (data != null && data.size() != 0) {
                        llytNoData.setVisibility(View.GONE);
                        list.addAll(data);
                        adapter.clear();
                        adapter.appendToList(list);
                        adapter.notifyDataSetChanged();
                        srlCharm.finishRefresh();
                    } else {
                        adapter.clear();
                        srlCharm.finishRefresh();
                        adapter.notifyDataSetChanged();
                        llytNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (data != null && data.size() > 0) {
                        llytNoData.setVisibility(View.GONE);
                        list.addAll(data);
                        adapter.clear();
                        adapter.appendToList(list);
                        adapter.notifyDataSetChanged();
                        srlCharm.finishLoadMore();
                    } else {
                        srlCharm.finishLoadMoreWithNoMoreData();
                    }
                }
                // The item click listener is set again after every successful response; only
                // clicks on tv_like_charm are acted on.
                adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<CharmRankingBean.DataBean>() {
                    @Override
                    public void onItemClick(View view, int position, CharmRankingBean.DataBean mBean) {
                        if (view.getId() == R.id.tv_like_charm) {
                            TextView tv_like_charm = view.findViewById(R.id.tv_like_charm);
                            // Before any like or unlike, SEAL_NUM is queried; status 0 in its
                            // response blocks the action with a toast.
                            BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM)
                                    .post().build().enqueue(mContext, new BaseCallBack<String>() {
                                @Override
                                public void onSuccess(String responnse, String msg) {
                                    SealBean sealBean = JSONUtils.jsonString2Bean(responnse, SealBean.class);
                                    if (sealBean.getStatus() == 0) {
                                        ToastUtils.showToastSuccess(mContext, "你以被封号，无法进行此操作");
                                    } else {
                                        // likestatus 0 means not yet liked: a like is sent unless
                                        // the row's id, as a string, equals the current user's
                                        // UId. Likestatus 1 sends an unlike; other values do
                                        // nothing.
                                        int likestatus = mBean.getLikestatus();
                                        if (likestatus == 0) {
                                            if ((mBean.getId() + "").equals(App.mPreferenceProvider.getUId())) {
                                                ToastUtils.showToastFailure(mContext, "不能喜欢自己");
                                            } else {
                                                likeTa(mBean, tv_like_charm);
                                            }
                                        } else if (likestatus == 1) {
                                            canleLike(mBean.getId(), tv_like_charm);
                                        }
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    ToastUtils.showToastFailure(mContext, msg);
                                }

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    ToastUtils.showToastFailure(mContext, e.getMessage() + "");
                                }
                            });

                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position, CharmRankingBean.DataBean bean) {

                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // Server-side errors only close the refresh or load-more spinner and roll back the
                // page; no toast is shown here.
                finishFailedRequest();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                finishFailedRequest();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * Closes the running spinner. For a failed load-more it also undoes addPage, so the next pull
     * requests the same page: with mPage at 3 failing, it drops to 2 and the next addPage asks for
     * 3 again.
     */
    private void finishFailedRequest() {
        if (isInitPage()) {
            srlCharm.finishRefresh();
        } else {
            mPage--;
            srlCharm.finishLoadMore();
        }
    }

    /**
     * Sends the unlike as a GET with state 0 and the target id, then switches the button back to
     * the unliked text and icon and reloads page one.
     */
    private void canleLike(int id, TextView tvLikeCharm) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANSELELIKE)
                .addParam("state", 0)
                .addParam("from_id", id)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responnse, String msg) {
                ToastUtils.showToastSuccess(mContext, msg);
                tvLikeCharm.setText("喜欢ta");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.unlike_icon);
                tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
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
     * Posts a like for the row's user, then, unless the server message is the "already liked"
     * text, switches the button to the liked state, reloads page one and checks whether the like
     * is now mutual.
     */
    private void likeTa(CharmRankingBean.DataBean mBean, TextView tvLikeCharm) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIKE_IT)
                .addParam("status", 2)
                .addParam("from_id", mBean.getId())
                .addParam("state", 0)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responnse, String msg) {
                // A duplicate like is reported by onSuccess with this exact message, so message
                // text, not the status code, decides whether the UI changes.
                if (!msg.equals("已喜欢过，请勿重复喜欢")) {
                    tvLikeCharm.setText("已喜欢");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_icon);
                    tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // Back on the first page, so the next response replaces the list (isInitPage
                    // compares against Constants.PAGE_INIT).
                    mPage = Constants.PAGE_INIT;
                    getDate(mPage, status, sex, tvAddress.getText().toString());
                    judgeLikeEachOther(mBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, e.getMessage() + "");
            }
        });
    }

    /**
     * The sex header opens the sex popup; the city header opens PopCity2 below llDistance. Both
     * flip their arrow icon up and show ivBg, and dismissing the popup restores both.
     */
    @OnClick({R.id.ll_charm_value, R.id.ll_whether_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_charm_value:
                ivSex.setImageResource(R.mipmap.iv_top_arrows);
                ivBg.setVisibility(View.VISIBLE);
                showCharmSex();
                break;
            case R.id.ll_whether_online:
                ivAddress.setImageResource(R.mipmap.iv_top_arrows);
                PopCity2 popCity = new PopCity2(mContext, tvAddress, ivAddress, ivBg);
                popCity.setAlignBackgroundGravity(Gravity.NO_GRAVITY);
                popCity.setBackgroundColor(mContext.getResources().getColor(R.color.color_witer));
                popCity.showPopupWindow(llDistance);
                popCity.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivAddress.setImageResource(R.mipmap.tab_arow);
                        ivBg.setVisibility(View.GONE);
                        // Called from inside the dismiss listener; the icon and overlay reset
                        // above run first.
                        popCity.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Index of the checked row in the sex popup, 0 to 2, kept across popups so reopening shows the
     * last choice; the default 0 marks the first row.
     */
    private int charm;
    private PopuAdapter popuAdapter;

    /**
     * 底部弹窗
     */
    public void showSelectAddress() {
        // The picker reports three indexes into the parallel lists built by getSite. Example: (1,
        // 0, 2) reads provinceList[1], cityList[1][0] and areaList[1][0][2].
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = provinceList.get(options1).getName();
                String city = cityList.get(options1).get(options2).getName();
                String area = areaList.get(options1).get(options2).get(options3).getName();

                mProvince = province;
                mCity = city;
                mArea = area;
                // The picked city goes into the fragment's city field and into tvAddress, which
                // getDate reads.
                CharmFragment.this.city = mCity;
                tvAddress.setText(mCity);

                // A new city starts from page one, so the response replaces the list.
                mPage = Constants.PAGE_INIT;
                getDate(mPage, status, sex, tvAddress.getText().toString());
            }
        }).build();

        // The three lists must be filled with matching shapes first; getSite does this before
        // calling here.
        pvOptions.setPicker(provinceList, cityList, areaList);//三级选择器
        pvOptions.show();
    }

    /**
     * Picker data built by getSite: cityList[i] holds the provinces of provinceList[i], and
     * areaList[i][j] holds the cities of cityList[i][j].
     */
    private ArrayList<ForeignLocationBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ForeignLocationBean.ProvinceBean>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ForeignLocationBean.ProvinceBean.CityBean>>> areaList = new ArrayList<>();

    private String mProvince = "", mCity = "", mArea = "";

    /**
     * Parses the foren_city.json asset into ForeignLocationBean items, fans them out into the
     * three picker lists, then opens the picker.
     */
    public void getSite() {
        String json = getJson("foren_city.json");
        Type listType = new TypeToken<ArrayList<ForeignLocationBean>>() {
        }.getType();
        ArrayList<ForeignLocationBean> foreignLocationBeans = new Gson().fromJson(json, listType);

        ArrayList<ForeignLocationBean> foreignLocationBeans1 = new ArrayList<>();

        // The picker lists are appended to and not cleared here, so each call adds to what earlier
        // calls loaded.
        foreignLocationBeans1.addAll(foreignLocationBeans);
        provinceList.addAll(foreignLocationBeans1);

        // One inner list per top-level entry, in the same order as provinceList, so picker index i
        // lines up across levels.
        for (int i = 0; i < foreignLocationBeans.size(); i++) {
            ArrayList<ForeignLocationBean.ProvinceBean> ProvinceBeans1 = new ArrayList<>();
            ProvinceBeans1.addAll(foreignLocationBeans.get(i).getProvince());
            cityList.add(ProvinceBeans1);
        }

        // Two nested loops build the third level so that areaList.get(i).get(j) matches
        // cityList.get(i).get(j).
        for (int i = 0; i < foreignLocationBeans.size(); i++) {
            ArrayList<ArrayList<ForeignLocationBean.ProvinceBean.CityBean>> area = new ArrayList<>();
            for (int j = 0; j < foreignLocationBeans.get(i).getProvince().size(); j++) {
                ArrayList<ForeignLocationBean.ProvinceBean.CityBean> area1 = new ArrayList<>();
                area1.addAll(foreignLocationBeans.get(i).getProvince().get(j).getCity());

                area.add(area1);
            }
            areaList.add(area);
        }

        showSelectAddress();
    }

    /**
     * Reads a text asset line by line into one string with no line breaks, trimmed at the end. An
     * IOException is printed and whatever was read so far is returned, which is empty if the file
     * could not be opened.
     */
    public String getJson(String fileName) {

        StringBuffer stringBuffer = new StringBuffer();

        AssetManager assetManager = mContext.getAssets();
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

    /**
     * 性别筛选弹窗
     */
    private void showCharmSex() {
        // The three row labels and their order define both the checked index stored in charm and
        // the sex mapping below.
        ArrayList<PopuBean> popuBeans = new ArrayList<>();

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        inflate.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Created focusable, so a touch outside or Back closes it and fires the dismiss listener
        // that hides ivBg and resets the arrow.
        PopupWindow mPopupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharmValue = inflate.findViewById(R.id.rv_charm_value);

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
        // Width is set to the full display width and height to 213 dp, replacing the MATCH_PARENT
        // sizes given at construction.
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 213));
        mPopupWindow.setFocusable(true);
        // The showAsDropDown overload that takes a gravity exists only from API 19, so below that
        // the popup is not shown.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(llCharmValue, -135, 20, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans);
        rvCharmValue.setAdapter(popuAdapter);

        // Re-checks the row stored in charm from the last selection, so reopening the popup shows
        // the previous choice.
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

        // Selecting a row unchecks every row, checks that one, stores its index in charm, maps its
        // label to sex, closes the popup and reloads page one.
        popuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_charm_value) {
                    for (int i = 0; i < popuBeans.size(); i++) {
                        popuBeans.get(i).setChecked(false);
                    }
                    if (popuBeans.get(position).isChecked()) {
                        popuBeans.get(position).setChecked(false);
                    } else {
                        popuBeans.get(position).setChecked(true);
                        charm = position;
                        tvSex.setText(popuBeans.get(charm).getName());
                        // Sex is chosen by comparing label text, so these strings must stay equal
                        // to the ones added to popuBeans.
                        if (popuBeans.get(charm).getName().equals("只看男士")) {
                            sex = 1;
                        } else if (popuBeans.get(charm).getName().equals("只看女士")) {
                            sex = 0;
                        } else if (popuBeans.get(charm).getName().equals("不限")) {
                            sex = 2;
                        }

                        mPopupWindow.dismiss();

                        mPage = Constants.PAGE_INIT;
                        getDate(mPage, 1, sex, tvAddress.getText().toString());
                        ivSex.setImageResource(R.mipmap.tab_arow);
                    }
                    popuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Renders one sex option; checked rows show the tick image and the highlight color, others
     * hide it.
     */
    private class PopuAdapter extends BaseQuickAdapter<PopuBean, BaseViewHolder> {

        public PopuAdapter(int layoutResId, List<PopuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopuBean item) {
            TextView tvValue = helper.getView(R.id.tv_value);
            ImageView ivCharmValue = helper.getView(R.id.iv_charm_value);
            // Registers the row's clickable container as a child view, which is what routes taps
            // to onItemChildClick.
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
     * True when mPage equals the first page; getDate's callback uses it to choose between
     * replacing and appending.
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
     * Handles EventBus events on the main thread: SENDROLRS starts the rose payment, CHARMPOPCITY
     * reloads page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityName(EventMessage event) {
        switch (event.getType()) {
            case HandlerCode.SENDROLRS:
                EditText et_roles_num = (EditText) event.getData();
                // The entered count is compared as a number with the stored balance parsed as a
                // double: entering 10 with a balance of 5.5 shows the insufficient-balance toast.
                // A non-numeric entry makes Integer.parseInt throw NumberFormatException.
                if (Integer.parseInt(et_roles_num.getText().toString()) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {
                    ToastUtils.showToastFailure(mContext, "余额不足，请去充值！");
                } else {
                    // A stored IsPassword value of "2" leads to the pay-password sheet; any other
                    // value offers to open the password setup screen.
                    if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_content", "赠送玫瑰" + et_roles_num.getText().toString() + "朵");
                        PayFragment fragment = new PayFragment();
                        fragment.setArguments(bundle);
                        fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                            @Override
                            public void onInputFinish(String result) {
                                // The entered password and the event's object, the recipient row,
                                // are passed on; sendRoles returns without a request when that
                                // object is null.
                                sendRoles(et_roles_num, event.getObject(), result);
                                fragment.dismiss();
                            }
                        });
                        fragment.show(getChildFragmentManager(), "Pay");
                    } else {
                        new AlertDialog(mContext).builder().setGone().setTitle("温馨提示")
                                .setMsg("您还没设置支付密码是否去设置？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("settingpass", "settingpass");
                                        App.openActivity(mContext, ChangePassconfirmActivity.class, bundle);
                                    }
                                }).show();
                    }
                }
                break;
            case HandlerCode.CHARMPOPCITY:
                String data = (String) event.getData();
                mPage = Constants.PAGE_INIT;
                getDate(mPage, status, sex, data);
                break;
        }
    }

    /**
     * Casts the event object to the recipient row and posts the rose count, recipient id and pay
     * password while a loading dialog is shown. The dialog is dismissed on every outcome.
     */
    private void sendRoles(EditText et_roles_num, Object object, String s) {
        CharmRankingBean.DataBean dataBean = (CharmRankingBean.DataBean) object;
        if (dataBean == null) {
            return;
        }
        IosLoadDialog iosLoadDialog = new IosLoadDialog(mContext);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num.getText().toString())
                .addParam("from_id", dataBean.getId())
                .addParam("paypass", s)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responnse, String msg) {
                iosLoadDialog.dismiss();
                // On success a CMD chat message carrying the rose count and sender details goes to
                // the recipient's chat user name, the recipient's avatar and nickname are cached
                // under that same name, a result popup opens, and event 306 is posted.
                EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                emMessage.setChatType(EMMessage.ChatType.Chat);
                emMessage.setAttribute("em_rose_num", et_roles_num.getText().toString());
                emMessage.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                emMessage.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                emMessage.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
                EMCmdMessageBody emcmdMessageBody = new EMCmdMessageBody("com.xwn.sendroles");
                emMessage.setTo("xiaowennuan" + dataBean.getId());
                emMessage.addBody(emcmdMessageBody);
                EMClient.getInstance().chatManager().sendMessage(emMessage);
                priPreferencesUtils.setSaveOtherHeader("xiaowennuan" + dataBean.getId(), dataBean.getHead_img());
                priPreferencesUtils.setSaveOtherNickName("xiaowennuan" + dataBean.getId(), dataBean.getUser_nickname());
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 2, dataBean.getId() + "", "");
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                EventBusUtils.post(new EventMessage<>(306));
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                // A server error shows the same status popup in mode 3, carrying the server
                // message.
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, dataBean.getId() + "", msg);
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "~连接服务器失败~");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Asks LIKEEACHOTHERSTATUS about the liked user; a raw response body of exactly "2" triggers a
     * CMD chat message to that user and opens OverallSituationActivity with their avatar and name.
     */
    private void judgeLikeEachOther(CharmRankingBean.DataBean mBean) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIKEEACHOTHERSTATUS)
                .addParam("from_id", mBean.getId() + "").get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responnse, String msg) {
                if (responnse.equals("2")) {
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    message.setChatType(EMMessage.ChatType.Chat);
                    message.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                    message.setAttribute("name", App.mPreferenceProvider.getUserName());

                    EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.like.each.othered");

                    message.setTo("xiaowennuan" + mBean.getId());
                    message.addBody(cmdBody);

                    EMClient.getInstance().chatManager().sendMessage(message);

                    Intent intent = new Intent(mContext, OverallSituationActivity.class);
                    intent.putExtra("avatar", mBean.getHead_img());
                    intent.putExtra("name", mBean.getUser_nickname());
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

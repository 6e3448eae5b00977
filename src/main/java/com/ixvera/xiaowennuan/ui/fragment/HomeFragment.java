/*
 * Runs the home screen: a banner loaded once from the carousel endpoint, and a paged member list
 * loaded from the user-info endpoint. The list filters live in string fields: tab type, city,
 * distance and age bounds, online state, charm and sex. The tab clicks, the three popups and
 * setLocation write those fields, set page back to the first page and call getData. getData sends
 * every field in one POST, and its callback either replaces the list for the first page or appends
 * to it for later pages. Load-more raises page before fetching, and onDataFailed lowers it again
 * when that fetch fails.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.activity.WebEssayActivity;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.bean.HomeBannerBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.home.LocationActivity;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.home.SearchActivity;
import com.ixvera.xiaowennuan.ui.adapter.home.GlideImageLoaderHome;
import com.ixvera.xiaowennuan.ui.adapter.home.HomeListAdapter;
import com.ixvera.xiaowennuan.ui.bean.home.HomeListBean;
import com.ixvera.xiaowennuan.ui.bean.home.PopuBean;
import com.ixvera.xiaowennuan.widget.RangeSeekBar;
import com.ixvera.xiaowennuan.widget.RangeSeekBar01;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The home list of members, with filter tabs and popups. Every filter change stores its value as a
 * request parameter, goes back to the first page, and refetches.
 */
public class HomeFragment extends LazyBaseFragments {
    @BindView(R.id.iv_hight_recommended)
    ImageView iv_hight_recommended;
    @BindView(R.id.tv_hight_recommended)
    TextView tv_hight_recommended;
    @BindView(R.id.iv_newly_registered_member)
    ImageView iv_newly_registered_member;
    @BindView(R.id.tv_newly_registered_member)
    TextView tv_newly_registered_member;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_hight_recommended)//高推荐
    LinearLayout llHightRecommended;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.ll_charm_value)//魅力值
    LinearLayout llCharmValue;
    @BindView(R.id.ll_whether_online)//线上筛选
    LinearLayout llWhetherOnline;
    @BindView(R.id.ll_age)//年龄筛选
    LinearLayout llAge;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_charm)
    ImageView ivCharm;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_distance)
    ImageView ivDistance;
    @BindView(R.id.iv_age)
    ImageView ivAge;
    @BindView(R.id.iv_online_state)
    ImageView ivOnlineState;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.tv_charm)
    TextView tvCharm;
    @BindView(R.id.tv_home_man)
    TextView tv_home_man;
    @BindView(R.id.tv_home_women)
    TextView tv_home_women;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Sent as the "type" parameter. The recommended tab sets it to 0 and the newest-member tab
     * sets it to 1.
     */
    private int type = 0; //推荐 最新   0 推荐1 最新
    /**
     * Replaced only through setLocation, and only with a non-empty city. setLocationFaile changes
     * the label but not this field, so fetches keep using the last good city.
     */
    private String city = "郑州市";//地址
    /**
     * The distance bounds are sent verbatim as strings. The popup fills them from the seek bar
     * floats cut down to int, so 12.7 becomes "12".
     */
    private String start_distance = "0";//距离
    private String end_distance = "100000";//距离
    /**
     * The popup rows and these codes are in a different order. Row 0 sends "1", row 1 sends "0"
     * and row 2 sends "2".
     */
    private String is_online = "2";  //0离线1在线2不限
    private String start_age = "0";//年龄
    private String end_age = "100";//年龄
    /**
     * The popup rows map to codes as follows: row 0 sends "1", row 1 sends "2" and row 2 sends
     * "0".
     */
    private String charm = "0";//0不限1魅力值2玫瑰值
    /**
     * initData overwrites this from the stored user sex. Stored 0 sends "1", stored 1 sends "0",
     * and any other value keeps "1".
     */
    private String sex = "1";//搜索性别
    /**
     * The page that the next getData sends. Each callback compares it with its own captured
     * requestPage to detect that a filter change or another load-more happened in between.
     */
    private int page = Constants.PAGE_INIT;
    /**
     * The charm popup and the online popup each replace both fields when they open. The fields
     * therefore always refer to whichever of the two popups was opened last.
     */
    private PopuAdapter popuAdapter;
    private List<PopuBean> popuBeans;
    @BindView(R.id.sml_layout)
    SmartRefreshLayout smlLayout;
    private HomeListAdapter homeListAdapter;
    private List<HomeListBean> homeListBeans;
    private HomeListBean homeListBean;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_home, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // This only warns. The list still loads with the default city.
        if (!isLocationEnabled()) {
            ToastUtils.showToastFailure(mContext, "请打开定位");
        }

        homeListBeans = new ArrayList<>();
        rvHome.setLayoutManager(new LinearLayoutManager(mContext));
        homeListAdapter = new HomeListAdapter();
        rvHome.setAdapter(homeListAdapter);
        homeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so getData always reads the page it
                // should fetch. Every filter change resets it to the first page instead.
                page++;
                getData();
            }
        });

        // Only a click on the row's root view opens the profile. The member id is passed as a
        // string under "other_user_id".
        homeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeListBean bean = (HomeListBean) adapter.getData().get(position);
                if (view.getId() == R.id.ll_rootview) {
                    Bundle bundle = new Bundle();
                    bundle.putString("other_user_id", "" + bean.getId());
                    App.openActivity(mContext, OtherPartyActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        getBanner();
        setOnlisener();
        // The saved seek bar positions are reset to 0–100 for distance and for age on every data
        // init. The popups' confirm buttons write these same keys later.
        App.mPreferenceProvider.setSaveStarSeekbar("0");
        App.mPreferenceProvider.setSaveEndSeekbar("100");
        App.mPreferenceProvider.setSaveStartAgeSeekbar("0");
        App.mPreferenceProvider.setSaveEndAgeSeekbar("100");
        // This matches the default value of the city field, so the label and the request agree
        // before any location is chosen.
        tvLocation.setText("郑州市");
        page = Constants.PAGE_INIT;
        // The man/woman label colours are set to match the sex value that the first fetch below
        // will send.
        switch (App.mEasePreferencesUtils.getUserSex()) {
            case 0:
                sex = "1";
                tv_home_man.setTextColor(Color.parseColor("#333333"));
                tv_home_women.setTextColor(Color.parseColor("#bfbfbf"));
                break;
            case 1:
                sex = "0";
                tv_home_man.setTextColor(Color.parseColor("#bfbfbf"));
                tv_home_women.setTextColor(Color.parseColor("#333333"));
                break;
            default:
                break;
        }
        page = Constants.PAGE_INIT;
        getData();
    }

    private void setOnlisener() {
        // Pull-to-refresh only reloads the first page. Further pages come from the adapter's
        // load-more listener instead.
        smlLayout.setEnableLoadMore(false);
        smlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page is required here. Otherwise the refresh would fetch the current
                // later page and feed it through the append branch.
                page = Constants.PAGE_INIT;
                getData();
            }
        });
    }

    private void getBanner() {
        // This list stays empty and is passed to the banner, so the banner shows no titles.
        List<String> titles = new ArrayList<>();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOMELUNBO).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                // If parsing returns null, the banner is left as it is. An empty list still starts
                // the banner, with no images.
                List<HomeBannerBean> imges = (List<HomeBannerBean>) JSONUtils.jsonString2Beans(o, HomeBannerBean.class);
                if (imges == null)
                    return;
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < imges.size(); i++) {
                    paths.add(imges.get(i).getImg_url());
                }

                // The banner is configured and started inside the callback because its images are
                // known only after the response arrives.
                banner.setImageLoader(new GlideImageLoaderHome());
                banner.setImages(paths);
                banner.setBannerAnimation(Transformer.Accordion);
                banner.setBannerTitles(titles);
                banner.isAutoPlay(true);
                banner.setDelayTime(2500);
                banner.setIndicatorGravity(6);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position indexes imges directly, which works because paths was built
                        // from imges in the same order. The id goes out as an int extra named
                        // "ids".
                        int id = imges.get(position).getId();
                        Intent intent = new Intent(mContext, WebEssayActivity.class);
                        intent.putExtra("ids", id);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "~连接服务器失败~");
            }
        });
    }

    private void getData() {
        // A new loading dialog is created for each request. All three callbacks dismiss it before
        // doing anything else.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(mContext);
        iosLoadDialog.show();
        // The page is captured at send time, because the field may change before the response
        // arrives. Example: page 3 is requested, then the user taps a tab, which sets page to
        // PAGE_INIT. The page-3 reply then has requestPage 3 while page is PAGE_INIT, so it is
        // ignored.
        final int requestPage = page;
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOMEUSERINFO)
                .addParam("type", type)
                .addParam("city", city)
                .addParam("start_distance", start_distance)
                .addParam("end_distance", end_distance)
                .addParam("is_online", is_online)
                .addParam("start_age", start_age)
                .addParam("end_age", end_age)
                .addParam("charm", charm)
                .addParam("sex", sex)
                .addParam("page", page)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                iosLoadDialog.dismiss();
                // When parsing returns null, the method returns without touching the list, the
                // refresh indicator or the load-more state.
                List<HomeListBean> HomeListBeans = (List<HomeListBean>) JSONUtils.jsonString2Beans(o, HomeListBean.class);
                if (HomeListBeans == null)
                    return;
                // A later page asked before a reload to page 1 is dropped.
                if (requestPage > Constants.PAGE_INIT && requestPage != page)
                    return;
                // First-page replies are never dropped. If two first-page requests overlap, each
                // calls setNewData, so the reply that arrives last decides the list.
                if (requestPage == Constants.PAGE_INIT) {
                    if (HomeListBeans.size() == 0) {
                        llytNoData.setVisibility(View.VISIBLE);
                        rvHome.setVisibility(View.GONE);
                    } else {
                        llytNoData.setVisibility(View.GONE);
                        rvHome.setVisibility(View.VISIBLE);
                    }
                    homeListAdapter.setNewData(HomeListBeans);
                    smlLayout.finishRefresh();
                } else {
                    // An empty later page ends load-more, so the adapter stops asking for more. A
                    // non-empty page is appended and load-more is re-armed.
                    if (HomeListBeans.size() == 0) {
                        homeListAdapter.loadMoreEnd();
                    } else {
                        homeListAdapter.addData(HomeListBeans);
                        homeListAdapter.loadMoreComplete();
                    }
                }
                homeListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                onDataFailed(requestPage);
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                onDataFailed(requestPage);
                ToastUtils.showToastFailure(mContext, "~连接服务器失败~");
            }
        });
    }

    /**
     * A failed first page only stops the refresh spinner. A failed later page lowers page by one,
     * but only if nothing has changed it since the request, so the next load-more asks for the
     * same page again. Example: page is PAGE_INIT+2 and that fetch fails, so page drops to
     * PAGE_INIT+1 and the next scroll requests PAGE_INIT+2 again.
     */
    private void onDataFailed(int requestPage) {
        if (requestPage == Constants.PAGE_INIT) {
            smlLayout.finishRefresh();
        } else if (page == requestPage) {
            page--;
            homeListAdapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.tv_home_search, R.id.ll_hight_recommended, R.id.tv_home_man,
            R.id.ll_newly_registered_member, R.id.tv_home_women, R.id.tv_location,
            R.id.ll_distance, R.id.ll_charm_value, R.id.ll_whether_online, R.id.ll_age})
    public void onClick(View view) {
        switch (view.getId()) {
            // The bounds are reset to the full range before the popup opens, and only its confirm
            // button refetches. Closing the popup by touching outside leaves these reset values to
            // go out with the next fetch.
            case R.id.ll_distance:
                start_distance = "0";
                end_distance = "100000";
                ivDistance.setImageResource(R.mipmap.iv_top_arrows);
                showDistance();
                break;
            case R.id.ll_hight_recommended:
                // The two tab branches mirror each other. The active tab gets dark 20sp text and a
                // visible marker, and the other tab gets grey 14sp text and a hidden marker.
                tv_hight_recommended.setTextColor(Color.parseColor("#333333"));
                iv_hight_recommended.setVisibility(View.VISIBLE);
                tv_hight_recommended.setTextSize(20);

                tv_newly_registered_member.setTextColor(Color.parseColor("#999999"));
                tv_newly_registered_member.setTextSize(14);
                iv_newly_registered_member.setVisibility(View.INVISIBLE);
                //高推荐
                type = 0;
                page = Constants.PAGE_INIT;
                getData();
                break;
            case R.id.ll_newly_registered_member://最新会员
                tv_hight_recommended.setTextColor(Color.parseColor("#999999"));
                iv_hight_recommended.setVisibility(View.INVISIBLE);
                tv_hight_recommended.setTextSize(14);

                tv_newly_registered_member.setTextColor(Color.parseColor("#333333"));
                tv_newly_registered_member.setTextSize(20);
                iv_newly_registered_member.setVisibility(View.VISIBLE);
                type = 1;
                page = Constants.PAGE_INIT;
                getData();
                break;
            case R.id.tv_location://地区
                // Only the coarse permission is checked. If it is missing, API 23 and above
                // request both fine and coarse with request code 0, and the reply is handled in
                // onRequestPermissionsResult. Below 23 the tap does nothing.
                if (PermissionChecker.checkPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION",
                        android.os.Process.myPid(), android.os.Process.myUid(),
                        mContext.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"};
                        ActivityCompat.requestPermissions(mContext, permissions, 0);
                    }
                } else {
                    App.openActivity(mContext, LocationActivity.class);
                }
                break;
            // The sex tabs set the field and refetch from the first page at once, without a popup.
            case R.id.tv_home_women:
                tv_home_man.setTextColor(Color.parseColor("#bfbfbf"));
                tv_home_women.setTextColor(Color.parseColor("#333333"));
                sex = "0";
                page = Constants.PAGE_INIT;
                getData();
                break;
            case R.id.tv_home_man:
                tv_home_man.setTextColor(Color.parseColor("#333333"));
                tv_home_women.setTextColor(Color.parseColor("#bfbfbf"));
                sex = "1";
                page = Constants.PAGE_INIT;
                getData();
                break;
            // The charm and online taps only open their popups. Choosing a row in the popup is
            // what changes the field and refetches.
            case R.id.ll_charm_value:
                ivCharm.setImageResource(R.mipmap.iv_top_arrows);
                showCharmValue();
                break;
            case R.id.ll_whether_online:
                ivOnlineState.setImageResource(R.mipmap.iv_top_arrows);
                showOnline();
                break;
            // Like distance, the age range is reset to full bounds before the popup opens.
            case R.id.ll_age:
                ivAge.setImageResource(R.mipmap.iv_top_arrows);
                start_age = "0";
                end_age = "100";
                showAge();
                break;
            case R.id.tv_home_search:
                App.openActivity(mContext, SearchActivity.class);
                break;
        }
    }

    //弹出筛选年龄的窗口
    private void showAge() {

        // A new popup and seek bar are built on each open. The saved seek bar positions are not
        // applied to the bar here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_age, null);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_cansel);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // The constructor already makes the popup focusable. Its width and height are then
        // replaced with the screen width and 145dp.
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RangeSeekBar01 bar = view.findViewById(R.id.rb_seekbar);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivBg.setVisibility(View.GONE);
                ivAge.setImageResource(R.mipmap.tab_arow);
            }
        });
        ivBg.setVisibility(View.VISIBLE);
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 145));
        mPopupWindow.setFocusable(true);
        // Every popup in this class is anchored below llCharmValue with the same offsets. That
        // showAsDropDown overload takes a gravity and needs API 19, so on older versions the popup
        // is built but never shown.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(llCharmValue, -135, 20, Gravity.BOTTOM);

        }
        mPopupWindow.update();

        // Moving the seek bar only updates the fields. No request is sent until confirm is tapped.
        bar.setOnRangeChangedListener(new RangeSeekBar01.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(float leftValue, float rightValue) {
                start_age = "" + new Double(leftValue).intValue();
                end_age = "" + new Double(rightValue).intValue();
            }
        });
        // Dismissing first also runs onDismiss, which hides the dim background and restores the
        // arrow. The fetch then sends the current fields, and the values are saved as seek bar
        // positions after passing through Integer.parseInt.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                page = Constants.PAGE_INIT;
                getData();
                App.mPreferenceProvider.setSaveStartAgeSeekbar("" + Integer.parseInt(start_age));
                App.mPreferenceProvider.setSaveEndAgeSeekbar("" + Integer.parseInt(end_age));
            }
        });
        // Cancel clears both age fields to empty strings. The next fetch from any filter sends
        // those empty values.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_age = "";
                end_age = "";
                mPopupWindow.dismiss();
                ivAge.setImageResource(R.mipmap.tab_arow);
            }
        });
    }

    //弹出在线状态筛选的窗口
    private void showOnline() {
        // The three rows are rebuilt in a fixed order on each open: online, offline, no limit. Row
        // 2 starts checked.
        popuBeans = new ArrayList<>();
        ivBg.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharmValue = view.findViewById(R.id.rv_charm_value);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivBg.setVisibility(View.GONE);
                ivOnlineState.setImageResource(R.mipmap.tab_arow);
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        popuBeans.add(new PopuBean("在线", false));
        popuBeans.add(new PopuBean("离线", false));
        popuBeans.add(new PopuBean("不限", true));

        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 145));
        mPopupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(llCharmValue, -135, 20, Gravity.BOTTOM);

        }
        mPopupWindow.update();

        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans);
        rvCharmValue.setAdapter(popuAdapter);
        // The checked row and the tab label are synced with the current is_online. Any code other
        // than "0", "1" or "2" keeps the initial flags.
        switch (is_online) {
            case "0":
                tvOnlineStatus.setText("离线");
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(true);
                popuBeans.get(2).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case "1":
                tvOnlineStatus.setText("在线");
                popuBeans.get(0).setChecked(true);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(2).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case "2":
                tvOnlineStatus.setText("不限");
                popuBeans.get(2).setChecked(true);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(0).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
        }
        // Dismissing first restores the background and arrow, then the row's code is stored and
        // page one is refetched. Every row is unchecked before the isChecked test, so that test
        // always takes the else branch and the clicked row ends up as the only checked one.
        popuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_charm_value) {
                    mPopupWindow.dismiss();
                    ivOnlineState.setImageResource(R.mipmap.tab_arow);
                    if (position == 0) {
                        is_online = "1";
                        tvOnlineStatus.setText("在线");
                    } else if (position == 1) {
                        is_online = "0";
                        tvOnlineStatus.setText("离线");
                    } else {
                        is_online = "2";
                        tvOnlineStatus.setText("不限");
                    }
                    page = Constants.PAGE_INIT;
                    getData();
                    for (int i = 0; i < popuBeans.size(); i++) {
                        popuBeans.get(i).setChecked(false);
                    }
                    if (popuBeans.get(position).isChecked()) {
                        popuBeans.get(position).setChecked(false);
                    } else {
                        popuBeans.get(position).setChecked(true);
                    }
                    popuAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    //弹出定位距离的窗口
    private void showDistance() {

        // This works like the age popup but uses the distance seek bar widget, and it writes the
        // distance fields and the distance icon.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_distance, null);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_cansel);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        RangeSeekBar bar = view.findViewById(R.id.rb_seekbar);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivBg.setVisibility(View.GONE);
                ivDistance.setImageResource(R.mipmap.tab_arow);
            }
        });
        ivBg.setVisibility(View.VISIBLE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 145));
        mPopupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(llCharmValue, -135, 20, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        bar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(float leftValue, float rightValue) {
                // The float positions are cut down to int before being stored as strings. A right
                // value of 99.9 gives "99".
                start_distance = "" + new Double(leftValue).intValue();
                end_distance = "" + new Double(rightValue).intValue();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                page = Constants.PAGE_INIT;
                getData();
                // Unlike the age popup, the distance strings are saved as they are, without
                // parsing them to int.
                App.mPreferenceProvider.setSaveStarSeekbar(start_distance);
                App.mPreferenceProvider.setSaveEndSeekbar(end_distance);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties both distance fields. They stay empty until the popup is opened
                // again or confirmed.
                start_distance = "";
                end_distance = "";
                mPopupWindow.dismiss();
                ivDistance.setImageResource(R.mipmap.tab_arow);
            }
        });
    }

    //弹出魅力值的窗口
    private void showCharmValue() {
        // The rows are built with row 0 checked, but the switch below corrects the flags to match
        // the current charm code.
        popuBeans = new ArrayList<>();
        ivBg.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharmValue = view.findViewById(R.id.rv_charm_value);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivBg.setVisibility(View.GONE);
                ivCharm.setImageResource(R.mipmap.tab_arow);
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        popuBeans.add(new PopuBean("魅力值", true));
        popuBeans.add(new PopuBean("玫瑰值", false));
        popuBeans.add(new PopuBean("不限", false));
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 145));
        mPopupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(llCharmValue, -135, 20, Gravity.BOTTOM);
        }

        mPopupWindow.update();
        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans);
        rvCharmValue.setAdapter(popuAdapter);
        // The default code "0" maps to row 2, no limit. An unknown code keeps row 0 checked and
        // leaves the label unchanged.
        switch (charm) {
            case "0":
                tvCharm.setText("不限");
                popuBeans.get(2).setChecked(true);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(0).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case "1":
                tvCharm.setText("魅力值");
                popuBeans.get(0).setChecked(true);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(2).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case "2":
                tvCharm.setText("玫瑰值");
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(true);
                popuBeans.get(2).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
        }
        // Unlike the online popup, this handler refetches and updates the flags before it
        // dismisses. onDismiss then hides the dim background.
        popuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_charm_value:
                        if (position == 0) {
                            charm = "1";
                            tvCharm.setText("魅力值");
                        } else if (position == 1) {
                            charm = "2";
                            tvCharm.setText("玫瑰值");
                        } else {
                            charm = "0";
                            tvCharm.setText("不限");
                        }
                        page = Constants.PAGE_INIT;
                        getData();
                        for (int i = 0; i < popuBeans.size(); i++) {
                            popuBeans.get(i).setChecked(false);
                        }
                        if (popuBeans.get(position).isChecked()) {
                            popuBeans.get(position).setChecked(false);
                        } else {
                            popuBeans.get(position).setChecked(true);
                        }
                        mPopupWindow.dismiss();
                        ivCharm.setImageResource(R.mipmap.tab_arow);
                        popuAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * A null or empty city is ignored, and so is any call made before the views are bound, when
     * tvLocation is still null. A valid city updates the label and the field and reloads the first
     * page.
     */
    public void setLocation(String city) {
        if (!StringUtils.isNullOrEmpty(city) && tvLocation != null) {
            tvLocation.setText(city);
            this.city = city;
            page = Constants.PAGE_INIT;
            getData();
        }
    }

    /**
     * Only the label changes. The city field keeps its previous value for later fetches.
     */
    public void setLocationFaile() {
        tvLocation.setText("定位失败");
    }

    /**
     * Request code 0 is the one used by the location tap. Only the first result is checked, and
     * that is fine location because it comes first in the requested array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                App.openActivity(mContext, LocationActivity.class);
            } else {
                Toast.makeText(mContext, "拒绝权限", Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * 检查系统是否开启了定位功能
     */
    public boolean isLocationEnabled() {
        // On API 19 and above, any location mode other than off counts as enabled. Older versions
        // count location as enabled when the allowed-providers string is non-empty. A missing
        // setting returns false.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int locationMode = Settings.Secure.getInt(
                        mContext.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
                return !(locationMode == Settings.Secure.LOCATION_MODE_OFF);
            } else {
                String locationProvider = Settings.Secure.getString(
                        mContext.getContentResolver(),
                        Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !TextUtils.isEmpty(locationProvider);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Shared by the charm popup and the online popup. Each row shows the bean's name, and a
     * checked row shows the mark icon with orange text while other rows hide the icon and use dark
     * text.
     */
    private class PopuAdapter extends BaseQuickAdapter<PopuBean, BaseViewHolder> {
        public PopuAdapter(int layoutResId, List<PopuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopuBean item) {
            TextView tvValue = helper.getView(R.id.tv_value);
            ImageView ivCharmValue = helper.getView(R.id.iv_charm_value);
            // Registering this child click is what routes row taps to each popup's
            // OnItemChildClickListener. Without it, the rows would not respond.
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
}

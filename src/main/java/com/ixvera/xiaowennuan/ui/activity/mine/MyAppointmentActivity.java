package com.ixvera.xiaowennuan.ui.activity.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.adapter.mine.MyAppointmentAdapter;
import com.ixvera.xiaowennuan.ui.bean.mine.MyAppointmenBean;
import com.ixvera.xiaowennuan.utils.ClickUtils;
import com.ixvera.xiaowennuan.utils.UserUtil;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @description:我的约会
 */
public class MyAppointmentActivity extends BaseActivity {
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.tly_layout)
    TabLayout mTlyLayout;
    @BindView(R.id.rv_my_appointment)
    RecyclerView mRvMyAppointment;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    private List<String> mTabs = new ArrayList<>();
    private MyAppointmentAdapter myAppointmentAdapter;
    private List<MyAppointmenBean.DataBean> mDatas = new ArrayList<>();
    private int status = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appointment;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("我的约会");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                MyAppointmentActivity.this.finish();
            }
        });

        mTabs.add("我发起的");
        mTabs.add("我接受的");
        mTabs.add("已完成");
        mTlyLayout.removeAllTabs();
        for (int i = 0; i < mTabs.size(); i++) {
            TabLayout.Tab tab = mTlyLayout.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_tab, null);
            tab.setCustomView(view);
            mTlyLayout.addTab(tab);
            TextView tvTabName = view.findViewById(R.id.tv_tab_name);
            tvTabName.setText(mTabs.get(i));
            if (i == 0) {
                ImageView ivImg = view.findViewById(R.id.iv_tab_img);
                ivImg.setVisibility(View.VISIBLE);
            } else {
                ImageView ivImg = view.findViewById(R.id.iv_tab_img);
                ivImg.setVisibility(View.INVISIBLE);
            }

        }
        status = 1;
        page = Constants.PAGE_INIT;
        getData();
        mTlyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                int position = tab.getPosition();
                TextView tvTabName = view.findViewById(R.id.tv_tab_name);
                ImageView ivImg = view.findViewById(R.id.iv_tab_img);
                tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivImg.setVisibility(View.VISIBLE);

                switch (position) {
                    case 0:
                        status = 1;
                        page = Constants.PAGE_INIT;
                        mRvMyAppointment.setLayoutManager(new LinearLayoutManager(mContext));
                        mDatas.clear();
                        myAppointmentAdapter = new MyAppointmentAdapter(R.layout.item_appointmnet_activty, mDatas, status);
                        mRvMyAppointment.setAdapter(myAppointmentAdapter);
                        mRvMyAppointment.setHasFixedSize(true);
                        myAppointmentAdapter
                                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        MyAppointmenBean.DataBean appoinmentListBean = (MyAppointmenBean.DataBean) adapter.getData().get(position);
                                        BaseOkHttpClient.newBuilder()
                                                .url(NetUrlUtils.SEAL_NUM)
                                                .post()
                                                .build()
                                                .enqueue(mContext, new BaseCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String json, String msg) {
                                                        SealBean sealBean = JSONUtils.jsonString2Bean(json, SealBean.class);
                                                        if (sealBean != null) {
                                                            if (sealBean.getStatus() == 0) {
                                                                ToastUtils.showToastFailure(mContext, "您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                                                            } else if (sealBean.getStatus() == 1) {
                                                                switch (view.getId()) {
                                                                    case R.id.tv_cansel_appoint:
                                                                        if (status == 1) {//我发起的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                case "2":
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putString("activity_id", appoinmentListBean.getId() + "");
                                                                                    bundle.putString("status", status + "");
                                                                                    App.openActivity(mContext, CanselAppointActivity.class, bundle);
                                                                                    break;
                                                                            }
                                                                        } else if (status == 2) {//我接受的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                    refuseApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case R.id.tv_confiem_appoint:
                                                                        if (status == 1) {//我发起的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "5":
                                                                                    completeApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                            }
                                                                        } else if (status == 2) {//我接受的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                    agreeApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                                case "5":
                                                                                    completeApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case R.id.tv_kefu:
                                                                        if (ChatClient.getInstance().isLoggedInBefore()) {
                                                                            VisitorInfo info = ContentFactory.createVisitorInfo(null);
                                                                            info.nickName(App.mPreferenceProvider.getUserName() + "").name(App.mPreferenceProvider.getUserName() + "").qq("").companyName("").description("").phone(App.mPreferenceProvider.getMobile() + "").email("");
                                                                            LogUtils.e("TAG", "info=" + JSONUtils.toJsonString(info));
                                                                            Intent intent = new IntentBuilder(mContext).setServiceIMNumber("kefuchannelimid_005927").build();
                                                                            intent.putExtra("extra_show_nick", false);
                                                                            intent.putExtra("extra_visitor_info", info);
                                                                            intent.putExtra("headIm", NetUrlUtils.createPhotoUrl(App.mPreferenceProvider.getHeader()) + "");
                                                                            startActivity(intent);
                                                                            EMAChatManager adapterManager = (EMAChatManager) UserUtil.getSpecifiedFieldObject(EMClient.getInstance().chatManager(), "emaObject");
                                                                            List<EMAConversation> emaConversationList = adapterManager.loadAllConversationsFromDB();
                                                                            for (int i = 0; i < emaConversationList.size(); i++) {
                                                                                if (emaConversationList.get(i).latestMessage().to().indexOf("kefuchannelimid_") != -1 || emaConversationList.get(i).latestMessage().from().indexOf("kefuchannelimid_") != -1) {
                                                                                    emaConversationList.get(i).markAllMessagesAsRead(true);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            toastSuccess("请重新登录");
                                                                        }
                                                                        break;

                                                                }
                                                            }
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
                                });
                        getData();

                        break;
                    case 1:
                        status = 2;
                        page = Constants.PAGE_INIT;
                        mRvMyAppointment.setLayoutManager(new LinearLayoutManager(mContext));
                        mDatas.clear();
                        myAppointmentAdapter = new MyAppointmentAdapter(R.layout.item_appointmnet_activty, mDatas, status);
                        mRvMyAppointment.setAdapter(myAppointmentAdapter);
                        mRvMyAppointment.setHasFixedSize(true);
                        myAppointmentAdapter
                                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        MyAppointmenBean.DataBean appoinmentListBean = (MyAppointmenBean.DataBean) adapter.getData().get(position);
                                        BaseOkHttpClient.newBuilder()
                                                .url(NetUrlUtils.SEAL_NUM)
                                                .post()
                                                .build()
                                                .enqueue(mContext, new BaseCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String json, String msg) {
                                                        SealBean sealBean = JSONUtils.jsonString2Bean(json, SealBean.class);
                                                        if (sealBean != null) {
                                                            if (sealBean.getStatus() == 0) {
                                                                ToastUtils.showToastFailure(mContext, "您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                                                            } else if (sealBean.getStatus() == 1) {
                                                                switch (view.getId()) {
                                                                    case R.id.tv_cansel_appoint:
                                                                        if (status == 1) {//我发起的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                case "2":
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putString("activity_id", appoinmentListBean.getId() + "");
                                                                                    bundle.putString("status", status + "");
                                                                                    App.openActivity(mContext, CanselAppointActivity.class, bundle);
                                                                                    break;
                                                                            }
                                                                        } else if (status == 2) {//我接受的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                    refuseApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                                case "2":
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putString("activity_id", appoinmentListBean.getId() + "");
                                                                                    bundle.putString("status", status + "");
                                                                                    App.openActivity(mContext, CanselAppointActivity.class, bundle);
                                                                                    break;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case R.id.tv_confiem_appoint:
                                                                        if (status == 1) {//我发起的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "5":
                                                                                    completeApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                            }
                                                                        } else if (status == 2) {//我接受的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                    agreeApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                                case "5":
                                                                                    completeApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case R.id.tv_kefu:
                                                                        if (ChatClient.getInstance().isLoggedInBefore()) {
                                                                            VisitorInfo info = ContentFactory.createVisitorInfo(null);
                                                                            info.nickName(App.mPreferenceProvider.getUserName() + "").name(App.mPreferenceProvider.getUserName() + "").qq("").companyName("").description("").phone(App.mPreferenceProvider.getMobile() + "").email("");
                                                                            LogUtils.e("TAG", "info=" + JSONUtils.toJsonString(info));
                                                                            Intent intent = new IntentBuilder(mContext).setServiceIMNumber("kefuchannelimid_005927").build();
                                                                            intent.putExtra("extra_show_nick", false);
                                                                            intent.putExtra("extra_visitor_info", info);
                                                                            intent.putExtra("headIm", NetUrlUtils.createPhotoUrl(App.mPreferenceProvider.getHeader()) + "");
                                                                            startActivity(intent);
                                                                            EMAChatManager adapterManager = (EMAChatManager) UserUtil.getSpecifiedFieldObject(EMClient.getInstance().chatManager(), "emaObject");
                                                                            List<EMAConversation> emaConversationList = adapterManager.loadAllConversationsFromDB();
                                                                            for (int i = 0; i < emaConversationList.size(); i++) {
                                                                                if (emaConversationList.get(i).latestMessage().to().indexOf("kefuchannelimid_") != -1 || emaConversationList.get(i).latestMessage().from().indexOf("kefuchannelimid_") != -1) {
                                                                                    emaConversationList.get(i).markAllMessagesAsRead(true);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            toastSuccess("请重新登录");
                                                                        }
                                                                        break;
                                                                }

                                                            }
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
                                });
                        getData();
                        break;
                    case 2:
                        status = 3;
                        page = Constants.PAGE_INIT;
                        mRvMyAppointment.setLayoutManager(new LinearLayoutManager(mContext));
                        mDatas.clear();
                        myAppointmentAdapter = new MyAppointmentAdapter(R.layout.item_appointmnet_activty, mDatas, status);
                        mRvMyAppointment.setAdapter(myAppointmentAdapter);
                        mRvMyAppointment.setHasFixedSize(true);
                        myAppointmentAdapter
                                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        MyAppointmenBean.DataBean appoinmentListBean = (MyAppointmenBean.DataBean) adapter.getData().get(position);
                                        BaseOkHttpClient.newBuilder()
                                                .url(NetUrlUtils.SEAL_NUM)
                                                .post()
                                                .build()
                                                .enqueue(mContext, new BaseCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String json, String msg) {
                                                        SealBean sealBean = JSONUtils.jsonString2Bean(json, SealBean.class);
                                                        if (sealBean != null) {
                                                            if (sealBean.getStatus() == 0) {
                                                                ToastUtils.showToastFailure(mContext, "您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                                                            } else if (sealBean.getStatus() == 1) {
                                                                switch (view.getId()) {
                                                                    case R.id.tv_cansel_appoint:
                                                                        if (status == 1) {//我发起的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                case "2":
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putString("activity_id", appoinmentListBean.getId() + "");
                                                                                    bundle.putString("status", status + "");
                                                                                    App.openActivity(mContext, CanselAppointActivity.class, bundle);
                                                                                    break;
                                                                            }
                                                                        } else if (status == 2) {//我接受的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                    refuseApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case R.id.tv_confiem_appoint:
                                                                        if (status == 1) {//我发起的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "5":
                                                                                    completeApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                            }
                                                                        } else if (status == 2) {//我接受的
                                                                            switch (appoinmentListBean.getStatus()) {
                                                                                case "1":
                                                                                    agreeApppoint(appoinmentListBean.getId());
                                                                                    break;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case R.id.tv_kefu:
                                                                        if (ChatClient.getInstance().isLoggedInBefore()) {
                                                                            VisitorInfo info = ContentFactory.createVisitorInfo(null);
                                                                            info.nickName(App.mPreferenceProvider.getUserName() + "").name(App.mPreferenceProvider.getUserName() + "").qq("").companyName("").description("").phone(App.mPreferenceProvider.getMobile() + "").email("");
                                                                            LogUtils.e("TAG", "info=" + JSONUtils.toJsonString(info));
                                                                            Intent intent = new IntentBuilder(mContext).setServiceIMNumber("kefuchannelimid_005927").build();
                                                                            intent.putExtra("extra_show_nick", false);
                                                                            intent.putExtra("extra_visitor_info", info);
                                                                            intent.putExtra("headIm", NetUrlUtils.createPhotoUrl(App.mPreferenceProvider.getHeader()) + "");
                                                                            startActivity(intent);
                                                                            EMAChatManager adapterManager = (EMAChatManager) UserUtil.getSpecifiedFieldObject(EMClient.getInstance().chatManager(), "emaObject");
                                                                            List<EMAConversation> emaConversationList = adapterManager.loadAllConversationsFromDB();
                                                                            for (int i = 0; i < emaConversationList.size(); i++) {
                                                                                if (emaConversationList.get(i).latestMessage().to().indexOf("kefuchannelimid_") != -1 || emaConversationList.get(i).latestMessage().from().indexOf("kefuchannelimid_") != -1) {
                                                                                    emaConversationList.get(i).markAllMessagesAsRead(true);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            toastSuccess("请重新登录");
                                                                        }
                                                                        break;
                                                                }

                                                            }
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
                                });
                        getData();
                        break;


                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTabName = view.findViewById(R.id.tv_tab_name);
                ImageView ivImg = view.findViewById(R.id.iv_tab_img);
                tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        srfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        srfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = Constants.PAGE_INIT;
                getData();
            }
        });

        mRvMyAppointment.setLayoutManager(new LinearLayoutManager(mContext));
        myAppointmentAdapter = new MyAppointmentAdapter(R.layout.item_appointmnet_activty, mDatas, status);
        mRvMyAppointment.setAdapter(myAppointmentAdapter);
        mRvMyAppointment.setHasFixedSize(true);
        myAppointmentAdapter
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        MyAppointmenBean.DataBean appoinmentListBean = (MyAppointmenBean.DataBean) adapter.getData().get(position);
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }

                        BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.SEAL_NUM)
                                .post()
                                .build()
                                .enqueue(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String json, String msg) {
                                        SealBean sealBean = JSONUtils.jsonString2Bean(json, SealBean.class);
                                        if (sealBean != null) {
                                            if (sealBean.getStatus() == 0) {
                                                ToastUtils.showToastFailure(mContext, "您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                                            } else if (sealBean.getStatus() == 1) {
                                                switch (view.getId()) {
                                                    case R.id.tv_cansel_appoint:
                                                        if (status == 1) {//我发起的
                                                            switch (appoinmentListBean.getStatus()) {
                                                                case "1":
                                                                case "2":
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("activity_id", appoinmentListBean.getId() + "");
                                                                    bundle.putString("status", status + "");
                                                                    App.openActivity(mContext, CanselAppointActivity.class, bundle);
                                                                    break;
                                                            }
                                                        } else if (status == 2) {//我接受的
                                                            switch (appoinmentListBean.getStatus()) {
                                                                case "1":
                                                                    refuseApppoint(appoinmentListBean.getId());
                                                                    break;
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_confiem_appoint:
                                                        if (status == 1) {//我发起的
                                                            switch (appoinmentListBean.getStatus()) {
                                                                case "5":
                                                                    completeApppoint(appoinmentListBean.getId());
                                                                    break;
                                                            }
                                                        } else if (status == 2) {//我接受的
                                                            switch (appoinmentListBean.getStatus()) {
                                                                case "1":
                                                                    agreeApppoint(appoinmentListBean.getId());
                                                                    break;
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_kefu:
                                                        if (ChatClient.getInstance().isLoggedInBefore()) {
                                                            VisitorInfo info = ContentFactory.createVisitorInfo(null);
                                                            info.nickName(App.mPreferenceProvider.getUserName() + "").name(App.mPreferenceProvider.getUserName() + "").qq("").companyName("").description("").phone(App.mPreferenceProvider.getMobile() + "").email("");
                                                            LogUtils.e("TAG", "info=" + JSONUtils.toJsonString(info));
                                                            Intent intent = new IntentBuilder(mContext).setServiceIMNumber("kefuchannelimid_005927").build();
                                                            intent.putExtra("extra_show_nick", false);
                                                            intent.putExtra("extra_visitor_info", info);
                                                            intent.putExtra("headIm", NetUrlUtils.createPhotoUrl(App.mPreferenceProvider.getHeader()) + "");
                                                            startActivity(intent);
                                                            EMAChatManager adapterManager = (EMAChatManager) UserUtil.getSpecifiedFieldObject(EMClient.getInstance().chatManager(), "emaObject");
                                                            List<EMAConversation> emaConversationList = adapterManager.loadAllConversationsFromDB();
                                                            for (int i = 0; i < emaConversationList.size(); i++) {
                                                                if (emaConversationList.get(i).latestMessage().to().indexOf("kefuchannelimid_") != -1 || emaConversationList.get(i).latestMessage().from().indexOf("kefuchannelimid_") != -1) {
                                                                    emaConversationList.get(i).markAllMessagesAsRead(true);
                                                                }
                                                            }
                                                        } else {
                                                            toastSuccess("请重新登录");
                                                        }
                                                        break;

                                                }
                                            }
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
                });
    }

    //确定完成
    private void completeApppoint(int id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COMPLETPPOINT)
                .addParam("activity_id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        getData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
                    }
                });
    }

    //同意赴约
    private void agreeApppoint(int id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.AGREEAPPOINT)
                .addParam("activity_id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        getData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
                    }
                });
    }

    //拒绝赴约
    private void refuseApppoint(int id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.REFUSEAPPPOINT)
                .addParam("activity_id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        getData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
                    }
                });
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private int page = Constants.PAGE_INIT;

    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.YUEHUILIST)
                .addParam("status", status)
                .addParam("page", page)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        MyAppointmenBean appointmenBean = JSONUtils.jsonString2Bean(json, MyAppointmenBean.class);
                        if (appointmenBean != null) {
                            if (page == Constants.PAGE_INIT) {
                                srfLayout.finishRefresh();
                                if (appointmenBean.getData().size() == 0) {
                                    llytNoData.setVisibility(View.VISIBLE);
                                    srfLayout.setVisibility(View.GONE);
                                } else {
                                    llytNoData.setVisibility(View.GONE);
                                    srfLayout.setVisibility(View.VISIBLE);
                                }
                                mDatas.clear();
                                mDatas.addAll(appointmenBean.getData());
                            } else {
                                if (appointmenBean.getData().size() == 0) {
                                    srfLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mDatas.addAll(appointmenBean.getData());
                                    srfLayout.finishLoadMore();
                                }
                            }
                            myAppointmentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
                    }
                });
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        super.onReceiveEvent(message);
        // event type 279 reloads the appointment list from the first tab
        if (message.getType() == HandlerCode.APPPOINTREFREESH) {
            page = Constants.PAGE_INIT;
            status = 1;
            getData();
        }
    }
}

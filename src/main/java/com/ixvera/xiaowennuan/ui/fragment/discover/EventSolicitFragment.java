/*
 * Shows a paged list of event postings filtered by a time mode, a sex option and a city, fetched
 * from the server and shown through EventSolicitAdapter inside a pull-to-refresh layout. The
 * fields mPage, status and sex hold the current page and filters, and each reload goes through
 * getDate, which posts them with the city text shown in tvAddress and then either replaces the
 * list (first page) or appends to it. Item clicks open a per-user options popup or, after an
 * account status check, toggle a like; when a like turns out to be mutual, a chat command message
 * is sent and a chat screen opens. The sex and time popups reset to the first page and reload, and
 * EventBus events, received only between onResume and onPause, bring city changes and rose-gift
 * requests. A rose gift needs a payment password before sendRoles posts it.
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
import com.ixvera.xiaowennuan.adapter.EventSolicitAdapter;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.bean.EventBean;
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
import com.ixvera.xiaowennuan.widget.pop.PopThreePoints;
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
 * 活动征集（活动报名）
 */


public class EventSolicitFragment extends LazyBaseFragments {
    /**
     * Arrow next to the city filter: it switches to the up arrow while the city popup is open and
     * back to tab_arow when that popup is dismissed.
     */
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    /**
     * Its text is the city value that getDate posts; PopCity2 receives this view, and
     * showSelectAddress writes the picked city into it.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_event)
    RecyclerView rlEvent;
    /**
     * getDate's callbacks finish this layout's refresh or load-more state, depending on whether
     * the response was for the first page.
     */
    @BindView(R.id.srl_event)
    SmartRefreshLayout srlEvent;
    /**
     * Tapping it first checks the account status and opens IssueSolicitActivity only when the
     * status is not 0.
     */
    @BindView(R.id.iv_issue_event)
    ImageView ivIssueEvent;
    @BindView(R.id.llyt_event)
    LinearLayout llytEvent;
    /**
     * Tapping it opens the time filter popup, and both filter popups drop down anchored to this
     * view.
     */
    @BindView(R.id.ll_charm_value)
    LinearLayout llCharmValue;
    /**
     * Arrow for the sex filter, pointing up only while the sex popup is open.
     */
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Shows the label of the sex option picked last.
     */
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Arrow for the time filter, pointing up only while the time popup is open.
     */
    @BindView(R.id.iv_time)
    ImageView ivTime;
    /**
     * Shows the label of the time option picked last.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Dimming overlay made visible when a filter popup opens and hidden again by that popup's
     * dismiss listener.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Tapping it opens the sex filter popup; it is also the anchor under which the city popup
     * appears.
     */
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    /**
     * Tapping it opens the city popup.
     */
    @BindView(R.id.ll_whether_online)
    LinearLayout llWhetherOnline;
    @BindView(R.id.view_event)
    View viewEvent;
    /**
     * Shown only when a first-page response comes back empty, and hidden again once any page
     * returns data.
     */
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    /**
     * PAGE_INIT marks the first page, which makes getDate replace the list; addPage raises it
     * before a load-more, and a failed load-more lowers it again.
     */
    private int mPage = Constants.PAGE_INIT;
    private EventSolicitAdapter adapter;
    /**
     * Holds every item loaded since the last first-page response; after each response the adapter
     * is cleared and refilled from this whole list.
     */
    private ArrayList<EventBean.DataBean> list;
    /**
     * Kept in step with the time option index: index 0 gives 1 and index 1 gives 2.
     */
    private int status = 1;// 时间筛选，作为 time 参数提交，1 发布时间
    /**
     * Set from the label picked in showCharmSex and posted as the sex parameter.
     */
    private int sex = 0;//0 只看女士，1 只看男士，2 不限
    /**
     * Gets the picked area name in showSelectAddress and is passed to getDate by the like and
     * cancel-like reloads; getDate posts the tvAddress text as the city.
     */
    private String city = "河南";
    /**
     * Index 0 to 2 into the three sex options; when the popup opens again, it restores the check
     * mark.
     */
    private int charm;//性别筛选下标
    /**
     * Index 0 or 1 into the two time options; when the popup opens again, it restores the check
     * mark.
     */
    private int time;//时间筛选下标
    /**
     * Replaced each time a filter popup opens, so it refers only to the adapter of the popup
     * opened last.
     */
    private PopuAdapter popuAdapter;
    /**
     * Stores the other user's avatar and nickname, keyed by chat id, after a successful rose gift.
     */
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Result popup after a gift request, built anew for each success or error.
     */
    private SendRolseStatusPopup rolseStatusPopup;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the base fragment decides where the view is attached.
        return inflater.inflate(R.layout.fragment_event_solicit, null);
    }

    @Override
    public void initView() {
        // getDate also sets a manager if none is present, so the list can lay out even if this
        // step has not run.
        rlEvent.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        // Created here because sendRoles uses it to save the other user's details after a gift.
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        // The list and the adapter must exist before the first getDate, because its success
        // callback reads both.
        list = new ArrayList<>();
        //列表显示数据
        adapter = new EventSolicitAdapter(mContext);
        rlEvent.setAdapter(adapter);
        // First load, with the default filters: status 1, sex 0, and whatever city text the layout
        // shows.
        getDate(mPage, status, sex, tvAddress.getText().toString());

        // Pull to refresh resets mPage first, so the response takes the replace path in getDate.
        srlEvent.setOnRefreshListener(refreshLayout -> {
            resetPage();
            getDate(mPage, status, sex, tvAddress.getText().toString());
        });
        // Load-more raises mPage before the request, so it asks for the next page; for example,
        // PAGE_INIT becomes PAGE_INIT + 1, and the response takes the append path.
        srlEvent.setOnLoadMoreListener(refreshLayout -> {
            addPage();
            getDate(mPage, status, sex, tvAddress.getText().toString());
        });

        // This first listener opens PopThreePoints for the tapped item's user, with no self check;
        // each successful getDate response replaces it with the listener that dispatches on view
        // id.
        adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<EventBean.DataBean>() {
            @Override
            public void onItemClick(View itemView, int position, EventBean.DataBean mBean) {
                ImageView ivOption = itemView.findViewById(R.id.iv_option);
                int user_id = mBean.getUser_id();
                PopThreePoints popThreePoints = new PopThreePoints(mContext, user_id);
                popThreePoints.showPopupWindow(ivOption);
            }

            @Override
            public void onItemLongClick(View itemView, int position, EventBean.DataBean dataBean) {

            }
        });
    }

    /**
     * 获取活动列表
     */
    private void getDate(int mPage, int status, int sex, String city) {
        // Guard for a call that could come before initView has set a layout manager.
        if (rlEvent.getLayoutManager() == null) {
            rlEvent.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // The city sent is the label text at the moment of the call, read before the request is
        // queued.
        String provinceCity = tvAddress.getText().toString();
        // Posts the time mode, sex option, city text and page number as form parameters to the
        // event list endpoint.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.EVENT_SOLICIT)
                .addParam("time", status)
                .addParam("sex", sex)
                .addParam("city", provinceCity)
                .addParam("page", mPage)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        // The response is parsed into EventBean, and its data list is cast to
                        // ArrayList, the type the list field uses.
                        EventBean eventBean = JSONUtils.jsonString2Bean(response, EventBean.class);
                        ArrayList<EventBean.DataBean> data = (ArrayList<EventBean.DataBean>) eventBean.getData();

                        // isInitPage reads mPage when the response arrives, so the page value at
                        // that moment chooses between replacing and appending.
                        if (isInitPage()) {
                            if (list != null && list.size() > 0) {
                                list.clear();
                            }

                            // An empty first page clears both the list and the adapter and shows
                            // the no-data view instead of leaving old items on screen.
                            if (data == null || data.size() == 0) {
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                                srlEvent.finishRefresh();
                                llytNoData.setVisibility(View.VISIBLE);
                            } else {
                                llytNoData.setVisibility(View.GONE);
                                list.addAll(data);
                                // The adapter is cleared and refilled from the full list, not only
                                // the new page, so its content always matches list after a
                                // response with data.
                                adapter.clear();
                                adapter.appendToList(list);
                                adapter.notifyDataSetChanged();
                                srlEvent.finishRefresh();
                            }
                        } else {
                            // A later page with data is appended. An empty later page calls
                            // finishLoadMoreWithNoMoreData, which keeps the layout from loading
                            // more, and mPage stays at the page that came back empty.
                            if (data != null && data.size() > 0) {
                                llytNoData.setVisibility(View.GONE);
                                list.addAll(data);
                                adapter.clear();
                                adapter.appendToList(list);
                                adapter.notifyDataSetChanged();
                                srlEvent.finishLoadMore();
                            } else {
                                srlEvent.finishLoadMoreWithNoMoreData();
                            }
                        }

                        // Replaces the click listener after every successful response. It
                        // dispatches on the id of the clicked view: the options icon or the like
                        // button.
                        adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<EventBean.DataBean>() {
                            @Override
                            public void onItemClick(View itemView, int position, EventBean.DataBean mBean) {
                                switch (itemView.getId()) {
                                    case R.id.iv_option: {
                                        ImageView ivOption = itemView.findViewById(R.id.iv_option);
                                        int user_id = mBean.getUser_id();
                                        // The stored user id is parsed with Integer.valueOf, which
                                        // throws NumberFormatException if it is not numeric; a
                                        // user cannot open the options popup on their own items.
                                        if (user_id == Integer.valueOf(App.mPreferenceProvider.getUId())) {
                                            ToastUtils.showToastFailure(mContext, "自己无法操作自己");
                                        } else {
                                            PopThreePoints popThreePoints = new PopThreePoints(mContext, user_id);
                                            popThreePoints.showPopupWindow(ivOption);
                                        }
                                    }
                                    break;
                                    case R.id.tv_like_charm: {
                                        TextView tvLikeCharm = itemView.findViewById(R.id.tv_like_charm);
                                        // Before any like change, the account status is fetched,
                                        // and the like logic runs only when that status is not 0.
                                        BaseOkHttpClient.newBuilder()
                                                .url(NetUrlUtils.SEAL_NUM)
                                                .post()
                                                .build()
                                                .enqueue(mContext, new BaseCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String s, String msg) {
                                                        SealBean sealBean = JSONUtils.jsonString2Bean(s, SealBean.class);
                                                        int sealNum = sealBean.getStatus();
                                                        // A status of 0 blocks the action with a toast, and
                                                        // no like request is sent.
                                                        if (sealNum == 0) {
                                                            ToastUtils.showToastSuccess(mContext, "你以被封号，无法进行此操作");
                                                        } else if (sealNum == 0) {
                                                            ToastUtils.showToastSuccess(mContext, "你以被封号，无法进行此操作");
                                                        } else {
                                                            //未喜欢时加为喜欢，已喜欢时取消喜欢
                                                            if (mBean.getLikestatus() == 0) {
                                                                //判断是否喜欢自己
                                                                if ((mBean.getUser_id() + "").equals(App.mPreferenceProvider.getUId())) {
                                                                    // Compares the item's user id as a string with the
                                                                    // stored id, and stops before any like request when
                                                                    // they match.
                                                                    ToastUtils.showToastFailure(mContext, "不能喜欢自己");
                                                                    return;
                                                                }
                                                                // likestatus 0 means not yet liked, so it sends a
                                                                // like; any other value sends a cancel.
                                                                likeTa(mBean, tvLikeCharm);
                                                            } else {
                                                                canleLike(mBean, tvLikeCharm);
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
                                    break;
                                }
                            }

                            @Override
                            public void onItemLongClick(View itemView, int position, EventBean.DataBean dataBean) {

                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                        // On a first-page error, only the refresh finishes. On a later page, mPage
                        // is lowered so that the next load-more asks for the same page again; for
                        // example, a failed page 3 sets mPage back to 2, and the next load-more
                        // requests 3.
                        if (isInitPage()) {
                            srlEvent.finishRefresh();
                        } else {
                            EventSolicitFragment.this.mPage--;
                            srlEvent.finishLoadMore();
                        }
                    }


                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
    }

    /**
     * 取消喜欢
     */
    private void canleLike(EventBean.DataBean mBean, TextView tvLikeCharm) {
        // Sends a GET with state 1, the item id as action_id and the poster's id as from_id; on
        // success it updates the button and reloads the list from the first page.
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.CANSELELIKE)
                .addParam("state", 1)
                .addParam("action_id", mBean.getId())
                .addParam("from_id", mBean.getUser_id())
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        ToastUtils.showToastSuccess(mContext, msg);
                        // The button is updated at once; the first-page reload that follows then
                        // brings fresh likestatus values for every item.
                        tvLikeCharm.setText("喜欢ta");
                        Drawable topdrawable = mContext.getResources().getDrawable(R.mipmap.unlike_icon);
                        tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(topdrawable, null, null, null);
                        //刷新列表
                        mPage = Constants.PAGE_INIT;
                        // mPage was set to the first page just before, so this response replaces
                        // the whole list.
                        getDate(mPage, status, sex, city);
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
     * 喜欢ta
     */
    private void likeTa(EventBean.DataBean mBean, TextView tvLikeCharm) {
        // Posts the like with status 2, state 1, the item id as action_id and the poster's id as
        // from_id.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIKE_IT)
                .addParam("status", 2)
                .addParam("from_id", mBean.getUser_id())
                .addParam("state", 1)
                .addParam("action_id", mBean.getId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String meg) {
                        // Compares the message with the server's exact "already liked" text; when
                        // they match, the button, the list and the mutual check are left alone.
                        if (!meg.equals("已喜欢过，请勿重复喜欢")) {
                            tvLikeCharm.setText("已喜欢");
                            Drawable topdrawabled = mContext.getResources().getDrawable(R.mipmap.like_icon);
                            tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(topdrawabled, null, null, null);
                            //刷新列表
                            mPage = Constants.PAGE_INIT;
                            // mPage is set to the first page directly, so this reload takes the
                            // first-page path.
                            getDate(mPage, status, sex, city);
                            // Runs alongside the list reload, since both requests are queued
                            // without waiting for each other.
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
     * 当点击喜欢时判断双方是否相互喜欢
     */
    private void judgeLikeEachOther(EventBean.DataBean mBean) {
        // Sends a GET with the poster's id; a response body equal to "2" is taken as a mutual
        // like.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIKEEACHOTHERSTATUS)
                .addParam("from_id", mBean.getUser_id() + "")
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        // Any other response body does nothing.
                        if (s.equals("2")) {
                            //发消息明自己喜欢他人，跳转的聊天页面
                            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            // A one-to-one command message carrying the sender's avatar and name
                            // as attributes, so the receiver can show who liked them.
                            message.setChatType(EMMessage.ChatType.Chat);
                            message.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                            message.setAttribute("name", App.mPreferenceProvider.getUserName());
                            //喜欢他人
                            EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.like.each.othered");
                            // The chat id is "xiaowennuan" plus the numeric user id, the same form
                            // that sendRoles uses.
                            message.setTo("xiaowennuan" + mBean.getUser_id());
                            message.addBody(cmdBody);
                            //发送消息
                            EMClient.getInstance().chatManager().sendMessage(message);
                            // Opens OverallSituationActivity with the other user's avatar and
                            // nickname as extras.
                            Intent intent = new Intent(mContext, OverallSituationActivity.class);
                            //传用户头像
                            intent.putExtra("avatar", mBean.getHead_img());
                            //传用户名字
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

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume; EventBus throws an EventBusException if a
        // subscriber that is already registered registers again.
        EventBus.getDefault().unregister(this);//解除注册
        // Reloads the first page with the current filters, after the subscriber has been
        // unregistered.
        resetPage();
        getDate(mPage, status, sex, tvAddress.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here means city and gift events reach getCityName only while the fragment is
        // resumed.
        EventBus.getDefault().register(this);
        // Each time the fragment resumes, the list is reloaded from the first page with the current filters.
        resetPage();
        getDate(mPage, status, sex, tvAddress.getText().toString());
    }

    @OnClick({R.id.iv_issue_event, R.id.ll_charm_value, R.id.ll_distance, R.id.ll_whether_online})
    public void onViewClicked(View view) {
        // Handles the four bound click targets: posting an event, the time filter, the sex filter
        // and the city filter.
        switch (view.getId()) {
            case R.id.iv_issue_event://发布活动
                // Uses the same account status check as the like button before opening the posting
                // screen.
                BaseOkHttpClient.newBuilder()
                        .url(NetUrlUtils.SEAL_NUM)
                        .post()
                        .build()
                        .enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String s, String msg) {
                                SealBean sealBean = JSONUtils.jsonString2Bean(s, SealBean.class);
                                int sealNum = sealBean.getStatus();
                                if (sealNum == 0) {
                                    ToastUtils.showToastSuccess(mContext, "你以被封号，无法进行此操作");
                                } else {
                                    // IssueSolicitActivity is in this package, so it needs no
                                    // import.
                                    mContext.startActivity(new Intent(getActivity(), IssueSolicitActivity.class));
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
                break;
            case R.id.ll_charm_value://时间筛选
                // Flips the arrow up; selectTime's dismiss listener flips it back.
                ivTime.setImageResource(R.mipmap.iv_top_arrows);
                selectTime();
                break;
            case R.id.ll_distance://性别
                // Flips the arrow up; showCharmSex's dismiss listener flips it back.
                ivSex.setImageResource(R.mipmap.iv_top_arrows);
                showCharmSex();
                break;

            case R.id.ll_whether_online://是否在线 改为同城
                // PopCity2 receives the city label, its arrow and the overlay, so that it can
                // update them itself.
                ivAddress.setImageResource(R.mipmap.iv_top_arrows);
                PopCity2 popCity = new PopCity2(mContext, tvAddress, ivAddress, ivBg);
                //不能显示在中央
                popCity.setAlignBackgroundGravity(Gravity.NO_GRAVITY);
                // A white background replaces the popup's default dimming, since ivBg provides the
                // dimming.
                popCity.setBackgroundColor(mContext.getResources().getColor(R.color.color_witer));
                popCity.showPopupWindow(llDistance);
                // On dismiss, the arrow is restored and the overlay hidden.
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


    //读取assets本地json文件
    public String getJson(String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = mContext.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // Lines are joined with no separator, which JSON parsing tolerates but which drops any
            // line breaks inside string values.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error, whatever was read so far is returned, possibly an empty string;
            // try-with-resources closes the reader either way.
            e.printStackTrace();
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Needs provinceList, cityList and areaList filled and index-aligned, as getSite builds them;
     * getSite calls this method as its last step.
     */
    public void showSelectAddress() {
        //条件选择器
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String ProvinceName = provinceList.get(options1).getName();
                // options2 indexes the row that cityList holds for the chosen province, and
                // options3 indexes the area row for that city, so the three lists must stay
                // parallel.
                ForeignLocationBean.ProvinceBean title = cityList.get(options1).get(options2);
                String cityName = title.getName();
                ForeignLocationBean.ProvinceBean.CityBean time = areaList.get(options1).get(options2).get(options3);
                String areaName = time.getName();
                // Keeps all three picked names; only the city name is shown in the label.
                mProvince = ProvinceName;
                mCity = cityName;
                mArea = areaName;
                // Only the area name is kept in city; the picked city goes into tvAddress, whose
                // text the request posts.
                city = mArea;
                tvAddress.setText(mCity);
                // Reloads with the new label text and the current value of mPage.
                getDate(mPage, status, sex, tvAddress.getText().toString());
            }
        }).build();
        // The picker shows the three levels, each lower level following the position chosen above
        // it.
        pickerView.setPicker(provinceList, cityList, areaList);
        pickerView.show();//弹出选择器

    }

    /**
     * 地点选择数据
     */
    private ArrayList<ForeignLocationBean> provinceList = new ArrayList<>();//省级
    /**
     * cityList.get(i) holds the entries of province i.
     */
    private ArrayList<ArrayList<ForeignLocationBean.ProvinceBean>> cityList = new ArrayList<>();//市级
    /**
     * areaList.get(i).get(j) holds the entries of entry j of province i.
     */
    private ArrayList<ArrayList<ArrayList<ForeignLocationBean.ProvinceBean.CityBean>>> areaList = new ArrayList<>();//县、区

    private String mProvince = "";//当前选择省份
    private String mCity = "";//当前选择城市
    private String mArea = "";//选中的区

    /**
     * 获取地点信息
     */
    public void getSite() {
        // Reads the bundled JSON from assets and parses it with Gson, using a TypeToken because
        // the target is a generic ArrayList.
        String data = getJson("foren_city.json");
        Type type = new TypeToken<ArrayList<ForeignLocationBean>>() {
        }.getType();
        ArrayList<ForeignLocationBean> foreignLocationBeans = new Gson().fromJson(data, type);
        //新建一个容器1
        for (int i = 0; i < foreignLocationBeans.size(); i++) {
            ArrayList<ForeignLocationBean.ProvinceBean> data1 = new ArrayList<ForeignLocationBean.ProvinceBean>();
        }
        // The lists are appended to and never cleared here, so each call to getSite adds another
        // copy of every entry.
        provinceList.addAll(foreignLocationBeans);

        for (int i = 0; i < foreignLocationBeans.size(); i++) {
            // Builds row i of cityList from province i, so that cityList stays index-aligned with
            // provinceList.
            ArrayList<ForeignLocationBean.ProvinceBean> data1 = new ArrayList<ForeignLocationBean.ProvinceBean>();
            List<ForeignLocationBean.ProvinceBean> province = foreignLocationBeans.get(i).getProvince();
            data1.addAll(province);
            cityList.add(data1);

        }
        for (int i = 0; i < foreignLocationBeans.size(); i++) {
            // For province i, it collects one area row per entry, then adds the group to areaList
            // at the same index i.
            ArrayList<ArrayList<ForeignLocationBean.ProvinceBean.CityBean>> areaString = new ArrayList<>();
            for (int j = 0; j < foreignLocationBeans.get(i).getProvince().size(); j++) {
                ArrayList<ForeignLocationBean.ProvinceBean.CityBean> data2 = new ArrayList<ForeignLocationBean.ProvinceBean.CityBean>();
                List<ForeignLocationBean.ProvinceBean.CityBean> city = foreignLocationBeans.get(i).getProvince().get(j).getCity();
                data2.addAll(city);

                areaString.add(data2);
            }
            //压
            areaList.add(areaString);
        }
        // Opens the picker only after all three lists have been filled.
        showSelectAddress();
    }

    /**
     * 弹出性别选择
     */
    private void showCharmSex() {
        // A fresh option list for each popup; the order is 0 for women only, 1 for men only and 2
        // for no limit, matching the values of charm.
        final ArrayList<PopuBean> popuBeans = new ArrayList<>();
        // Shows the overlay, which the dismiss listener below hides again.
        ivBg.setVisibility(View.VISIBLE);
        //设置一个popupwindow
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // The focusable flag lets a tap outside dismiss the popup; the width and height set below
        // replace the MATCH_PARENT values.
        PopupWindow mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharValue = rootView.findViewById(R.id.rv_charm_value);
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

        // Full screen width and 213 dp tall.
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 213));
        //点击外部popueWindow消失
        mPopupWindow.setFocusable(true);

        // The showAsDropDown overload with a gravity argument exists from API 19, so below that
        // the popup is created but not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(llCharmValue, -135, 20, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        rvCharValue.setLayoutManager(new LinearLayoutManager(mContext));
        // The new adapter replaces popuAdapter, so this popup's click handling and refresh use it.
        popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans);
        rvCharValue.setAdapter(popuAdapter);
        // Restores the check mark from charm, which starts at 0, the women-only option.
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
        // A tap unchecks every option and checks the tapped one. It then records the index, shows
        // the label, dismisses the popup and maps the label to sex; for example, tapping position
        // 1 gives charm 1 and sex 1, and the list reloads from the first page.
        popuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_charm_value:
                        for (int i = 0; i < popuBeans.size(); i++) {
                            popuBeans.get(i).setChecked(false);
                        }
                        if (popuBeans.get(position).isChecked()) {
                            popuBeans.get(position).setChecked(false);
                        } else {
                            popuBeans.get(position).setChecked(true);//设置成点击的状态
                            popuBeans.get(position).setChecked(true);
                            charm = position;
                            tvSex.setText(popuBeans.get(charm).getName());
                            mPopupWindow.dismiss();
                            // sex is derived from the label text, not the position, so these
                            // strings must match the options added above.
                            if (popuBeans.get(charm).getName().equals("只看男士")) {
                                sex = 1;
                            } else if (popuBeans.get(charm).getName().equals("只看女士")) {
                                sex = 0;
                            } else if (popuBeans.get(charm).getName().equals("不限")) {
                                sex = 2;
                            }
                            ivSex.setImageResource(R.mipmap.tab_arow);
                            // A filter change restarts at the first page so the response replaces
                            // the list.
                            mPage = Constants.PAGE_INIT;
                            // Passes PAGE_INIT directly, and mPage is set to the same value, so
                            // the response takes the replace path.
                            getDate(Constants.PAGE_INIT, status, sex, tvAddress.getText().toString());
                        }
                        popuAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 弹出时间选择
     */
    private void selectTime() {
        // A fresh pair of options; the order matches the values of time: 0 for publish time, 1 for
        // event time.
        final ArrayList<PopuBean> popuBeans = new ArrayList<>();
        ivBg.setVisibility(View.VISIBLE);
        //设置一个popupwindow
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        PopupWindow mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharValue = rootView.findViewById(R.id.rv_charm_value);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivBg.setVisibility(View.GONE);
                ivTime.setImageResource(R.mipmap.tab_arow);
            }
        });
        // The initial checked flag is corrected below from the value of time.
        popuBeans.add(new PopuBean("发布时间", true));
        popuBeans.add(new PopuBean("活动时间", false));

        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 213));
        //点击外部popueWindow消失
        mPopupWindow.setFocusable(true);
        // Same API 19 check as in showCharmSex, written as a number.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(llCharmValue, -135, 20, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        rvCharValue.setLayoutManager(new LinearLayoutManager(mContext));
        popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans);
        rvCharValue.setAdapter(popuAdapter);
        switch (time) {
            case 0:
                popuBeans.get(1).setChecked(false);
                popuBeans.get(0).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
            case 1:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
        }
        // A tap records the index in time and maps the label to status; for example, tapping
        // position 1 gives time 1 and status 2, and the list reloads from the first page.
        popuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_charm_value:
                        for (int i = 0; i < popuBeans.size(); i++) {
                            popuBeans.get(i).setChecked(false);
                        }
                        if (popuBeans.get(position).isChecked()) {
                            popuBeans.get(position).setChecked(false);
                        } else {
                            popuBeans.get(position).setChecked(true);//设置成点击的状态
                            popuBeans.get(position).setChecked(true);
                            time = position;
                            tvTime.setText(popuBeans.get(time).getName());
                            mPopupWindow.dismiss();
                            // status is taken from the label, so these strings must match the
                            // options added above.
                            if (popuBeans.get(time).getName().equals("发布时间")) {
                                status = 1;
                            } else if (popuBeans.get(time).getName().equals("活动时间")) {
                                status = 2;
                            }
                            ivTime.setImageResource(R.mipmap.tab_arow);
                            // A time filter change also restarts at the first page.
                            mPage = Constants.PAGE_INIT;
                            getDate(mPage, status, sex, tvAddress.getText().toString());
                        }
                        popuAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }


    /***************************************************************************************************/
    //*****************************************刷新分页*************************************************/
    public boolean isInitPage() {
        // getDate's callbacks use this to choose between replacing and appending, and onError uses
        // it to choose between ending a refresh and rolling back a load-more.
        return mPage == Constants.PAGE_INIT;
    }

    public void resetPage() {
        // Called before a pull-to-refresh and before the reloads in onResume and onPause.
        mPage = Constants.PAGE_INIT;
    }

    public void addPage() {
        // Called before a load-more request; onError in getDate undoes it if that request fails.
        mPage++;
    }


    /**
     * 判断定位服务是否开启
     */
    public boolean isLocationEnabled() {
        // From API 19 it reads LOCATION_MODE, and any mode other than off counts as enabled, while
        // a missing setting gives false; on older versions it checks that the allowed-providers
        // string is not empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 接收城市选择与赠送玫瑰事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityName(EventMessage event) {
        // Runs on the main thread, so it can touch views and show dialogs directly.
        switch (event.getType()) {
            // Type 305 carries the new city name as a String, and loading restarts at the first page.
            case HandlerCode.CHARMPOPCITY:
                String data = (String) event.getData();
                mPage = Constants.PAGE_INIT;
                getDate(Constants.PAGE_INIT, status, sex, data);
                break;
            case HandlerCode.SENDROLRS:
                // For a gift event, the data is the EditText holding the rose count, and the
                // event's object is the target item bean that sendRoles uses.
                EditText et_roles_num = (EditText) event.getData();
                // The count is parsed as an int and the balance as a double; for example, 5 roses
                // against a balance of "3.0" shows the insufficient-balance toast. Text that is
                // not numeric throws NumberFormatException.
                if (Integer.parseInt(et_roles_num.getText().toString()) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {
                    ToastUtils.showToastFailure(mContext, "余额不足，请去充值！");
                } else {
                    // A stored value of "2" is taken to mean a payment password exists; otherwise
                    // a dialog offers to open the password setup screen.
                    if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                        Bundle bundle = new Bundle();
                        // The pay dialog shows the gift as text with the rose count in it.
                        bundle.putString("extra_content", "赠送玫瑰" + et_roles_num.getText().toString() + "朵");
                        PayFragment fragment = new PayFragment();
                        fragment.setArguments(bundle);
                        // Once the password is entered, the gift request is sent with it, and the
                        // pay dialog closes.
                        fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                            @Override
                            public void onInputFinish(String password) {
                                sendRoles(et_roles_num, event.getObject(), password);
                                fragment.dismiss();
                            }
                        });
                        // The child fragment manager ties the pay dialog to this fragment's
                        // lifecycle.
                        fragment.show(getChildFragmentManager(), "Pay");
                    } else {
                        new AlertDialog(mContext).builder().setGone().setTitle("温馨提示").setMsg("您还没设置支付密码是否去设置？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        // The "settingpass" extra is passed to
                                        // ChangePassconfirmActivity, which opens for password
                                        // setup.
                                        bundle.putString("settingpass", "settingpass");
                                        App.openActivity(mContext, ChangePassconfirmActivity.class, bundle);
                                    }
                                }).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only the base class teardown runs; the EventBus subscriber is already unregistered in
        // onPause.
        super.onDestroy();
    }

    //发送玫瑰
    private void sendRoles(EditText et_roles_num, Object obj, String password) {
        // The event's object is cast to the item bean, which throws ClassCastException for any
        // other type; a null object returns before any request or dialog.
        EventBean.DataBean dataBean = (EventBean.DataBean) obj;
        if (dataBean == null) {
            return;
        }
        // The loading dialog is dismissed in each of the three callbacks below.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(getActivity());
        iosLoadDialog.show();
        // Posts the rose count text, the recipient's user id and the entered payment password.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num.getText().toString())
                .addParam("from_id", dataBean.getUser_id() + "")
                .addParam("paypass", password)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        iosLoadDialog.dismiss();
                        // A command message carrying the rose count and the sender's id, avatar
                        // and nickname, so the recipient's client can show the gift.
                        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        message.setChatType(EMMessage.ChatType.Chat);
                        //消息中自定义发送消息体( 附带我的头像和用户名字)
                        message.setAttribute("em_rose_num", et_roles_num.getText().toString());
                        message.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                        message.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                        message.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
                        //透传自定义消息通知名
                        EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.sendroles");
                        // Sent to the same "xiaowennuan"-prefixed chat id that the mutual-like
                        // message uses.
                        message.setTo("xiaowennuan" + dataBean.getUser_id());
                        message.addBody(cmdBody);
                        //发送消息
                        EMClient.getInstance().chatManager().sendMessage(message);
                        //保存对方头像
                        priPreferencesUtils.setSaveOtherHeader("xiaowennuan" + dataBean.getUser_id(), dataBean.getHead_img());
                        //保存对方名字
                        priPreferencesUtils.setSaveOtherNickName("xiaowennuan" + dataBean.getUser_id(), dataBean.getUser_nickname());
                        // Success popup: built with mode 2 and the recipient id, and centered on
                        // the window's decor view.
                        rolseStatusPopup = new SendRolseStatusPopup(mContext, 2, dataBean.getUser_id() + "", "");
                        rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        // Posts event type 306 on EventBus after a successful gift.
                        EventBusUtils.post(new EventMessage(306));

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        // Error popup: built with mode 3 and the server's message.
                        rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, dataBean.getUser_id() + "", msg);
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
     * Draws the filter popup rows and registers clicks on each row's container, which the popups'
     * child click listeners handle by id.
     */
    private class PopuAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PopuBean, com.chad.library.adapter.base.BaseViewHolder> {
        public PopuAdapter(int layoutResId, List<PopuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopuBean mBean) {
            TextView tvValue = helper.getView(R.id.tv_value);
            ImageView ivValue = helper.getView(R.id.iv_charm_value);
            // Registering the row container as a child click target is what routes taps to
            // onItemChildClick.
            helper.addOnClickListener(R.id.rl_charm_value);
            helper.setText(R.id.tv_value, mBean.getName());
            // The checked row shows the check icon and the highlight color; every other row hides
            // the icon and uses the dark text color.
            if (mBean.isChecked()) {
                ivValue.setVisibility(View.VISIBLE);
                tvValue.setTextColor(Color.parseColor("#F9B23E"));
            } else {
                ivValue.setVisibility(View.GONE);
                tvValue.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}

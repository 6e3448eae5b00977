/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and load-more, and handles
 * the actions on each row. getDate sends the current page to the server. On the first page the
 * response replaces the list; on a later page it is appended. Each success also re-attaches the
 * row click handler that drives the option menu and the like/unlike flow. Liking, unliking,
 * onPause and onResume each set mPage back to the first page and reload. Between onResume and
 * onPause the fragment listens on EventBus, where a rose-gift event leads through a pay-password
 * dialog to sendRoles.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.xiaowennuan.adapter.LocalAdapter;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.bean.CityWideBean;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.SendRolseStatusPopup;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.PayFragment;
import com.ixvera.xiaowennuan.widget.PayPwdView;
import com.ixvera.xiaowennuan.widget.TestImageLoader;
import com.ixvera.xiaowennuan.widget.ZoomMediaLoader;
import com.ixvera.xiaowennuan.widget.pop.PopThreePoints;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalFragment extends LazyBaseFragments {


    @BindView(R.id.rcl_local)
    RecyclerView rclLocal;
    @BindView(R.id.srl_local)
    SmartRefreshLayout srlLocal;
    @BindView(R.id.iv_issue_local)
    ImageView ivIssueLocal;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Current page number. The value PAGE_INIT marks the first page, and isInitPage uses it to
     * decide whether a response replaces or extends the rows.
     */
    private int mPage = Constants.PAGE_INIT;
    private LocalAdapter adapter;

    /**
     * status, sex and city are passed unchanged into every getDate call, and nothing in this class
     * assigns them after this point.
     */
    private int status = 1;
    private int sex = 2;
    private String city = "河南";
    /**
     * Holds every row loaded since the last first-page load. The adapter is refilled from this
     * list on each response, so it must contain all rows currently shown.
     */
    private ArrayList<CityWideBean.DataBean> list;
    /**
     * Holds the popup most recently shown by sendRoles; each success or error replaces it.
     */
    private SendRolseStatusPopup rolseStatusPopup;
    private EasePreferencesUtils priPreferencesUtils;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_local, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Installs the image loader on the ZoomMediaLoader singleton before any rows are bound.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
    }

    @Override
    public void initData() {
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        rclLocal.setLayoutManager(new LinearLayoutManager(mContext));
        list = new ArrayList<>();

        adapter = new LocalAdapter(mContext);
        rclLocal.setAdapter(adapter);
        //初始化加载
        getDate(mPage, status, sex, city);
        ViewListener();
    }

    /**
     * A refresh resets mPage so the response replaces the list. A load-more increments mPage
     * before the request, so the next page is fetched and appended; for example, one load-more
     * after the first page requests PAGE_INIT + 1.
     */
    private void ViewListener() {
        srlLocal.setOnRefreshListener(refreshLayout -> {
            resetPage();
            getDate(mPage, status, sex, city);
        });

        srlLocal.setOnLoadMoreListener(refreshLayout -> {
            addPage();
            getDate(mPage, status, sex, city);
        });
    }

    /**
     * 得到本地动态的数据
     *
     * @param page
     * @param status
     * @param sex
     * @param city
     */
    private void getDate(int page, int status, int sex, String city) {
        // Puts back a layout manager if one is missing, since a RecyclerView lays out no rows
        // without one.
        if (rclLocal.getLayoutManager() == null) {
            rclLocal.setLayoutManager(new LinearLayoutManager(mContext));
        }

        // The request carries only page as a parameter, and the callback passed to enqueue
        // receives the result.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOCAL_EVENT).addParam("page", page)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String json, String msg) {
                CityWideBean cityWideBean = JSONUtils.jsonString2Bean(json, CityWideBean.class);
                // getData is cast to ArrayList, so the parsed data must be an ArrayList instance
                // at runtime.
                ArrayList<CityWideBean.DataBean> data = (ArrayList<CityWideBean.DataBean>) cityWideBean.getData();

                // Checks mPage as it stands when the response arrives, not as it stood when the
                // request was sent.
                if (isInitPage()) {
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    // An empty first page shows the no-data view and clears the old adapter rows.
                    if (data == null || data.size() == 0) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        srlLocal.finishRefresh();
                        llytNoData.setVisibility(View.VISIBLE);
                    } else {
                        //有数据
                        llytNoData.setVisibility(View.GONE);
                        // The adapter is cleared and refilled from list instead of being appended
                        // to, so list remains the single source of the rows shown.
                        list.addAll(data);
                        adapter.clear();
                        adapter.appendToList(list);
                        adapter.notifyDataSetChanged();
                        srlLocal.finishRefresh();
                    }
                } else {
                    // A later page appends to list and refills the adapter from the whole list. An
                    // empty later page marks the footer as having no more data, and mPage keeps
                    // the empty page's number.
                    if (data != null && data.size() > 0) {
                        //有数据
                        llytNoData.setVisibility(View.GONE);
                        list.addAll(data);
                        adapter.clear();
                        adapter.appendToList(list);
                        adapter.notifyDataSetChanged();
                        srlLocal.finishLoadMore();
                    } else {
                        srlLocal.finishLoadMoreWithNoMoreData();
                    }
                }
                // A fresh click listener is set on every successful response. The bean it receives
                // is the tapped row, and the view id selects the action.
                adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<CityWideBean.DataBean>() {
                    @Override
                    public void onItemClick(View view, int position, CityWideBean.DataBean mBean) {
                        switch (view.getId()) {
                            case R.id.iv_option:
                                ImageView view1 = view.findViewById(R.id.iv_option);
                                int user_id = mBean.getUser_id();
                                // Compares the post's author with the logged-in user id.
                                // Integer.valueOf throws NumberFormatException if the stored id is
                                // not numeric.
                                if (user_id == Integer.valueOf(App.mPreferenceProvider.getUId())) {
                                    //自己操作自己是无效的
                                    ToastUtils.showToastFailure(mContext, "自己无法操作自己");
                                } else {

                                    PopThreePoints threePoints = new PopThreePoints(mContext, user_id);
                                    threePoints.showPopupWindow(view1);
                                }
                                break;
                            // The like button first asks the server for the account status. A
                            // status of 0 blocks the action. Otherwise a likestatus of 0 calls
                            // likeTa, and any other value calls canleLike.
                            case R.id.tv_like_charm:
                                TextView tvLikeCharm = view.findViewById(R.id.tv_like_charm);

                                BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM).post()
                                        .build().enqueue(mContext, new BaseCallBack<String>() {

                                    @Override
                                    public void onSuccess(String json, String msg) {
                                        SealBean sealBean = JSONUtils.jsonString2Bean(json, SealBean.class);
                                        int status = sealBean.getStatus();
                                        if (status == 0) {
                                            ToastUtils.showToastSuccess(mContext, "你以被封号，无法进行此操作");
                                        } else {
                                            if (mBean.getLikestatus() == 0) {
                                                // Repeats the self-check for this branch by
                                                // comparing strings, because the earlier check
                                                // guards only the option-menu case.
                                                if (("" + mBean.getUser_id()).equals(App.mPreferenceProvider.getUId())) {
                                                    ToastUtils.showToastFailure(mContext, "不能喜欢自己");
                                                    return;
                                                }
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
                                        ToastUtils.showToastFailure(mContext, "" + e.getMessage());
                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position, CityWideBean.DataBean bean) {

                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // When a first-page request fails, only the refresh is stopped. When a later page
                // fails, mPage steps back so the next load-more asks for the same page again; for
                // example, a failed page 3 sets mPage to 2, and the next load-more requests 3.
                if (isInitPage()) {
                    srlLocal.finishRefresh();
                } else {
                    mPage--;
                    srlLocal.finishLoadMore();
                }
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");


            }
        });
    }

    /**
     * 取消喜欢
     *
     * @param bean
     * @param tvLikeCharm
     */
    private void canleLike(CityWideBean.DataBean bean, TextView tvLikeCharm) {
        // Sends the unlike as a GET with state 2, the post id as action_id and the author as
        // from_id. On success the button switches back to the unliked text and icon before the
        // feed reloads from the first page.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANSELELIKE).addParam("state", 2)
                .addParam("action_id", bean.getId()).addParam("from_id", bean.getUser_id())
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.showToastSuccess(mContext, msg);
                tvLikeCharm.setText("喜欢ta");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.unlike_icon);
                tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Sets the first page directly rather than through resetPage().
                mPage = Constants.PAGE_INIT;
                // Reloading the first page replaces every row with fresh server data.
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
     *
     * @param mBean
     * @param tvLikeCharm
     */
    private void likeTa(CityWideBean.DataBean mBean, TextView tvLikeCharm) {
        // Sends the like as a POST with status 2, state 2, the author as from_id and the post id
        // as action_id.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIKE_IT)
                .addParam("status", 2).addParam("from_id", mBean.getUser_id())
                .addParam("state", 2).addParam("action_id", mBean.getId()).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The server reports a repeat like through this exact message on the
                        // success path. In that case nothing on screen changes, no toast is shown
                        // and the mutual check is skipped.
                        if (!msg.equals("已喜欢过，请勿重复喜欢")) {
                            tvLikeCharm.setText("已喜欢");
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_icon);
                            tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            mPage = Constants.PAGE_INIT;
                            getDate(mPage, status, sex, city);

                            // Checks for a mutual like only after a new like has been accepted.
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
     * 喜欢双方来判断是否为对方喜欢自己状态
     *
     * @param status
     */
    private void judgeLikeEachOther(CityWideBean.DataBean status) {
        // Asks the server about the like state with the author's id. When data is "2", it sends a
        // command message to that user and opens OverallSituationActivity with the user's avatar
        // and nickname.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIKEEACHOTHERSTATUS)
                .addParam("from_id", "" + status.getUser_id()).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data.equals("2")) {
                    //表示双方彼此互相喜欢了
                    final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    message.setChatType(EMMessage.ChatType.Chat);
                    // The receiving side reads the sender's avatar and name from these message
                    // attributes.
                    message.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                    message.setAttribute("name", App.mPreferenceProvider.getUserName());
                    // The command body carries only this action string, which tells it apart from
                    // other commands.
                    EMCmdMessageBody body = new EMCmdMessageBody("com.xwn.like.each.othered");
                    //设置接收发
                    String clickId = "xiaowennuan" + status.getUser_id();
                    message.setTo(clickId);
                    message.addBody(body);
                    EMClient.getInstance().chatManager().sendMessage(message);

                    Intent intent = new Intent(mContext, OverallSituationActivity.class);
                    intent.putExtra("avatar", status.getHead_img());
                    intent.putExtra("name", status.getUser_nickname());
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
        // Pairs with the register call in onResume. EventBus throws if an object that is already
        // registered is registered again, so every resume needs a matching pause.
        EventBus.getDefault().unregister(this);

        // The first page is reloaded both when leaving and when returning to the screen.
        mPage = Constants.PAGE_INIT;
        getDate(mPage, status, sex, city);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration holds only while the fragment is resumed, so rose-gift events posted while
        // it is paused do not reach getCityName.
        EventBus.getDefault().register(this);

        mPage = Constants.PAGE_INIT;
        getDate(mPage, status, sex, city);
    }

    public boolean isInitPage() {
        // getDate's callbacks use this test to choose between replacing and appending rows, and
        // between finishing the refresh and rolling mPage back.
        return mPage == Constants.PAGE_INIT;
    }

    public void resetPage() {
        mPage = Constants.PAGE_INIT;
    }

    public void addPage() {
        // Advances one page; a failed load undoes this through the rollback in getDate's onError.
        mPage += 1;
    }

    @OnClick(R.id.iv_issue_local)
    public void onViewClicked() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                SealBean sealBean = JSONUtils.jsonString2Bean(json, SealBean.class);
                int status = sealBean.getStatus();
                if (status == 0) {
                    ToastUtils.showToastSuccess(mContext, "你以被封号，无法进行此操作");
                } else {
                    // Uses both mContext and getActivity(), so the fragment must still be attached
                    // when the response arrives.
                    mContext.startActivity(new Intent(getActivity(), IssueDynamicActivity.class));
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

    public boolean isLocationEnabled() {
        // From KitKat onward, any LOCATION_MODE other than off counts as enabled, and a missing
        // setting returns false. Earlier versions count a non-empty allowed-providers string as
        // enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityName(EventMessage event) {
        if (event.getType() == HandlerCode.SENDROLRS) {
            //玫瑰余额
            EditText et_roles_num = (EditText) event.getData();
            // Compares the entered count with the stored balance. parseInt throws on empty or
            // non-numeric input, and getUserMoney must parse as a double; for example, entering 10
            // against a balance of "8.5" shows the insufficient-balance toast.
            if (Integer.parseInt(et_roles_num.getText().toString()) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {
                ToastUtils.showToastFailure(mContext, "余额不足，请去充值！");
            } else {
                // When the stored flag is "2" the pay-password dialog opens. Otherwise a dialog
                // offers to open ChangePassconfirmActivity with the settingpass extra.
                if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_content", "赠送玫瑰" + et_roles_num.getText().toString() + "朵");
                    final PayFragment fragment = new PayFragment();
                    fragment.setArguments(bundle);
                    fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                        @Override
                        public void onInputFinish(String payPassword) {
                            // The entered password goes with the gift request. The dialog closes
                            // as soon as the request is queued, without waiting for its result.
                            sendRoles(et_roles_num, event.getObject(), payPassword);
                            fragment.dismiss(); // 立即dismiss
                        }
                    });
                    fragment.show(getChildFragmentManager(), "Pay");
                } else {
                    new AlertDialog(mContext).builder().setGone()
                            .setTitle("温馨提示")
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
        }
    }

    private void sendRoles(EditText et_roles_num, Object object, String payPassword) {
        // A null post returns with no feedback. Otherwise a loading dialog is shown, and each of
        // the three callbacks dismisses it.
        final CityWideBean.DataBean trendsData = (CityWideBean.DataBean) object;
        if (trendsData == null) return;
        final IosLoadDialog iosLoadDialog = new IosLoadDialog(mContext);
        iosLoadDialog.show();
        // Sends the count as number, the author as from_id and the password as paypass.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num.getText().toString())
                .addParam("from_id", trendsData.getUser_id())
                .addParam("paypass",payPassword)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                iosLoadDialog.dismiss();
                final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                message.setChatType(EMMessage.ChatType.Chat);
                // The count is read from the EditText again when the response arrives, so it is
                // whatever the field holds at that moment.
                message.setAttribute("em_rose_num", et_roles_num.getText().toString());
                message.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                message.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                message.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
                EMCmdMessageBody body = new EMCmdMessageBody("com.xwn.sendroles");
                //设置接收发
                String clickId = "xiaowennuan" + trendsData.getUser_id();
                message.setTo(clickId);
                message.addBody(body);
                EMClient.getInstance().chatManager().sendMessage(message);

                // Mode 2 is used for the success popup and mode 3, with the server message, for
                // the error popup. Both are anchored to the activity's decor view.
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 2, "" + trendsData.getUser_id(), "");
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                // After a successful gift, an EventMessage of type 306 is posted for other
                // subscribers.
                EventBusUtils.post(new EventMessage<Object>(306));
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, "" + trendsData.getUser_id(), msg);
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
}

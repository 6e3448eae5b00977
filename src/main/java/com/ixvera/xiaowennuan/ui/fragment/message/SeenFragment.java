/*
 * Shows a paged list of users fetched from the like-list endpoint, filtered by a status value
 * passed in through the fragment arguments, with pull-to-refresh and load-more. Every row child
 * click first asks the server for the account's seal status. Only status 1 lets the click go on to
 * liking or unliking, to the rose gift dialog, or to the profile screen. The fields page, status
 * and likeListBeans are shared by the loader, the refresh listeners and the like actions. Most
 * actions finish by resetting page and reloading the first page, so the list reflects the server's
 * new state.
 */
package com.ixvera.xiaowennuan.ui.fragment.message;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.SendRolseStatusPopup;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRechargeActivity;
import com.ixvera.xiaowennuan.ui.adapter.meassge.LikeListAdapter02;
import com.ixvera.xiaowennuan.ui.bean.message.LikeListBean;
import com.ixvera.xiaowennuan.utils.ClickUtils;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.PayFragment;
import com.ixvera.xiaowennuan.widget.PayPwdView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 喜欢
 */
public class SeenFragment extends LazyBaseFragments {

    @BindView(R.id.id_recycler)
    RecyclerView idRecycler;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * This layout is hidden when the first page comes back empty and shown again when it has rows,
     * swapping places with llytNoData.
     */
    @BindView(R.id.sml_layout)
    SmartRefreshLayout smlLayout;
    /**
     * This is the same list object handed to the adapter in initView. It is changed in place and
     * followed by notifyDataSetChanged, so it must never be replaced with a new list.
     */
    private List<LikeListBean.DataBean> likeListBeans;
    /**
     * Page to request next. It is reset to PAGE_INIT on refresh and after like changes, raised by
     * load-more, and lowered again by onLoadFailed when that page's request fails.
     */
    private int page = Constants.PAGE_INIT;
    private LikeListAdapter02 listAdapter;
    /**
     * Starts at 1 but is overwritten from the arguments in onActivityCreated, which falls back to
     * 0 when the key is absent. It is sent as the list filter on every load.
     */
    private int status = 1;
    /**
     * Stores the recipient's head image and nickname, keyed by the prefixed chat id, after a
     * successful rose gift.
     */
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Replaced with a new popup on each gift result, success or error.
     */
    private SendRolseStatusPopup rolseStatusPopup;

    /**
     * Puts status in the arguments bundle, which is the only place onActivityCreated reads it
     * from.
     */
    public static SeenFragment newInstance(int status) {
        SeenFragment seenFragment = new SeenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        seenFragment.setArguments(bundle);
        return seenFragment;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated without a parent and kept in mRootView for the base class.
        mRootView = inflater.inflate(R.layout.fragment_like, null);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only loads when arguments exist. A fragment built without newInstance keeps status 1 and
        // loads nothing here.
        if (getArguments() != null){
            status = getArguments().getInt("status",0);
            // Resetting page makes onGetData take the first-page branch, which clears the list
            // instead of appending.
            page = Constants.PAGE_INIT;
            onGetData(status);
        }
    }

    @Override
    public void initView() {
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        likeListBeans = new ArrayList<>();
        idRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares likeListBeans, so later clear and addAll calls are what it displays.
        listAdapter = new LikeListAdapter02(R.layout.seen_like_recv,likeListBeans);
        idRecycler.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item is read before the double-click check and kept for the async
                // callbacks below, which act on this item, not on whatever sits at the position
                // later.
                LikeListBean.DataBean dataBean = (LikeListBean.DataBean) adapter.getData().get(position);

                // A second tap within one second is dropped before any request is sent.
                if (ClickUtils.isFastDoubleClickWithin1s()){
                    return;
                }
                // Each click first posts to SEAL_NUM, and the action runs only inside onSuccess.
                // Status 0 shows the disable reason, status 1 runs the switch, and any other
                // status or an unparseable reply does nothing.
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM).post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        SealBean sealBean = JSONUtils.jsonString2Bean(data,SealBean.class);
                        if (sealBean!=null){
                            if (sealBean.getStatus()==0){
                                ToastUtils.showToastSuccess(mContext,"您的账号因为"+sealBean.getDisable_reason()+"已被禁用");
                            }else if (sealBean.getStatus()==1){
                                // Only these three child ids are handled; other ids reaching the
                                // listener still cost one seal request and then do nothing.
                                switch (view.getId()){
                                    case R.id.ll_like://喜欢你
                                        // likestatus 0 sends a like. Any other value cancels it,
                                        // and the current value is passed on so canselLike can
                                        // tell when the removal message is needed (value 2).
                                        if (dataBean.getLikestatus() == 0){
                                            likeTa(dataBean);
                                        }else {
                                            canselLike(dataBean.getGetfrom().getId(), dataBean.getLikestatus());
                                        }

                                        break;
                                    case R.id.ll_send_roles://送礼物
                                        // Roses require a non-zero likestatus. With 0 only a
                                        // failure toast is shown.
                                        if (dataBean.getLikestatus() == 0){
                                            ToastUtils.showToastFailure(mContext,"您还没喜欢对方，无法发送玫瑰");
                                        }else {
                                            // The gift dialog opens only when the stored password
                                            // flag is exactly the string "2". Otherwise a confirm
                                            // dialog offers to open ChangePassconfirmActivity with
                                            // the "settingpass" extra.
                                            if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                                                showRolesDialog(dataBean);
                                            } else {
                                                new AlertDialog(mContext).builder()
                                                        .setGone()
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
                                        break;
                                    case R.id.ll_root_view://个人详情
                                        Bundle bundle = new Bundle();
                                        // The id is turned into a string by concatenation, because
                                        // the extra is passed as a String.
                                        bundle.putString("other_user_id", "" + dataBean.getGetfrom().getId());
                                        App.openActivity(mContext, OtherPartyActivity.class, bundle);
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
    /**
     * 互相喜欢
     */
    private void judgeLikeEachOther(LikeListBean.DataBean userInfoTopBean) {
        // Sends a GET with the other user's id. The reply body decides whether the mutual-like
        // steps below run.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIKEEACHOTHERSTATUS)
                .addParam("from_id", userInfoTopBean.getGetfrom().getId())
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The command message and the mutual-like screen happen only when the server
                // returns exactly "2".
                if (data.equals("2")) {
                    // The command message carries the current user's avatar and name as attributes
                    // and the action string as its body. It is addressed to the other user's id
                    // with the fixed prefix and is sent without a completion callback here.
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    message.setChatType(EMMessage.ChatType.Chat);
                    message.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                    message.setAttribute("name", App.mPreferenceProvider.getUserName());
                    EMCmdMessageBody cmdMessageBody1 = new EMCmdMessageBody("com.xwn.like.each.othered");
                    message.setTo("xiaowennuan" + userInfoTopBean.getGetfrom().getId());
                    message.addBody(cmdMessageBody1);
                    EMClient.getInstance().chatManager().sendMessage(message);

                    // After the message is sent, the fragment opens OverallSituationActivity with
                    // the other user's avatar and nickname.
                    Intent intent = new Intent(mContext, OverallSituationActivity.class);
                    intent.putExtra("avatar", userInfoTopBean.getGetfrom().getHead_img());
                    intent.putExtra("name", userInfoTopBean.getGetfrom().getUser_nickname());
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

    /**
     * 取消喜欢
     */
    private void canselLike(int from_id, int like_status) {
        // Sends a GET with state 0, an empty action_id and the other user's id.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANSELELIKE)
                .addParam("state", 0)
                .addParam("action_id", "")
                .addParam("from_id", from_id)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The toast is skipped only for that one exact message text. The removal and the
                // reload below still run either way.
                if (!msg.equals("删除失败")) {
                    ToastUtils.showToastSuccess(mContext, msg);
                }
                // Only a like_status of 2 sends the removal command. The message carries the
                // current user's prefixed id under em_delete_id.
                if (like_status == 2) {
                    //发送通知移除好友
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    message.setChatType(EMMessage.ChatType.Chat);
                    message.setAttribute("em_delete_id", "xiaowennuan" + App.mPreferenceProvider.getUId());

                    String action = "com.xwn.delete_friend";
                    /**通过自定义发送，action来确定你要做的操作*/
                    EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody(action);
                    message.setTo("xiaowennuan" + from_id);
                    message.addBody(cmdMessageBody);
                    EMClient.getInstance().chatManager().sendMessage(message);

                    // Posts DEL_CONVERSATION with the other user's prefixed chat id on the event
                    // bus.
                    EventBusUtils.post(new EventMessage<>(HandlerCode.DEL_CONVERSATION, "xiaowennuan" + from_id));
                }
                // The list is reloaded from the first page so the row shows its new like state.
                page = Constants.PAGE_INIT;
                onGetData(status);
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

    /**
     * Builds a centred gift dialog 343dp wide. The count lives in et_roles_num and is read again
     * as text whenever it is needed: for minus, plus, the balance check and the request.
     */
    private void showRolesDialog(LikeListBean.DataBean dataBean) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.dialog_rolses, null);
        final Dialog alertDialog = new Dialog(mContext, R.style.dialog01);


        ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
        ImageView iv_one_roles = view.findViewById(R.id.iv_one_roles);
        ImageView iv_two_roles = view.findViewById(R.id.iv_two_roles);
        ImageView iv_three_roles = view.findViewById(R.id.iv_three_roles);
        ImageView iv_foure_roles = view.findViewById(R.id.iv_foure_roles);

        TextView tv_reduce = view.findViewById(R.id.tv_reduce);
        EditText et_roles_num = view.findViewById(R.id.et_roles_num);
        TextView tv_add = view.findViewById(R.id.tv_add);
        TextView tv_send_rolse = view.findViewById(R.id.tv_send_rolse);
        TextView tv_roles_num = view.findViewById(R.id.tv_roles_num);
        TextView tv_go_pay = view.findViewById(R.id.tv_go_pay);


        alertDialog.setContentView(view);
        Window dialogWindow = alertDialog.getWindow();
        // The window animation and gravity are applied after setContentView on the window the
        // dialog owns.
        dialogWindow.setWindowAnimations(R.style.take_photo_anim);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        // Converts 343dp to pixels for the current screen density; the height follows the content.
        p.width = DensityUtil.dip2px(mContext, 343);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // Shows the balance string from preferences. The send button compares against that same
        // stored string, not against a fresh server value.
        tv_roles_num.setText(App.mPreferenceProvider.getUserMoney());
        et_roles_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is set back to "0", so the minus, plus and send handlers never
                // see an empty string from a cleared field. Setting "0" fires the watcher again,
                // but the field is no longer empty, so it stops there.
                if (StringUtils.isNullOrEmpty(et_roles_num.getText().toString())) {
                    et_roles_num.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Only the first preset's highlight is set here; the count text is not changed.
        iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);


        iv_one_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset highlights its own image, clears the other three, and writes its
                // fixed count: 1, 99, 520 or 1314.
                iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.color.transparent);
                et_roles_num.setText("1");
            }
        });
        iv_two_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.color.transparent);
                et_roles_num.setText("99");
            }
        });
        iv_three_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_foure_roles.setBackgroundResource(R.color.transparent);
                et_roles_num.setText("520");
            }
        });
        iv_foure_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                et_roles_num.setText("1314");
            }
        });
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1. For example, 2 becomes 1, while 1 stays 1 and 0 stays 0.
                int nowNum = Integer.parseInt(et_roles_num.getText().toString());
                int numBy;
                if (nowNum > 1) {
                    numBy = nowNum - 1;
                    et_roles_num.setText("" + numBy);
                }

            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus only works on a count above 0. For example, 5 becomes 6, but after the
                // field was cleared to "0" plus does nothing until a preset is chosen or a number
                // is typed.
                int nowNum = Integer.parseInt(et_roles_num.getText().toString());
                int numBy;
                if (nowNum > 0) {
                    numBy = nowNum + 1;
                    et_roles_num.setText("" + numBy);
                }

            }
        });
        tv_send_rolse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed as an int and compared with the balance parsed as a double.
                // For example, 520 against a balance of "500.00" shows the top-up toast, while 99
                // against "100" goes on to payment.
                if (Integer.parseInt(et_roles_num.getText().toString()) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {
                    ToastUtils.showToastFailure(mContext, "余额不足，请去充值！");
                } else {
                    // The payment sheet gets a description built from the current count. Once the
                    // password is entered, the gift request is sent first and the sheet is
                    // dismissed after.
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_content","赠送玫瑰"+ et_roles_num.getText().toString()+"朵");
                    PayFragment fragment = new PayFragment();
                    fragment.setArguments(bundle);
                    fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                        @Override
                        public void onInputFinish(String pwd) {
                            sendRoles(et_roles_num, alertDialog, dataBean, pwd);
                            fragment.dismiss();
                        }
                    });
                    // Shown through the child fragment manager, so it is tied to this fragment.
                    fragment.show(getChildFragmentManager(), "Pay");
                }
            }
        });
        // Closing the dialog cancels nothing else, because no request has been sent yet at this
        // point.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the recharge screen leaves the gift dialog open behind it.
                App.openActivity(mContext, MineRechargeActivity.class);
            }
        });
    }

    private void sendRoles(EditText et_roles_num, Dialog alertDialog, LikeListBean.DataBean dataBean, String pwd) {
        // The gift dialog closes before the request is sent, but its EditText is still read for
        // the number and again in onSuccess.
        alertDialog.dismiss();

        IosLoadDialog loadDialog = new IosLoadDialog(mContext);
        loadDialog.show();

        // Posts the count, the recipient's id and the entered payment password in one request.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num.getText().toString())
                .addParam("from_id", dataBean.getGetfrom().getId())
                .addParam("paypass",pwd)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                loadDialog.dismiss();

                //发送消息
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                message.setChatType(EMMessage.ChatType.Chat);
                message.setAttribute("em_rose_num", et_roles_num.getText().toString());
                message.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                message.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                message.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
                String action = "com.xwn.sendroles";
                /**通过自定义发送，action来确定你要做的操作*/
                EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody(action);
                message.setTo("xiaowennuan" + dataBean.getGetfrom().getId());
                message.addBody(cmdMessageBody);
                EMClient.getInstance().chatManager().sendMessage(message);

                // Caches the recipient's avatar and nickname under the prefixed chat id, the same
                // key form used as the message target.
                priPreferencesUtils.setSaveOtherHeader("xiaowennuan" + dataBean.getGetfrom().getId(), dataBean.getGetfrom().getHead_img());
                priPreferencesUtils.setSaveOtherNickName("xiaowennuan" + dataBean.getGetfrom().getId(), dataBean.getGetfrom().getUser_nickname());
                //显示赠送结果
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 2, dataBean.getGetfrom().getId()+"", "");
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Posts an event with code 306 and no payload after the gift succeeds.
                EventBusUtils.post(new EventMessage<>(306));
                alertDialog.dismiss();


            }

            @Override
            public void onError(int code, String msg) {
                // The loading dialog is closed on every outcome: success, server error and network
                // failure.
                loadDialog.dismiss();
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, dataBean.getGetfrom().getId()+"", msg);
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                loadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "连接服务器失败");
            }
        });


    }


    @Override
    public void initData() {
        // Load-more and refresh both go through onGetData with the same status. Only the page
        // value they leave behind differs.
        smlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back if the request fails.
                page++;
                onGetData(status);
            }
        });
        smlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops back to the first page, so the reply replaces the list instead of
                // adding to it.
                page = Constants.PAGE_INIT;
                onGetData(status);
            }
        });

    }

    private void onGetData(int status) {
        // Each load shows its own loading dialog, which that request's callbacks dismiss.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(mContext);
        iosLoadDialog.show();
        // The requested page is copied so each callback can tell which page it answered, even if
        // page changes before the reply arrives.
        final int reqPage = page;

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGELIKELIST)
                .addParam("page", reqPage)
                .addParam("status", status)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                LikeListBean likeListBean = JSONUtils.jsonString2Bean(data, LikeListBean.class);
                iosLoadDialog.dismiss();
                // If the reply cannot be parsed, the loading dialog is closed but refresh and
                // load-more are not finished and the list stays as it was.
                if (likeListBean != null){
                    // A first-page reply replaces the whole list and ends the refresh. An empty
                    // result swaps the refresh layout for the no-data view.
                    if (reqPage == Constants.PAGE_INIT){
                        likeListBeans.clear();
                        likeListBeans.addAll(likeListBean.getData());
                        smlLayout.finishRefresh();
                        if (likeListBean.getData().size() == 0){
                            llytNoData.setVisibility(View.VISIBLE);
                            smlLayout.setVisibility(View.GONE);
                        }else {
                            llytNoData.setVisibility(View.GONE);
                            smlLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A reply for a page that is no longer current is dropped. An empty later
                        // page leaves the list unchanged and marks that there is no more data to load.
                        if (reqPage != page){
                            smlLayout.finishLoadMore();
                        }else if (likeListBean.getData().size() == 0){
                            smlLayout.finishLoadMoreWithNoMoreData();

                        }else {
                            likeListBeans.addAll(likeListBean.getData());
                            smlLayout.finishLoadMore();
                        }
                    }
                    // Runs for every parsed reply, including a dropped stale page, where it simply
                    // redraws the unchanged list.
                    listAdapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onError(int code, String msg) {
                // Server errors and network failures share the same cleanup through onLoadFailed.
                ToastUtils.showToastFailure(mContext, msg);
                    iosLoadDialog.dismiss();
                onLoadFailed(reqPage);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "连接服务器失败");
                iosLoadDialog.dismiss();
                onLoadFailed(reqPage);
            }
        });
    }

    private void onLoadFailed(int reqPage) {
        // Both spinners are stopped, because the caller does not know whether a refresh or a
        // load-more started the request.
        smlLayout.finishRefresh();
        smlLayout.finishLoadMore();
        // Rolls back only a later page that is still current. For example, if load-more raised
        // page to PAGE_INIT+2 and that page failed, page returns to PAGE_INIT+1 so the next
        // load-more asks for the same page again. If a refresh has reset page in the meantime,
        // nothing changes.
        if (reqPage > Constants.PAGE_INIT && page == reqPage) {
            page--;
        }
    }

    /**
     * 喜欢Ta
     */
    private void likeTa(LikeListBean.DataBean orderDataList) {
        // Sends a GET with the other user's id, status 2 and state 0.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGELIKEANOTHER)
                .addParam("from_id", orderDataList.getGetfrom().getId())
                .addParam("status", 2)
                .addParam("state", 0)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.showToastSuccess(mContext, msg);
                // On success the first page is reloaded and then the mutual-like check is sent.
                // Both are asynchronous, so their replies may arrive in either order.
                page = Constants.PAGE_INIT;
                onGetData(status);
                judgeLikeEachOther(orderDataList);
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

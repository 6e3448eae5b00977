/*
 * Shows a paged list of like entries fetched from the server, and lets the user open a listed
 * user's profile or send that user roses paid from the account balance. The initial load and both
 * refresh-layout listeners set `page` and then call onGetData. On the first page it replaces the
 * shared list, and on later pages it appends to it; the adapter renders that same list. Every item
 * tap first asks the server for the account status and acts only when that status is 1. Sending
 * roses goes through a quantity dialog, then a payment-password fragment, then sendRoles.
 * sendRoles posts the gift, notifies the recipient with a chat command message and posts an event.
 */
package com.ixvera.xiaowennuan.ui.fragment.message;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRechargeActivity;
import com.ixvera.xiaowennuan.ui.adapter.meassge.LikeListAdapter01;
import com.ixvera.xiaowennuan.ui.bean.message.LikeListBean;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.PayFragment;
import com.ixvera.xiaowennuan.widget.PayPwdView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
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

public class MyLikeFragment extends LazyBaseFragments {
    @BindView(R.id.id_recycler)
    RecyclerView idRecycler;
    @BindView(R.id.sml_layout)
    SmartRefreshLayout smlLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Page index, starting at Constants.PAGE_INIT. Refresh sets it back to the first page and
     * load-more raises it before the request, so each call to onGetData asks for the page held
     * here.
     */
    private int page = Constants.PAGE_INIT;
    /**
     * Built over the same list object as likeListBeans, so onGetData changes that list and then
     * calls notifyDataSetChanged rather than handing the adapter new data.
     */
    private LikeListAdapter01 listAdapter;
    /**
     * Rows behind the adapter: cleared and refilled when a first-page response arrives, appended
     * to when a later page returns rows.
     */
    private List<LikeListBean.DataBean> likeListBeans;
    /**
     * Holds the most recent result popup from sendRoles, created on success and on a server error.
     */
    private SendRolseStatusPopup rolseStatusPopup;
    /**
     * Sent as the "status" parameter of every list request; nothing in this class changes it.
     */
    private int status = 2;
    /**
     * Used after a successful gift to save the recipient's avatar and nickname under their chat
     * user id.
     */
    private EasePreferencesUtils priPreferencesUtils;

    public static MyLikeFragment newInstance() {
        return new MyLikeFragment();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated without a parent and kept in the inherited mRootView, which is also returned.
        mRootView = inflater.inflate(R.layout.fragment_my_like, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Creates the list and adapter that onGetData's callbacks later write into.
        initRecycleview();
    }

    @Override
    public void initData() {
        // Created here, before any list request, so it exists by the time sendRoles succeeds.
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        smlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If the request fails,
                // onLoadFailed lowers it again, so the next load-more asks for the same page.
                page++;
                onGetData(status);
            }
        });
        smlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes onGetData clear and replace the list instead
                // of appending to it.
                page=Constants.PAGE_INIT;
                onGetData(status);
            }
        });
        // First load on entry, using the same path as a pull-to-refresh.
        page = Constants.PAGE_INIT;
        onGetData(status);
    }

    private void initRecycleview() {
        likeListBeans = new ArrayList<>();
        idRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new LikeListAdapter01(R.layout.item_mylike_recv, likeListBeans);
        idRecycler.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped row is read now, before the asynchronous status check, and is
                // captured for use in its callback.
                LikeListBean.DataBean dataBean = (LikeListBean.DataBean) baseQuickAdapter.getData().get(position);
                //判断用户账号状态
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM).post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        SealBean sealBean = JSONUtils.jsonString2Bean(data, SealBean.class);
                        if (sealBean != null) {
                            // Status 1 lets the tap proceed, status 0 shows a toast with the
                            // disable reason, and any other value or unparsable data does nothing.
                            if (sealBean.getStatus() == 1) {
                                switch (view.getId()) {
                                    case R.id.ll_like_status:
                                        // A row whose likestatus is 0 cannot receive roses; a
                                        // failure toast is shown and nothing else happens.
                                        if (dataBean.getLikestatus() == 0){
                                            ToastUtils.showToastFailure(mContext,"您还没喜欢对方，无法发送玫瑰");
                                            return;
                                        }
                                        //判断是否已经设置支付密码
                                        if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                                            showRolesDialog(dataBean);
                                        } else {
                                            new AlertDialog(mContext).builder().setGone().setTitle("温馨提示")
                                                    .setMsg("您还没设置支付密码是否去设置？").setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Bundle bundlepay = new Bundle();
                                                    // Extra passed to ChangePassconfirmActivity under
                                                    // the key "settingpass".
                                                    bundlepay.putString("settingpass", "settingpass");
                                                    App.openActivity(mContext, ChangePassconfirmActivity.class, bundlepay);
                                                }
                                            }).show();
                                        }
                                        break;
                                    case R.id.rl_rootview:
                                        Bundle bunde = new Bundle();
                                        // The listed user's id is passed as a string under
                                        // "other_user_id" to open their profile.
                                        bunde.putString("other_user_id", dataBean.getGetfrom().getId()+"");
                                        App.openActivity(mContext, OtherPartyActivity.class,bunde);
                                        break;
                                }
                            }else if (sealBean.getStatus() == 0){
                                ToastUtils.showToastSuccess(mContext, "您的账号因为" +sealBean.getDisable_reason() + "已被禁用");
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
     * Requests the page currently held in `page` with the given status, then updates the list, the
     * empty view and the refresh state. It relies on the caller having set `page` first: refresh
     * and the initial load set it to the first page, and load-more raises it by one.
     */
    private void onGetData(int status) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGELIKELIST)
                .addParam("page", page)
                .addParam("status", status)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        LikeListBean likeListBean = JSONUtils.jsonString2Bean(data, LikeListBean.class);
                        if (likeListBean != null) {
                            // A first-page result decides between the empty view and the list:
                            // with zero rows, the no-data layout is shown and the refresh layout
                            // is hidden.
                            if (page == Constants.PAGE_INIT) {
                                if (likeListBean.getData().size() == 0) {
                                    llytNoData.setVisibility(View.VISIBLE);
                                    smlLayout.setVisibility(View.GONE);
                                } else {
                                    llytNoData.setVisibility(View.GONE);
                                    smlLayout.setVisibility(View.VISIBLE);
                                }

                                // Clearing before adding makes a refresh replace any rows loaded
                                // from earlier pages.
                                likeListBeans.clear();
                                likeListBeans.addAll(likeListBean.getData());
                                smlLayout.finishRefresh();
                            } else {
                                // On a later page, an empty result marks the end of the data and
                                // leaves the list unchanged; otherwise the rows are appended and
                                // the load-more is finished.
                                if (likeListBean.getData().size() == 0) {
                                    smlLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    likeListBeans.addAll(likeListBean.getData());
                                    smlLayout.finishLoadMore();
                                }
                            }
                            // Runs after both the first-page branch and the later-page branch, so
                            // the adapter redraws from the updated shared list.
                            listAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                        // Ends the spinner and undoes the page increment a load-more made, so the
                        // failed page can be retried.
                        onLoadFailed();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "连接服务器失败");
                        onLoadFailed();
                    }
                });
    }

    /** Ends the refresh or load-more, and steps back the page that a load-more advanced. */
    private void onLoadFailed() {
        smlLayout.finishRefresh();
        smlLayout.finishLoadMore();
        // Example: a failed load-more of page PAGE_INIT + 1 returns `page` to PAGE_INIT, while a
        // failed refresh leaves it at PAGE_INIT.
        if (page > Constants.PAGE_INIT) {
            page--;
        }
    }

    /**
     * Builds and shows the rose quantity dialog for one row. The four presets and the plus and
     * minus buttons edit a shared count field. The send button checks that count against the
     * stored balance and then opens the payment-password fragment, whose callback passes the
     * count, dialog, row and password to sendRoles.
     */
    private void showRolesDialog(LikeListBean.DataBean dataBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rolses, null);
        final Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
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
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.take_photo_anim);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Fixed width of 343 dp converted to pixels; the height wraps its content.
        lp.width = DensityUtil.dip2px(mContext, 343);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // Shows the balance exactly as the stored string holds it; the same string is parsed as a
        // number when sending.
        tv_roles_num.setText(App.mPreferenceProvider.getUserMoney());
        et_roles_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Puts "0" back whenever the field becomes empty, so the plus, minus and send
                // handlers parse a number instead of an empty string.
                if (StringUtils.isNullOrEmpty(et_roles_num.getText().toString())) {
                    et_roles_num.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first preset is highlighted when the dialog opens. Each preset click highlights only
        // its own image and writes its count into the field: 1, 99, 520 or 1314.
        iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
        iv_one_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Decrements only while the count is above 1: for example, 2 becomes 1, and 1
                // stays 1.
                int reduce = Integer.parseInt(et_roles_num.getText().toString());
                if (reduce > 1) {
                    reduce -= 1;
                    et_roles_num.setText(reduce + "");
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments only while the count is above 0: for example, 5 becomes 6, and a
                // field reset to "0" stays at 0.
                int add = Integer.parseInt(et_roles_num.getText().toString());
                if (add > 0) {
                    add += 1;
                    et_roles_num.setText(add + "");
                }
            }
        });
        tv_send_rolse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the requested count with the stored balance parsed as a double. For
                // example, 520 roses against a balance of "300.5" is refused with a toast and the
                // pay fragment is not shown.
                if (Integer.parseInt(et_roles_num.getText().toString()) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {
                    ToastUtils.showToastFailure(mContext, "余额不足，请去充值！");
                    return;
                }
                Bundle bundle = new Bundle();
                // Label shown by the pay fragment, with the chosen count inserted into the gift
                // text.
                bundle.putString("extra_content", "赠送玫瑰"+ et_roles_num.getText().toString() +"朵");
                PayFragment fragment = new PayFragment();
                fragment.setArguments(bundle);
                // Once a password is entered, the gift request is sent with it and the pay
                // fragment closes.
                fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                    @Override
                    public void onInputFinish(String psd) {
                        sendRoles(et_roles_num, alertDialog, dataBean, psd);
                        fragment.dismiss();
                    }
                });
                // Shown through the child fragment manager under the tag "Pay".
                fragment.show(getChildFragmentManager(), "Pay");
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge screen; the rose dialog stays open behind it.
                App.openActivity(mContext, MineRechargeActivity.class);
            }
        });
    }

    /**
     * Closes the rose dialog, shows a loading dialog and posts the gift with the count still held
     * by the dialog's field, the recipient's id and the entered password. Every callback dismisses
     * the loading dialog first.
     */
    private void sendRoles(EditText et_roles_num, Dialog alertDialog, LikeListBean.DataBean dataBean, String psd) {
        alertDialog.dismiss();
        IosLoadDialog loadDialog = new IosLoadDialog(mContext);
        loadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num.getText().toString())
                .addParam("from_id", dataBean.getGetfrom().getId())
                .addParam("paypass", psd)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        loadDialog.dismiss();
                        //消息发送后使用环信赠送礼物
                        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        message.setChatType(EMMessage.ChatType.Chat);//单聊设置为EMMessage.ChatType.Chat
                        message.setAttribute("em_rose_num", et_roles_num.getText().toString());//赠送玫瑰数量
                        message.setAttribute("em_userid", App.mPreferenceProvider.getUId());//发送人UId
                        message.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());//发送人头像
                        message.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());//发送人昵称
                        //创建一个自定义消息的body
                        EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.sendroles");
                        //设置消息接收方
                        message.setTo("xiaowennuan" + dataBean.getGetfrom().getId());
                        //添加消息body
                        message.addBody(cmdBody);
                        //发送消息
                        EMClient.getInstance().chatManager().sendMessage(message);
                        // The recipient's avatar and nickname are saved under the same
                        // "xiaowennuan" plus id string that the command message was addressed to.
                        priPreferencesUtils.setSaveOtherHeader("xiaowennuan" + dataBean.getGetfrom().getId(), dataBean.getGetfrom().getHead_img());
                        priPreferencesUtils.setSaveOtherNickName("xiaowennuan" + dataBean.getGetfrom().getId(), dataBean.getGetfrom().getUser_nickname());
                        // The success popup is built with mode 2 and no message; the error path
                        // builds it with mode 3 and the server's message.
                        rolseStatusPopup = new SendRolseStatusPopup(mContext, 2, dataBean.getGetfrom().getId() + "", "");
                        rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        // Posts an event carrying the code 306 after a successful gift; its
                        // receivers are not in this class.
                        EventBusUtils.post(new EventMessage<Integer>(306));
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        loadDialog.dismiss();
                        rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, dataBean.getGetfrom().getId() + "", msg);
                        rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A connection failure shows only a toast, with no result popup.
                        loadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "连接服务器失败");
                    }
                });
    }

}

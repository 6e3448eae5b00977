/*
 * Shows the signed-in user's friend list and lets the user open a friend's profile, start a chat,
 * or send roses as a paid gift. initData sets up the title bar, then the list and its adapter,
 * then fetches friends, so the shared contactListBeans list exists before the network callback
 * fills it. Each item action first posts to the account-status endpoint and goes on only when the
 * returned status is 1; status 0 shows a toast with the disable reason instead. Sending roses runs
 * from the gift dialog to a status recheck, a balance check, PayFragment password entry and
 * finally sendRoles, which posts the gift, notifies the recipient by a chat command message and
 * shows a result popup.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.SendRolseStatusPopup;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.adapter.meassge.FriendsListAdapter;
import com.ixvera.xiaowennuan.ui.bean.message.ContactListBean;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.PayFragment;
import com.ixvera.xiaowennuan.widget.PayPwdView;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FriendsListActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitlebarView titleBar;
    @BindView(R.id.id_recycle_list)
    RecyclerView idRecycleList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    /**
     * Backing list shared with friendsListAdapter; onGetData clears and refills it in place so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<ContactListBean> contactListBeans;
    private FriendsListAdapter friendsListAdapter;
    /**
     * Holds the last result popup shown by sendRoles; a new one is created on each success or
     * error response.
     */
    private SendRolseStatusPopup rolseStatusPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_list;
    }

    /**
     * Order matters: onInitRecycleview creates contactListBeans and friendsListAdapter, which the
     * onGetData callback clears, fills and notifies, so fetching first would act on null fields.
     */
    @Override
    protected void initData() {
        onInitTile();
        onInitRecycleview();
        onGetData();

    }

    /**
     * Loads the friend list with a GET, showing a loading dialog that every callback branch
     * dismisses before doing anything else.
     */
    private void onGetData() {
        IosLoadDialog dialog = new IosLoadDialog(this);
        dialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MYFRIENDSLIST).get().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        dialog.dismiss();
                        // The parsed result replaces the whole list rather than appending, so
                        // calling onGetData again does not duplicate entries.
                        List<ContactListBean> contactlist = JSONUtils.jsonString2Beans(result, ContactListBean.class);
                        contactListBeans.clear();
                        contactListBeans.addAll(contactlist);
                        // An empty result swaps the list for the empty-state layout; any other
                        // result shows the list and hides the empty-state layout.
                        if (contactlist.size() == 0) {
                            llytNoData.setVisibility(View.VISIBLE);
                            idRecycleList.setVisibility(View.GONE);
                        } else {
                            llytNoData.setVisibility(View.GONE);
                            idRecycleList.setVisibility(View.VISIBLE);
                        }
                        friendsListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dialog.dismiss();
                        // Server-side errors show the message returned by the server, while
                        // transport failures in onFailure show a fixed text.
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        dialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "连接服务器失败");
                    }
                });
    }

    /**
     * Creates the backing list and adapter, attaches them with a vertical LinearLayoutManager and
     * routes child-view clicks in each row.
     */
    private void onInitRecycleview() {
        contactListBeans = new ArrayList<>();
        idRecycleList.setLayoutManager(new LinearLayoutManager(mContext));
        friendsListAdapter = new FriendsListAdapter(R.layout.item_frinds_recv,contactListBeans);
        idRecycleList.setAdapter(friendsListAdapter);
        friendsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is read from the adapter's data at the click position,
                // then used inside the async callback after the status check returns.
                ContactListBean listBean = (ContactListBean) adapter.getData().get(position);
                // Every click re-queries the account status before acting, so a disabled account
                // is blocked even if the list was loaded while it was still active.
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM).post().build()
                        .enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String result, String msg) {
                                SealBean sealBean = JSONUtils.jsonString2Bean(result, SealBean.class);
                                if (sealBean != null) {
                                    // Status 0 stops here with a toast that includes
                                    // getDisable_reason; only status 1 reaches the switch, and any
                                    // other status value does nothing.
                                    if (sealBean.getStatus() == 0) {
                                        toastFailure("您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                                        return;
                                    }
                                    if (sealBean.getStatus() == 1) {
                                        // The clicked child's id picks the action: the avatar
                                        // opens the friend's profile, the row or the send-message
                                        // button opens a one-to-one chat, and the roses button
                                        // opens the gift flow.
                                        switch (view.getId()){
                                            case R.id.riv_header:
                                                Bundle bundle = new Bundle();
                                                // The friend id is passed as a String, built by
                                                // concatenating with an empty string.
                                                bundle.putString("other_user_id", "" + listBean.getId());
                                                App.openActivity(mContext, OtherPartyActivity.class, bundle);
                                                break;
                                            case R.id.rootLayout:
                                                Bundle bundleIm = new Bundle();
                                                // The chat id is the friend's numeric id with a
                                                // fixed prefix, the same form sendRoles uses as the
                                                // recipient of its command message; chatType 1 is
                                                // passed to EmChatActivity.
                                                bundleIm.putString("userId", "xiaowennuan" + listBean.getId());
                                                bundleIm.putInt("chatType",1);
                                                App.openActivity(mContext, EmChatActivity.class, bundleIm);
                                                break;
                                            case R.id.tv_send_message:
                                                Bundle bundleIm1 = new Bundle();
                                                bundleIm1.putString("userId", "xiaowennuan" + listBean.getId());
                                                bundleIm1.putInt("chatType",1);
                                                App.openActivity(mContext, EmChatActivity.class, bundleIm1);
                                                break;
                                            case R.id.tv_send_roles:
                                                // The gift dialog opens only when the stored
                                                // password flag equals "2"; any other value offers
                                                // to open the payment-password setup screen instead.
                                                if (App.mPreferenceProvider.getIsPassword().equals("2")){
                                                    showRolesDialog(listBean.getId(),sealBean.getStatus());
                                                }else {
                                                    new AlertDialog(mContext).builder()
                                                            .setGone()
                                                            .setTitle("温馨提示")
                                                            .setMsg("您还没设置支付密码是否去设置？")
                                                            .setNegativeButton("取消", null)
                                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Bundle bundle = new Bundle();
                                                                    // The "settingpass" extra is passed to
                                                                    // ChangePassconfirmActivity so it opens in setup
                                                                    // mode.
                                                                    bundle.putString("settingpass", "settingpass");
                                                                    App.openActivity(mContext, ChangePassconfirmActivity.class, bundle);
                                                                }
                                                            }).show();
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

    /**
     * 选择礼物数量
     */
    private void showRolesDialog(int from_id,int status) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rolses, null);


        // A plain Dialog built on the dialog01 style, sized and positioned by hand below rather
        // than through an AlertDialog builder.
        Dialog alertDialog = new Dialog(mContext, R.style.dialog01);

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

        alertDialog.setContentView(view);

        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.take_photo_anim);
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // The width is fixed at 343 dp converted to pixels for the current density, and the height
        // wraps the content.
        lp.width = DensityUtil.dip2px(mContext, 343);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.setCancelable(true);
        alertDialog.show();

        //可用余额
        tv_roles_num.setText(App.mPreferenceProvider.getUserMoney());

        et_roles_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Clearing the field puts "0" back, so the add and reduce buttons below always
                // parse a number instead of an empty string.
                if (StringUtils.isNullOrEmpty(et_roles_num.getText().toString())) {
                    et_roles_num.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        View.OnClickListener rolesOnClickListener;
        // The first preset starts highlighted; each preset listener highlights its own image,
        // clears the other three and writes its count (1, 99, 520 or 1314) into the count field.
        iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
        iv_one_roles.setOnClickListener(rolesOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.color.transparent);
                et_roles_num.setText("1");

            }
        });

        iv_two_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.color.transparent);
                et_roles_num.setText("99");

            }
        });

        iv_three_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_foure_roles.setBackgroundResource(R.color.transparent);
                et_roles_num.setText("520");

            }
        });

        iv_foure_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                et_roles_num.setText("1314");


            }
        });
        //减
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reduce stops at 1: from 2 it goes to 1, and at 1 or 0 nothing changes.
                int roseNum = Integer.parseInt(et_roles_num.getText().toString());
                if (roseNum > 1) {
                    roseNum--;
                    et_roles_num.setText("" + roseNum);
                }
            }
        });
        //加
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int roseNum = Integer.parseInt(et_roles_num.getText().toString());
                // Add only increments a positive count: 5 becomes 6, but once the field has been
                // cleared back to "0", add does nothing until a preset is chosen or a number is
                // typed.
                if (roseNum > 0) {
                    roseNum++;
                    et_roles_num.setText("" + roseNum);
                }
            }
        });

        //确认发送
        tv_send_rolse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming re-checks the account status first, so a disable that happened while
                // the dialog was open still blocks the payment.
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM).post().build()
                        .enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String result, String msg) {
                                SealBean sealBean = JSONUtils.jsonString2Bean(result, SealBean.class);
                                if (sealBean != null) {
                                    if (sealBean.getStatus() == 0) {
                                        toastFailure("您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                                        return;
                                    }
                                    //判断余额
                                    if (Integer.parseInt(et_roles_num.getText().toString()) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {
                                        toastFailure("余额不足，请去充值！");
                                        return;
                                    }

                                    Bundle bundle = new Bundle();
                                    // The extra_content text shows the chosen count in the payment
                                    // sheet so the user sees what the password confirms.
                                    bundle.putString("extra_content", "赠送玫瑰" + et_roles_num.getText().toString() + "朵");
                                    PayFragment payFragment = new PayFragment();
                                    payFragment.setArguments(bundle);
                                    // Once the password is fully entered, it is passed to
                                    // sendRoles as the payment password and the payment sheet is
                                    // closed.
                                    payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                                        @Override
                                        public void onInputFinish(String result) {
                                            sendRoles(et_roles_num, alertDialog, from_id, result);
                                            payFragment.dismiss();
                                        }
                                    });
                                    payFragment.show(getSupportFragmentManager(), "Pay");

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

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Posts the gift with the chosen count, the recipient id and the payment password, then on
     * success tells the recipient through a chat command message and shows a result popup.
     */
    private void sendRoles(EditText et_roles_num, Dialog alertDialog, int from_id, String result) {
        // The gift dialog is closed before the request, but its EditText still holds the count,
        // which is read again for the request and for the command message.
        alertDialog.dismiss();
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num.getText().toString())
                .addParam("from_id", from_id)
                .addParam("paypass", result)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        iosLoadDialog.dismiss();
                        // A CMD message is not shown as chat text; it carries the rose count and
                        // the sender's id, avatar and nickname as attributes for the receiving
                        // side to use.
                        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        cmdMsg.setChatType(EMMessage.ChatType.Chat);
                        cmdMsg.setAttribute("em_rose_num", et_roles_num.getText().toString());
                        cmdMsg.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                        cmdMsg.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                        cmdMsg.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
                        // The action string in the command body is what the receiver matches on,
                        // so changing it would break the handling on the other end.
                        EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.sendroles");
                        cmdMsg.setTo("xiaowennuan" + from_id);
                        cmdMsg.addBody(cmdBody);
                        EMClient.getInstance().chatManager().sendMessage(cmdMsg);


                        // Popup status 2 is used for a successful send; the error branch below
                        // uses 3 and passes the server message.
                        rolseStatusPopup = new SendRolseStatusPopup(FriendsListActivity.this, 2, from_id + "", "");
                        rolseStatusPopup.showAsDropDown(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        // Posts an EventMessage with code 306 through EventBusUtils so other
                        // subscribers can react to the completed gift.
                        EventBusUtils.post(new EventMessage<>(306));
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, msg);
                        rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, from_id + "", msg);
                        rolseStatusPopup.showAsDropDown(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        // Transport failures only toast and show no popup, unlike server errors,
                        // which also show the status popup.
                        ToastUtils.showToastFailure(mContext, "连接服务器失败");

                    }
                });
    }

    /**
     * Sets a fixed title and back icon; the left click closes this activity.
     */
    private void onInitTile() {
        titleBar.setTitle("我的好友");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity through the generated
        // FriendsListActivity_ViewBinding, using the layout that is already set.
        ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        // Returns a color resource id for the status bar, not a resolved color value.
        return R.color.white;
    }
}

/*
 * Runs the VIP purchase screen. It loads plans from the server into a two-column grid and lets the
 * user select one. The recharge button opens a bottom dialog for choosing WeChat or Alipay.
 * Confirming posts an order with the selected plan's id and money, reads order_sn from the reply,
 * then requests payment data for that order and hands it to PayUtils. The fields money, product_id
 * and paytype carry the current choice between these steps. The activity registers as a pay result
 * listener in initData, unregisters in onDestroy, and closes itself on payment success.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.pay.PayListenerUtils;
import com.ixvera.xiaowennuan.pay.PayResultListener;
import com.ixvera.xiaowennuan.pay.PayUtils;
import com.ixvera.xiaowennuan.ui.activity.home.KefuWebviewActivity;
import com.ixvera.xiaowennuan.ui.bean.mine.VipBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通VIP
 */
public class VIPCenterActivity extends BaseActivity implements PayResultListener {


    @BindView(R.id.titleBar)
    TitlebarView titleBar;

    @BindView(R.id.rlv_money)
    RecyclerView rlvMoney;
    /**
     * Created only after the plan list arrives, so it stays null if that request fails or returns
     * no plans.
     */
    private VipAdapter adapter;
    /**
     * Money and product_id describe the selected plan; they are filled from the first plan on
     * load, replaced on each tap, and stay null until plans load.
     */
    private String money;
    /**
     * Holds either "wxpay" or "alipay"; it is reset to "wxpay" each time the pay dialog opens and
     * is read again when the order reply arrives.
     */
    private String paytype;
    private String product_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_v_i_p_center;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("开通会员");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        titleBar.setRightValue("联系客服");
        // Before opening customer service, asks the server for the account's status: status 0
        // shows the disable reason in a toast, status 1 opens the support page, and any other
        // status or an unparsable reply does nothing.
        titleBar.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                BaseOkHttpClient.newBuilder().
                        url(NetUrlUtils.SEAL_NUM).post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        SealBean sealBean = JSONUtils.jsonString2Bean(data, SealBean.class);
                        if (sealBean != null) {
                            if (sealBean.getStatus() == 0) {
                                ToastUtils.showToastFailure(mContext, "您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                            } else if (sealBean.getStatus() == 1) {
                                App.openActivity(mContext, KefuWebviewActivity.class);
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
        setData();
        // Paired with removeListener in onDestroy so that pay results stop reaching this activity
        // once it is destroyed.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    /**
     * Fetches the plans with group 3 and builds the grid; the first plan starts selected so that a
     * purchase can go ahead without a tap.
     */
    private void setData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINERECHARGERULES).
                addParam("group", 3).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<VipBean> vipBeans = JSONUtils.jsonString2Beans(data, VipBean.class);
                // A null or empty list leaves the grid empty and the adapter unset.
                if (vipBeans == null || vipBeans.isEmpty()) return;
                for (int i = 0; i < vipBeans.size(); i++) {
                    vipBeans.get(0).setChecked(true);
                }
                // The order values start as the first plan, which matches the checked card shown
                // in the grid.
                product_id = "" + vipBeans.get(0).getId();
                money = "" + vipBeans.get(0).getMoney();
                rlvMoney.setLayoutManager(new GridLayoutManager(mContext, 2));
                adapter = new VipAdapter();
                adapter.setNewData(vipBeans);
                rlvMoney.setAdapter(adapter);
                // Taps on a plan card arrive here because convert registers rl_rootview as a child
                // click target.
                adapter.setOnItemChildClickListener((adapter, view, position) -> {
                    List<VipBean> data1 = adapter.getData();
                    if (view.getId() == R.id.rl_rootview) {

                        // Every plan is unchecked first, so the tapped plan always ends up checked
                        // and becomes the one ordered, and tapping the selected plan again keeps
                        // it selected. Example: with plans A, B and C and A selected, tapping C
                        // unchecks A and B, checks C, and copies C's id and money into the order
                        // fields.
                        for (int i = 0; i < data1.size(); i++) {
                            data1.get(i).setChecked(false);
                        }
                        if (data1.get(position).isChecked()) {
                            data1.get(position).setChecked(false);
                        } else {
                            data1.get(position).setChecked(true);
                            product_id = "" + data1.get(position).getId();
                            money = data1.get(position).getMoney();
                        }
                        // A full refresh redraws every card so that the previous selection loses
                        // its highlight.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                toastFailure(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toastFailure("~连接服务器失败~");
            }
        });
    }

    @OnClick({R.id.tv_chongzhi})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_chongzhi) {
            goPay();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onPaySuccess() {
        // Payment success closes the screen; error and cancel leave it open.
        finish();
    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }

    /**
     * Builds and shows the payment-method dialog; paytype starts as WeChat on each opening, and
     * the two icons switch it between the two methods.
     */
    private void goPay() {
        View inflateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_pay, null);
        TextView tvOrderSure = inflateView.findViewById(R.id.tv_order_sure);
        ImageView iv_pay_weChat = inflateView.findViewById(R.id.iv_pay_weChat);
        ImageView iv_pay_alipay = inflateView.findViewById(R.id.iv_pay_alipay);
        paytype = "wxpay";
        final Dialog chooseDialog = new Dialog(mContext, R.style.dialog01);
        chooseDialog.setContentView(inflateView);
        Window window = chooseDialog.getWindow();
        window.setWindowAnimations(R.style.take_photo_anim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = chooseDialog.getWindow().getAttributes();
        // The dialog spans the full display width and has a fixed height of 472dp, converted to
        // pixels for the device density, anchored at the bottom.
        lp.width = (int) (mContext.getWindowManager().getDefaultDisplay().getWidth());
        lp.height = DensityUtil.dip2px(mContext, 472);
        chooseDialog.getWindow().setAttributes(lp);
        chooseDialog.setCancelable(true);
        chooseDialog.show();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.format(date);
        iv_pay_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pay_weChat.setImageResource(R.mipmap.checked_true);
                iv_pay_alipay.setImageResource(R.mipmap.checked_fale);
                paytype = "wxpay";
            }
        });
        iv_pay_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pay_weChat.setImageResource(R.mipmap.checked_fale);
                iv_pay_alipay.setImageResource(R.mipmap.checked_true);
                paytype = "alipay";
            }
        });
        // Shows a loading spinner and posts the order with order_type 4, using the plan and method
        // held in the fields at the moment of the tap.
        tvOrderSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IosLoadDialog iosLoadDialog = new IosLoadDialog(mContext);
                iosLoadDialog.show();
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.CHONGZHICAOZO).addParam("order_type", 4).addParam("order_money", money).
                        addParam("pay_type", paytype).addParam("product_id", product_id).post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The spinner is dismissed in every callback, whether the request
                        // succeeds, returns an error or fails to connect.
                        iosLoadDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A reply without order_sn throws JSONException, which is only
                            // printed, so no payment starts and the user sees no message.
                            String order_sn = jsonObject.getString("order_sn");
                            // paytype is read when the reply arrives, so switching the method in
                            // the dialog between the tap and the reply changes which payment
                            // request is sent.
                            if (paytype.equals("alipay")) {
                                diaoAlapay(order_sn);
                            } else if (paytype.equals("wxpay")) {
                                diaoWeChat(order_sn);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        toastFailure(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        toastFailure("~连接服务器失败~");
                    }
                });
            }
        });
    }

    /**
     * Second step for WeChat: exchanges order_sn for payment data and passes it to PayUtils.pay
     * with 1 as the first argument.
     */
    private void diaoWeChat(String order_sn) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.WECHATPAY).addParam("order_sn", order_sn).
                post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                iosLoadDialog.dismiss();
                PayUtils.getInstance(mContext);
                PayUtils.pay(1, data);

            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                toastFailure(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                toastFailure("~连接服务器失败~");
            }
        });
    }

    /**
     * Same flow as diaoWeChat, but for Alipay, passing 2 to PayUtils.pay.
     */
    private void diaoAlapay(String order_sn) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ALAPAY).addParam("order_sn", order_sn).
                post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                iosLoadDialog.dismiss();
                PayUtils.getInstance(mContext);
                PayUtils.pay(2, data);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                toastFailure(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                toastFailure("~连接服务器失败~");
            }
        });
    }

    /**
     * Renders each plan as a card showing its months, price and price per month; the checked flag
     * selects the highlighted background, the tick icon and the darker text colour.
     */
    private class VipAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {

        public VipAdapter() {
            super(R.layout.item_vip_recv);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipBean item) {
            helper.setText(R.id.tv_data, item.getYue() + "个月")
                    .setText(R.id.tv_money, "" + item.getMoney())
                    .setText(R.id.tv_price, item.getEach_yue() + "元/月");
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.rl_rootview, R.drawable.shape_vip_select_bg);
                helper.setVisible(R.id.iv_select, true);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#833A00"));
                helper.setTextColor(R.id.tv,Color.parseColor("#833A00"));
            } else {
                helper.setBackgroundRes(R.id.rl_rootview, R.drawable.shape_vip_unselect_bg);
                helper.setVisible(R.id.iv_select, false);
                helper.setTextColor(R.id.tv_money,Color.parseColor("#DDAE52"));
                helper.setTextColor(R.id.tv,Color.parseColor("#DDAE52"));
            }
            // Registers the card root as a child click target, which routes taps to the listener
            // set in setData.
            helper.addOnClickListener(R.id.rl_rootview);

        }

    }
}

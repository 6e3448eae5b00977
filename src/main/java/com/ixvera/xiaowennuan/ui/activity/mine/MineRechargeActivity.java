/*
 * Lets the user buy rose-coin packages shown in a three-column grid, then pay for one with Alipay
 * or WeChat. The chosen package's id and price, the payment method and the agreement checkbox
 * state are kept in fields. The recharge button sends them to the server to create an order, and
 * the order's order_sn goes to a second endpoint for the chosen method, whose reply is handed to
 * PayUtils.pay. The activity registers itself with PayListenerUtils in getData and removes itself
 * in onDestroy. On a reported success it posts an event and reloads the balance from the server.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.pay.PayListenerUtils;
import com.ixvera.xiaowennuan.pay.PayResultListener;
import com.ixvera.xiaowennuan.pay.PayUtils;
import com.ixvera.xiaowennuan.ui.adapter.mine.MineReChartgeAdapter;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineReChargeBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment outcomes arrive through the PayResultListener methods once getData has registered this
 * activity.
 */
public class MineRechargeActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.rv_recharge)
    RecyclerView mRvRecharge;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.rlyt_alipay)
    RelativeLayout mRlytAlipay;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.rlyt_wx)
    RelativeLayout mRlytWx;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    /**
     * The list the grid shows; getData replaces it with the server's packages.
     */
    private List<MineReChargeBean> reChargeBeans;
    private MineReChargeBean mineReChargeBean;
    /**
     * Holds either alipay or wxpay. The order callback compares against exactly these strings to
     * choose the payment request, so any other value would create an order but start no payment.
     */
    private String pay_type = "alipay";
    private MineReChartgeAdapter reChartgeAdapter;
    /**
     * Price and id of the selected package, sent as order_money and product_id. Both are set from
     * the first package when the list loads and from each tap afterwards.
     */
    private String payable_money = "";
    private String product_id;
    /**
     * Whether the recharge agreement box is ticked; rechargeGo refuses to create an order while it
     * is false.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_recharge;
    }

    @Override
    protected void initData() {
        reChargeBeans = new ArrayList<>();
        mRvRecharge.setLayoutManager(new GridLayoutManager(mContext, 3));
        reChartgeAdapter = new MineReChartgeAdapter(R.layout.item_rechartge_recv, reChargeBeans);
        mRvRecharge.setHasFixedSize(true);
        mRvRecharge.setAdapter(reChartgeAdapter);
        reChartgeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineReChargeBean itemData = (MineReChargeBean) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.rl_checked:
                        // The last package can never be selected: tapping it only shows a
                        // coming-soon toast and leaves the current price, id and button text as
                        // they were.
                        if (position == reChargeBeans.size() - 1) {
                            ToastUtils.showShortToast(mContext, "~敬请期待~");
                            return;
                        }
                        //还原状态
                        for (int i = 0; i < reChargeBeans.size(); i++) {
                            reChargeBeans.get(i).setChecked(false);
                        }

                        if (itemData.isChecked()) {
                            itemData.setChecked(false);
                        } else {
                            itemData.setChecked(true);
                        }
                        // Example: tapping a package with id 5 and money 30 sets product_id to
                        // "5", payable_money to "30" and the button text to 立即充值30元.
                        product_id = "" + itemData.getId();
                        payable_money = itemData.getMoney();
                        mTvRecharge.setText("立即充值" + itemData.getMoney() + "元");

                        // A full refresh is used because the previously checked cell changed as
                        // well as the tapped one.
                        reChartgeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // The first balance shown comes from stored preferences; after a payment, getMyInfo
        // replaces it with the server's rose_value.
        mTvBalance.setText("" + App.mPreferenceProvider.getUserMoney());
        mTitleBar.setTitle("玫瑰币充值");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setRightValue("充值记录");
        mTitleBar.setRightTextColor(R.color.color_333333);
        mTitleBar.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                App.openActivity(mContext, RechargeRecordActivity.class);
            }
        });
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        // Requests the packages with group set to 0; the reply data is parsed into a list of
        // MineReChargeBean.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils
                .MINERECHARGERULES).addParam("group",0).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The field holds the list the adapter shows from now on; the item clicks
                        // read it (last package, checked flags).
                        reChargeBeans = JSONUtils.jsonString2Beans(data, MineReChargeBean.class);
                        reChartgeAdapter.setNewData(reChargeBeans);
                        // Only the first package's price and id are preset, and no cell is marked
                        // checked. The list must hold at least one entry, because index 0 is read.
                        payable_money = reChargeBeans.get(0).getMoney();
                        product_id = reChargeBeans.get(0).getId()+"";
                        mTvRecharge.setText("立即充值" + payable_money + "元");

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
        // The listener is added once per getData call, and initData makes only that one call;
        // onDestroy removes it.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @OnClick({R.id.iv_alipay, R.id.iv_wx, R.id.tv_recharge, R.id.tv_xieyi, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_alipay:
                //选择支付宝
                mIvWx.setImageResource(R.mipmap.checked_fale);
                mIvAlipay.setImageResource(R.mipmap.checked_true);
                // Both icons are swapped together, so exactly one method looks selected and it
                // matches pay_type.
                pay_type = "alipay";
                break;
            case R.id.iv_wx:
                //选择微信
                mIvWx.setImageResource(R.mipmap.checked_true);
                mIvAlipay.setImageResource(R.mipmap.checked_fale);
                pay_type = "wxpay";
                break;
            case R.id.tv_recharge:
                //立即充值
                rechargeGo();
                break;
            case R.id.iv_select:
                // 选中协议
                if (!isChecked) {
                    isChecked = true;
                    mIvSelect.setImageResource(R.mipmap.checkbox_checked);
                } else {
                    isChecked = false;
                    mIvSelect.setImageResource(R.mipmap.checkbox_unchec);
                }
                break;
            case R.id.tv_xieyi:
                //跳转
                App.openActivity(mContext, RechargeAgreementActivity.class);
                break;
        }
    }

    private void rechargeGo() {
        // Without the ticked agreement no request is sent and no dialog appears.
        if (!isChecked) {
            toastFailure("请勾选充值协议");
            return;
        }
        // The dialog is local and every one of the three callbacks dismisses it, so each outcome
        // closes it.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(MineRechargeActivity.this);
        iosLoadDialog.show();
        // order_type is sent as 1 together with the selected price, method and package. The
        // reply's order_sn identifies the new order for the payment request.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils
                .CHONGZHICAOZO).addParam("order_type", 1)
                .addParam("order_money", payable_money)
                .addParam("pay_type", pay_type)
                .addParam("product_id", product_id)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        iosLoadDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String sn = jsonObject.getString("order_sn");
                            // pay_type is read when the reply arrives, so a method switched while
                            // the request was pending decides which payment runs.
                            if (pay_type.equals("alipay")) {
                                diaoAlapay(sn);
                            } else if (pay_type.equals("wxpay")) {
                                diaoWeChat(sn);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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

    //调用微信支付
    private void diaoWeChat(String sn) {
        // Asks the WeChat endpoint for payment parameters for the order and passes the raw reply
        // to PayUtils.pay with 1; the Alipay path uses 2.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(MineRechargeActivity.this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils
                .WECHATPAY).addParam("order_sn", sn).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        iosLoadDialog.dismiss();
                        // The returned instance is discarded, and pay is then called statically.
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

    //调用支付宝支付
    private void diaoAlapay(String sn) {
        // Mirrors diaoWeChat against the Alipay endpoint, with 2 passed to PayUtils.pay.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(MineRechargeActivity.this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils
                .ALAPAY).addParam("order_sn", sn).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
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

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity, so PayListenerUtils keeps no reference to it after it is
        // destroyed.
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onPaySuccess() {
        toastSuccess("支付成功");
        // Event 306 is posted for other subscribers, while this screen refreshes its own balance
        // through getMyInfo.
        EventBusUtils.post(new EventMessage<>(306));
        getMyInfo();
    }

    //获取我的信息
    private void getMyInfo() {
        // Fetches the account for the stored user id and shows its rose_value as the new balance;
        // a reply that parses to null leaves the old balance in place.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils
                .ACCOUNTINFOMATION)
                .addParam("user_id", App.mPreferenceProvider.getUId())
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        MineBean mineBean = JSONUtils.jsonString2Bean(data, MineBean.class);
                        if(mineBean==null){
                            return;
                        }
                      mTvBalance.setText(""+mineBean.getRose_value());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Calls the commoncore toast helper directly instead of toastFailure.
                        com.ixvera.commoncore.utils.ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        com.ixvera.commoncore.utils.ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }

                });
    }

    @Override
    public void onPayError() {
        toastFailure("支付失败");
    }

    @Override
    public void onPayCancel() {
        toastFailure("支付已取消");
    }
}

/*
 * Lets the user withdraw the balance stored in preferences through one of two payout rows.
 * initData shows that balance in mTvCandyCurrency. Tapping a row swaps the check icons and sets
 * the type field. Submitting checks the typed amount against a minimum of 10 and against the shown
 * balance, then asks for confirmation. It then either collects the payment password in a
 * PayFragment or offers to open ChangePassconfirmActivity. The password, the amount and the
 * current type go to submit, which posts them and reports the outcome with toasts.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.PayFragment;
import com.ixvera.xiaowennuan.widget.PayPwdView;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.et_input_rmb)
    EditText mEtInputRmb;
    @BindView(R.id.tv_candy_currency)
    TextView mTvCandyCurrency;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.rlyt_alipay)
    RelativeLayout mRlytAlipay;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.rlyt_wx)
    RelativeLayout mRlytWx;
    @BindView(R.id.tv_sbmit)
    TextView mTvSbmit;
    /**
     * Payout channel sent as "type" by submit and read when the request is built. It starts at 2,
     * the value the rlyt_alipay row sets, so a submit with no row tapped sends 2.
     */
    private int type = 2;

    @Override
    protected void initData() {
        mTitleBar.setTitle("提现");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });

        // The submit handler parses this text with Float.valueOf as the upper limit, so it is both
        // the display and the balance the amount is checked against.
        mTvCandyCurrency.setText(App.mPreferenceProvider.getUserMoney());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.rlyt_alipay, R.id.rlyt_wx, R.id.tv_sbmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_alipay://选择支付宝提现
                mIvAlipay.setImageResource(R.mipmap.checked_true);
                mIvWx.setImageResource(R.mipmap.checked_fale);
                // Only these two cases write type; rlyt_wx sets 1.
                type = 2;
                break;
            case R.id.rlyt_wx://选择微信提现
                mIvAlipay.setImageResource(R.mipmap.checked_fale);
                mIvWx.setImageResource(R.mipmap.checked_true);
                type = 1;
                break;
            case R.id.tv_sbmit://点击提交提现
                // Final because the dialog and PayFragment callbacks capture it. The raw text, not
                // the parsed float, is what gets sent as "money".
                final String inputRmb = mEtInputRmb.getText().toString();
                // Read from the TextView, so the amount is compared with what the user was shown.
                String balance = mTvCandyCurrency.getText().toString();
                // The empty check comes before any parsing.
                if (StringUtils.isNullOrEmpty(inputRmb)) {
                    toastFailure("请输入提现金额");
                    return;
                }
                //提现金额不得低于10个
                if (Float.valueOf(mEtInputRmb.getText().toString()) < 10) {
                    // Reached for amounts strictly below 10, for example "9.5"; "10" passes.
                    toastFailure("提现金额不得低于10个");
                    return;
                }
                //提现金额不足
                if ((Float.valueOf(mEtInputRmb.getText().toString())) > (Float.valueOf(balance))) {
                    // Reached when the amount exceeds the shown balance, for example 50 against
                    // "30.00". An amount equal to the balance passes, so the whole balance can be
                    // withdrawn.
                    toastFailure("提现金额不足");
                    return;
                } else {
                    //弹出确认提示框，确认后输入支付密码
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "确认要提现吗？", "确定", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Only the stored value "2" opens password entry. Any other
                                    // value leads to the prompt to set a payment password.
                                    if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                                        //Fragment页面的创建
                                        Bundle bundle = new Bundle();
                                        // Text shown by PayFragment, for example "提现金额50" when 50
                                        // was typed.
                                        bundle.putString("extra_content", "提现金额" + inputRmb);
                                        PayFragment payFragment = new PayFragment();
                                        payFragment.setArguments(bundle);
                                        payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                                            @Override
                                            public void onInputFinish(String result) {
                                                // submit only enqueues the request, so the fragment
                                                // is dismissed right away, before any server reply
                                                // arrives.
                                                WithdrawActivity.this.submit(inputRmb, result);
                                                payFragment.dismiss();

                                            }
                                        });
                                        payFragment.show(WithdrawActivity.this.getSupportFragmentManager(), "Pay");
                                    } else {
                                        new AlertDialog(mContext).builder().setGone().setTitle("温馨提示").setMsg("您还没设置支付密码是否去设置？").setNegativeButton("取消", null)
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        //去设置支付密码
                                                        Bundle bundle = new Bundle();
                                                        // The "settingpass" extra is what
                                                        // ChangePassconfirmActivity receives when opened
                                                        // from here.
                                                        bundle.putString("settingpass", "settingpass");
                                                        App.openActivity(mContext, ChangePassconfirmActivity.class, bundle);
                                                    }
                                                }).show();
                                    }
                                    return false;
                                }
                            })
                            .show();
                }
                break;
        }
    }


    /**
     * 提现提交
     *
     * @param inputRmb 数值
     * @param result   支付密码
     */
    final void submit(String inputRmb, String result) {
        // Shown for the whole request; each of the three callbacks dismisses it.
        final IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        // POST carries money as typed, type as it stands at call time, and paypass from
        // PayFragment.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TIXIANCAOZUO)
                .addParam("money", inputRmb)
                .addParam("type", type)
                .addParam("paypass", result)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        iosLoadDialog.dismiss();
                        toastSuccess(msg);
                        // Only the input is cleared on success; mTvCandyCurrency keeps the balance
                        // shown before the request.
                        mEtInputRmb.setText("");
                    }

                    @Override
                    public void onError(int statusCode, String error) {
                        iosLoadDialog.dismiss();
                        // Shows the error text from the server response.
                        toastFailure(error);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        // Transport failure with no server reply; a fixed message is shown
                        // instead.
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });


    }
}

/*
 * Collects a payment password through PasswordEditText and submits it once the field reports it is
 * full. initData sets the header text from the "settingpass" extra and registers this activity as
 * the full listener; passwordFull then posts the entry as newpaypass. On success it stores "2"
 * through App.mPreferenceProvider.setIsPassword, shows the server message and closes. On a server
 * error the typed digits are cleared for another attempt.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.widget.PasswordEditText;
import com.ixvera.xiaowennuan.widget.TitlebarView;

import java.io.IOException;

import okhttp3.Call;

/**
 * 修改支付密码 输入支付密码
 */
public class ChangePassconfirmActivity extends BaseActivity implements PasswordEditText.PasswordFullListener {


    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.tv_setting_pass)
    TextView tvSettingPass;
    @BindView(R.id.passwordEdt)
    PasswordEditText passwordEdt;
    /**
     * Replaced in initData by the extra, which may be null; null and empty both select the "修改密码"
     * label, and any other value selects "设置密码".
     */
    private String setting_pass = "";

    @Override
    protected void initData() {
        mTitleBar.setTitle("请输入支付密码");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // Registering here is what makes passwordFull fire; without it the entry is never
        // submitted.
        passwordEdt.setPasswordFullListener(this);
        setting_pass = getIntent().getStringExtra("settingpass");
        if (StringUtils.isNullOrEmpty(setting_pass)) {
            tvSettingPass.setText("修改密码");

        } else {
            tvSettingPass.setText("设置密码");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_passconfirm;
    }

    /**
     * Called with the full entry; each call starts a new request with its own loading dialog.
     */
    @Override
    public void passwordFull(String content) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.XIUGAIGPAYPASS)
                .addParam("newpaypass", content)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        iosLoadDialog.dismiss();
                        App.mPreferenceProvider.setIsPassword("2");
                        toastSuccess(msg);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        // Clearing the entry lets passwordFull fire again when the user retypes.
                        passwordEdt.deletePassword();
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Unlike the error path, a connection failure keeps the typed entry in the
                        // field.
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
    }
}

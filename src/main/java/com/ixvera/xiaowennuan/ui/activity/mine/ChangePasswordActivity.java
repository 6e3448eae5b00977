/*
 * Screen that checks the payment password the user types before the change step opens. When
 * PasswordEditText reports a full entry through passwordFull, the entry is posted as oldpaypass to
 * the verify endpoint. On success the screen opens ChangePassconfirmActivity with no extras and
 * closes itself. The right title action asks for confirmation and then posts a reset request
 * instead. A successful reset stores "1" through setIsPassword and opens the same confirm screen
 * with a settingpass extra.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.widget.PasswordEditText;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

public class ChangePasswordActivity extends BaseActivity implements PasswordEditText.PasswordFullListener {


    /**
     * ChangePasswordActivity_ViewBinding assigns these two fields by id and sets them back to null
     * in unbind.
     */
    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.passwordEdt)
    PasswordEditText mPasswordEdt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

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

        // Registers this activity as the widget's listener, so passwordFull runs when the widget
        // reports a full password.
        mPasswordEdt.setPasswordFullListener(this);

        mTitleBar.setRightValue("忘记密码");
        mTitleBar.setRightTextColor(R.color.color_F08080);
        mTitleBar.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "确定要重置您的支付密码？",
                        "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Only the OK button reaches resetPass. No listener is set for cancel, so
                        // choosing it sends no request.
                        resetPass();
                        return false;
                    }
                }).show();

            }
        });

    }

    /**
     * Posts type "2" to the reset endpoint. On success it records the password flag and then opens
     * the confirm screen with a settingpass bundle, unlike the verify path, which passes none. On
     * a server error or a network failure it only shows a failure toast and leaves this screen
     * open.
     */
    private void resetPass() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.RESETPASS)
                .addParam("type", "2")
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
//                重置成功
                App.mPreferenceProvider.setIsPassword("1");
                Bundle bundle = new Bundle();
                bundle.putString("settingpass", "settingpass");
                App.openActivity(mContext, ChangePassconfirmActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                toastFailure("重置密码失败");
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toastFailure("~连接服务器失败~");
            }
        });


    }

    @Override
    public void passwordFull(String passwordStr) {
//        确认支付密码
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.YANZHENGPAYPASS)
                .addParam("oldpaypass", passwordStr)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                iosLoadDialog.dismiss();
                // Finishing here takes this screen off the back stack once the confirm screen
                // opens.
                App.openActivity(mContext, ChangePassconfirmActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
                // After a server rejection the server's message is shown and deletePassword is
                // called on the widget so the user can retry. A network failure leaves the entry
                // as it is.
                mPasswordEdt.deletePassword();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "～连接服务器失败～");

            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }
}

/*
 * Screen for setting a first lock-screen password or changing an existing one. On start,
 * settingParam asks the server for the current setting; with no password (null, empty or "0") only
 * the first field is shown, otherwise both the old and new fields. The save click reads which mode
 * is active from the new-password field's visibility and validates the input. It then calls
 * newSave directly, or save after a confirm dialog. Both post to NetUrlUtils.CHANGESCREEN and
 * store the new password in App.mPreferenceProvider. Both then post NOTIFYCHANGESCREEN, which also
 * closes PasswordLockScreenActivity, and finish.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.mine.MineSettingBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

public class PasswordLockScreenChageActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    /**
     * The visibility of this label and of mEtNewPass is the mode flag that onViewClicked reads.
     */
    @BindView(R.id.tv_new_pass)
    TextView mTvNewPass;
    @BindView(R.id.et_new_pass)
    EditText mEtNewPass;
    @BindView(R.id.ll_save)
    RelativeLayout llSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_lock_screen_chage;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("状态设置");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();

            }
        });
        // The fields keep the layout's visibility until this request answers, so a save tap before
        // then uses whatever mode the layout implies.
        settingParam();
    }

    private void settingParam() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SETTING_PARAM)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        MineSettingBean bean = JSONUtils.jsonString2Bean(data, MineSettingBean.class);

                        Log.i("tagss", "" + bean.getScreen());

                        // Example: screen "0" shows only the first label and field; screen
                        // "123456" shows all four views.
                        if (StringUtils.isNullOrEmpty(bean.getScreen()) || bean.getScreen().equals("0")) {
                            mTvNewPass.setVisibility(View.GONE);
                            mEtNewPass.setVisibility(View.GONE);
                            mTvPass.setVisibility(View.VISIBLE);
                            mEtPass.setVisibility(View.VISIBLE);
                        } else {
                            mTvPass.setVisibility(View.VISIBLE);
                            mEtPass.setVisibility(View.VISIBLE);
                            mTvNewPass.setVisibility(View.VISIBLE);
                            mEtNewPass.setVisibility(View.VISIBLE);

                        }

                    }

                    // On error or failure the layout's visibility stays as it is and the request
                    // is not retried.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.ll_save})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_save:
                String oldPass = mEtPass.getText().toString();
                String newPass = mEtNewPass.getText().toString();
                // View.GONE is 8 and View.VISIBLE is 0, so v picks first-time setup or change;
                // View.INVISIBLE (4) matches neither branch and the click does nothing.
                int v = mEtNewPass.getVisibility();
                Log.i("tags", v + "");
                // First-time setup: the single visible field holds the new password, even though
                // it is read into oldPass.
                if (v == 8) {
                    if (StringUtils.isNullOrEmpty(oldPass)) {
                        toastFailure("请输入锁屏密码");
                        return;
                    }
                    // Rejects input shorter than 6 characters; no upper length bound is checked
                    // here.
                    if (oldPass.length() < 6) {
                        toastFailure("锁屏密码必须是6位");
                        return;
                    }
                    newSave(oldPass);
                } else if (v == 0) {
                    if (StringUtils.isNullOrEmpty(oldPass)) {
                        toastFailure("请输入旧的锁屏密码");
                        return;
                    }
                    if (StringUtils.isNullOrEmpty(newPass)) {
                        toastFailure("请输入新的锁屏密码");
                        return;
                    }
                    if (oldPass.length() < 6) {
                        toastFailure("锁屏密码必须是6位");
                        return;
                    }
                    if (newPass.length() < 6) {
                        toastFailure("新锁屏密码必须是6位");
                        return;
                    }
                    // The change goes ahead only from the dialog's OK button; cancelling leaves
                    // the input as it was.
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定要修改吗?", "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v1) -> {
                                save(oldPass, newPass);
                                return false;
                            }).show();
                }

                break;
        }
    }

    /**
     * Sends both passwords so the server can check the old one; the success path matches newSave
     * except that the lock status is not changed.
     */
    private void save(String oldscreen, String newscreen) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHANGESCREEN)
                .addParam("oldscreen", oldscreen)
                .addParam("newscreen", newscreen)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        // Caches the password as sent, replacing any earlier value.
                        App.mPreferenceProvider.setLockPass("" + newscreen);
                        iosLoadDialog.dismiss();
                        toastSuccess(msg);
                        // Posted before finish, so PasswordLockScreenActivity, which is registered
                        // on the event bus, closes as well.
                        EventBusUtils.post(new EventMessage(HandlerCode.NOTIFYCHANGESCREEN));
                        finish();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        toastFailure(msg);
                        // The loading dialog is dismissed on every outcome, and the fields keep
                        // their text so the user can retry.
                        iosLoadDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

                    }
                });

    }

    /**
     * First-time variant: sends only newscreen and, on success, also sets the lock-pass status,
     * because a password now exists.
     */
    private void newSave(String newscreen) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHANGESCREEN)
                .addParam("newscreen", newscreen)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        App.mPreferenceProvider.setLockPass("" + newscreen);
                        // PasswordLockScreenActivity stored "0" while no password existed; storing
                        // "1" here marks the lock password as in force.
                        App.mPreferenceProvider.setLockPassStatus("1");
                        iosLoadDialog.dismiss();
                        toastSuccess(msg);
                        EventBusUtils.post(new EventMessage(HandlerCode.NOTIFYCHANGESCREEN));
                        finish();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        toastFailure(msg);
                        iosLoadDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

                    }
                });

    }
}

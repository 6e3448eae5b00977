/*
 * Screen that shows the lock-screen password switch and the current password, fed by the "is_lock"
 * and "screenpass" intent extras. Tapping the switch flips the icon and the password row at once
 * and posts the new status through settingScreeen. It records in App.mPreferenceProvider whether a
 * lock password is in force: "1" only when the lock is on and a password other than "0" exists. If
 * the request fails, revertSwitch restores the previous state. 去设置/修改 opens
 * PasswordLockScreenChageActivity, and the NOTIFYCHANGESCREEN event posted there after saving
 * closes this screen.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;

import java.io.IOException;

import okhttp3.Call;

public class PasswordLockScreenActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.tv_change_pass)
    TextView tvChangePass;

    @BindView(R.id.rl_pass)
    RelativeLayout rlPass;

    /**
     * Local mirror of the switch; the click listener reads it to decide which way to flip, and
     * revertSwitch writes it back on failure.
     */
    private boolean is_locked = false;
    /**
     * Raw switch value from the intent, where 1 means on; every other value, including the default
     * 0 for a missing extra, is treated as off.
     */
    private int is_lock;
    /**
     * May be null, empty, "0" or a real password; for the lock status, null, empty and "0" all
     * count as no password.
     */
    private String screenpass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_lock_screen;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        is_lock = getIntent().getIntExtra("is_lock", 0);
        screenpass = getIntent().getStringExtra("screenpass");
        mTitleBar.setTitle("状态设置");
        // The password is only displayed here; editing happens on the change screen.
        mEtPass.setEnabled(false);
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();

            }
        });
        if (is_lock == 1) {
            mIvSwitch.setImageResource(R.mipmap.mine_switch_icon);
            is_locked = true;
            // Example: is_lock 1 with screenpass "0" stores status "0", because the switch is on
            // but no password is set; screenpass "123456" stores "1".
            if (StringUtils.isNullOrEmpty(screenpass) || screenpass.equals("0")) {
                App.mPreferenceProvider.setLockPassStatus("0");
            } else {
                App.mPreferenceProvider.setLockPassStatus("1");
            }

        } else {
            App.mPreferenceProvider.setLockPassStatus("0");
            mIvSwitch.setImageResource(R.mipmap.switch_off);
            is_locked = false;
            // Only the off branch touches the row's visibility, so when is_lock is 1 the row keeps
            // the visibility the layout gives it.
            rlPass.setVisibility(View.GONE);
        }
        // Only null or empty select the 去设置 label; a value of "0" is displayed as-is with 修改.
        if (StringUtils.isNullOrEmpty(screenpass)) {
            mEtPass.setText("暂无设置");
            tvChangePass.setText("去设置");
        } else {
            mEtPass.setText(screenpass);
            tvChangePass.setText("修改");
        }
        mIvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon, row and preference change before the server answers; settingScreeen
                // undoes them through revertSwitch if the request fails.
                if (is_locked) {
                    is_locked = false;
                    mIvSwitch.setImageResource(R.mipmap.switch_off);
                    rlPass.setVisibility(View.GONE);
                    settingScreeen(0);
                    App.mPreferenceProvider.setLockPassStatus("0");


                } else {
                    is_locked = true;
                    mIvSwitch.setImageResource(R.mipmap.mine_switch_icon);
                    rlPass.setVisibility(View.VISIBLE);
                    settingScreeen(1);
                    if (StringUtils.isNullOrEmpty(screenpass) || screenpass.equals("0")) {
                        App.mPreferenceProvider.setLockPassStatus("0");


                    } else {
                        App.mPreferenceProvider.setLockPassStatus("1");


                    }
                }
            }
        });
    }

    /**
     * @param flag 0关闭 1打开
     */
    private void settingScreeen(int flag) {
        // Shows a blocking loading dialog, which each of the three callbacks dismisses before
        // reporting the outcome.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(mContext);
        iosLoadDialog.show();
        // Posts status=flag; onSuccess only shows a toast, since the caller has already updated
        // the switch.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SCREEENOFF)
                .addParam("status", flag)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        iosLoadDialog.dismiss();
                        toastSuccess(msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, msg);
                        // Passes the attempted flag so revertSwitch can restore the opposite
                        // state.
                        revertSwitch(flag);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
                        revertSwitch(flag);
                    }
                });
    }


    /**
     * Undoes a switch change that the server rejected or never received. flag is the attempted
     * value: 1 returns the switch to off, and 0 returns it to on and recomputes the status from
     * screenpass the same way initData does.
     */
    private void revertSwitch(int flag) {
        if (flag == 1) {
            // The password row stays shown: 去设置 there sets the password the server asks for.
            is_locked = false;
            mIvSwitch.setImageResource(R.mipmap.switch_off);
            App.mPreferenceProvider.setLockPassStatus("0");
        } else {
            is_locked = true;
            mIvSwitch.setImageResource(R.mipmap.mine_switch_icon);
            rlPass.setVisibility(View.VISIBLE);
            App.mPreferenceProvider.setLockPassStatus(StringUtils.isNullOrEmpty(screenpass) || screenpass.equals("0") ? "0" : "1");
        }
    }

    @OnClick({
            R.id.tv_change_pass
    })

    public void onClick(View view) {
        // The binding wires only tv_change_pass to this handler.
        switch (view.getId()) {
            case R.id.tv_change_pass:

                // Nothing is passed to the change screen; it loads the current setting from the
                // server itself.
                App.openActivity(mContext, PasswordLockScreenChageActivity.class);
                break;
        }
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        super.onReceiveEvent(message);
        switch (message.getType()) {
            //修改完成
            case HandlerCode.NOTIFYCHANGESCREEN:
                // Closes this screen, whose screenpass came from the intent and is never
                // refreshed, so it is not left showing the old value.
                finish();
                break;
        }

    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}

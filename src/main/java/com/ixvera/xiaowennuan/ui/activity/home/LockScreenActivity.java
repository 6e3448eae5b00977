/*
 * Shows a lock-screen password view that the back key cannot close, so the user leaves it through
 * the password view's two callbacks. The edtetxt callback opens MainActivity and closes this
 * screen. The phone-number callback asks for confirmation and then calls resetPass. On success,
 * resetPass clears stored user info, sets the lock password status to "0" and sends the user to
 * WeChatLoginActivity. The @BindView fields are filled by ButterKnife.bind in onCreate, and
 * initData relies on commonPasswordView being bound.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivity;
import com.ixvera.xiaowennuan.utils.LoginCheckUtils;
import com.ixvera.xiaowennuan.widget.CommonPasswordView;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

/*
 *锁屏密码页面
 */
public class LockScreenActivity extends BaseActivity {
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.commonPasswordView)
    CommonPasswordView commonPasswordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_screen;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected void initData() {
        // No password check happens in this screen: the password view decides when edtetxt fires,
        // and this screen only opens MainActivity and closes itself.
        commonPasswordView.setOnClickEditextListener(new CommonPasswordView.OnClickEditextListener() {
            @Override
            public void edtetxt() {
                App.openActivity(mContext, MainActivity.class);
                // Finishing here removes the lock screen from the back stack, so pressing back in
                // MainActivity does not return to it.
                finish();
            }
        });
        commonPasswordView.setOnClickPhoneNumberListener(new CommonPasswordView.OnClickPhoneNumberListener() {
            @Override
            public void OnClick() {
                // mContext is cast to AppCompatActivity here, so this screen must be hosted as one
                // or the cast throws.
                MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您是否愿意重新登录，重置您的锁屏密码？",
                        "确定", "取消").setOnOkButtonClickListener((baseDialog, v) -> {
                    // The reset request is only sent from the OK button; cancelling leaves the
                    // lock screen unchanged.
                    resetPass();
                    return false;
                }).show();
            }
        });
    }


    /*
     *重置密码
     */
    private void resetPass() {
        // Posts type "1" to RESETPASS; the response body is never read, and only which callback
        // runs matters.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.RESETPASS)
                .addParam("type", "1")
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Login data is cleared and the lock flag is set to "0" before leaving, so
                        // the next screen starts logged out and without a lock password.
                        LoginCheckUtils.clearUserInfo(mContext);
                        App.mPreferenceProvider.setLockPassStatus("0");


                        // finish only schedules teardown, so the following openActivity still runs
                        // with mContext.
                        finish();
                        App.openActivity(mContext, WeChatLoginActivity.class);


                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On a server error or a connection failure the user stays on the lock
                        // screen and sees a toast.
                        toastFailure("重置密码失败");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toastFailure("~连接服务器失败~");
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call returns.
        ButterKnife.bind(this);
    }

    /*
     * 不允许放回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back key-down is consumed; returning true stops the default finish, and every other
        // key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

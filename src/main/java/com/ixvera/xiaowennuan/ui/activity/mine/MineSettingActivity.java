/*
 * Builds the account settings screen. On init it shows the local cache size, then posts one
 * request that returns every account setting and paints the labels, switch icons and counters from
 * it, while also saving password and lock-screen state into App.mPreferenceProvider. Taps go
 * through one ButterKnife click handler. It either opens another screen with a Bundle, or flips a
 * switch at once and posts the new value through one of four request methods, whose onError
 * restores the previous state. The switch flags, mineSettingBean and the two status ints are
 * shared between the load callback and the click handler, and a REFRESHSETTING event reruns the
 * load.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivity;
import com.ixvera.xiaowennuan.ui.bean.mine.MineSettingBean;
import com.ixvera.xiaowennuan.utils.CleanDataUtils;
import com.ixvera.xiaowennuan.utils.LoginCheckUtils;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.ixvera.xiaowennuan.widget.pop.PopVip;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;

import java.io.IOException;

import okhttp3.Call;

/**
 * @Description 设置
 */
public class MineSettingActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.tv_existLogin)
    TextView mTvExistLogin;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.iv_online_state)
    ImageView mIvOnlineState;
    @BindView(R.id.tv_online_state)
    TextView mTvOnlineState;
    @BindView(R.id.rly_mine_state)
    RelativeLayout rly_mine_state;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.iv_arrow01)
    ImageView mIvArrow01;
    @BindView(R.id.iv_arrow02)
    ImageView mIvArrow02;
    @BindView(R.id.iv_arrow03)
    ImageView mIvArrow03;
    @BindView(R.id.tv_blacklist)
    TextView mTvBlacklist;
    @BindView(R.id.tv_cloaking)
    TextView mTvCloaking;
    @BindView(R.id.iv_close_info)
    ImageView mIvCloseInfo;
    @BindView(R.id.iv_message_notification)
    ImageView mIvMessageNotification;
    @BindView(R.id.iv_mine_stealth_access)
    ImageView mIvMineStealthAccess;
    @BindView(R.id.iv_online_remind)
    ImageView mIvOnlineRemind;
    @BindView(R.id.tv_is_show_location)
    TextView mTvIsShowLocation;
    @BindView(R.id.rly_show_location)
    RelativeLayout rlyShowLocation;
    /**
     * Each switch flag is true exactly when its icon shows switch_on_icon; getData sets the flags
     * from the server, and onClick and the request error callbacks keep each flag and its icon in
     * step.
     */
    private boolean isCloseData = false;
    private boolean ismeesage = false;
    private boolean isInvisibile = false;
    private boolean isOnlineTips = false;
    /**
     * Written by getData from preferences, but onClick declares its own local userType and never
     * reads this field.
     */
    private int userType;
    /**
     * Null until the first successful load with a parsable body; the lock-screen row ignores taps
     * while it is null.
     */
    private MineSettingBean mineSettingBean;
    /**
     * Last is_online and is_position values from the server, 0 before any load finishes; onClick
     * forwards them to MineStateSettingActivity.
     */
    private int online_status = 0;
    private int location_status = 0;
    @BindView(R.id.rl_blacklist)
    RelativeLayout rl_blacklist;//个人黑名单
    @BindView(R.id.rl_locakepass)
    RelativeLayout rl_locakepass;// 锁屏密码设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field and wires the @OnClick handler for this
        // activity; any view field read before this call is still null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initTitlebar();
    }

    private void initTitlebar() {
        mTitleBar.setTitle("设置");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // If getTotalCacheSize throws, the exception is only printed and the label keeps its
        // layout text, so a failure here does not stop getData below from running.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(mContext);
            mTvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the size label clears the cache the same way as the retry_cache row in onClick,
        // then rereads the size so the label shows what remains after clearing.
        mTvCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CleanDataUtils.clearAllCache(mContext);
                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(mContext);
                    mTvCache.setText(totalCacheSize);
                    ToastUtils.showToastSuccess(mContext, "清除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getData();

    }

    @BindView(R.id.rl_change_pass)
    RelativeLayout rlChangePass;//设置密码
    @BindView(R.id.retry_cache)
    RelativeLayout retryCache;
    @BindView(R.id.rl_close_info)
    RelativeLayout rlCloseInfo;
    @BindView(R.id.rl_online_notice)
    RelativeLayout rlOnlineNotice;
    @BindView(R.id.rl_other_blacklist)
    RelativeLayout rlOtherBlacklist;
    @BindView(R.id.rl_yinshen_fangwen)
    RelativeLayout rlYinshenFangwen;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.view02)
    View view02;
    @BindView(R.id.view03)
    View view03;
    @BindView(R.id.view04)
    View view04;

    /**
     * Posts to SETTING_PARAM with no parameters and, on success, copies each setting into the
     * views, flags and preferences. A null bean from parsing leaves the screen and preferences
     * unchanged; onError and onFailure only show a toast.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SETTING_PARAM).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                mineSettingBean = JSONUtils.jsonString2Bean(result, MineSettingBean.class);
                if (mineSettingBean != null) {
                    // Only 0 and 1 are mapped; any other is_online value leaves the label as it
                    // was. The same holds for is_position just below.
                    if (mineSettingBean.getIs_online() == 0) {
                        mTvOnlineState.setText("隐身");
                    } else if (mineSettingBean.getIs_online() == 1) {
                        mTvOnlineState.setText("在线");
                    }
                    if (mineSettingBean.getIs_position() == 0) {
                        mTvIsShowLocation.setText("隐藏");
                    } else if (mineSettingBean.getIs_position() == 1) {
                        mTvIsShowLocation.setText("显示");
                    }
                    // The close-info switch is inverted against the server field: is_data 1 shows
                    // the switch off and any other value shows it on, which is why onClick posts 1
                    // when the user turns it off.
                    if (mineSettingBean.getIs_data() == 1) {
                        mIvCloseInfo.setImageResource(R.mipmap.switch_off_icon);
                        isCloseData = false;
                    } else {
                        isCloseData = true;
                        mIvCloseInfo.setImageResource(R.mipmap.switch_on_icon);
                    }
                    // is_message is inverted too: 0 means notifications on. The is_invisible and
                    // is_reminder checks below are direct, with any nonzero value meaning on.
                    if (mineSettingBean.getIs_message() == 0) {
                        ismeesage = true;
                        mIvMessageNotification.setImageResource(R.mipmap.switch_on_icon);
                    } else {
                        mIvMessageNotification.setImageResource(R.mipmap.switch_off_icon);
                        ismeesage = false;
                    }
                    if (mineSettingBean.getIs_invisible() == 0) {
                        isInvisibile = false;
                        mIvMineStealthAccess.setImageResource(R.mipmap.switch_off_icon);
                    } else {
                        isInvisibile = true;
                        mIvMineStealthAccess.setImageResource(R.mipmap.switch_on_icon);
                    }
                    if (mineSettingBean.getIs_reminder() == 0) {
                        isOnlineTips = false;
                        mIvOnlineRemind.setImageResource(R.mipmap.switch_off_icon);
                    } else {
                        isOnlineTips = true;
                        mIvOnlineRemind.setImageResource(R.mipmap.switch_on_icon);
                    }
                    // Stores "1" when no pay password came back and "2" when one did; the
                    // rl_change_pass branch in onClick compares with "2" to pick between changing
                    // an existing password and creating a new one.
                    if (StringUtils.isNullOrEmpty(mineSettingBean.getPaypass())) {
                        //判断用户是否设置支付密码
                        App.mPreferenceProvider.setIsPassword("1");
                    } else {
                        //即：已经设置支付密码
                        App.mPreferenceProvider.setIsPassword("2");
                    }
                    //0:或者不存在这个字段 表示没有设置锁屏密码; 锁屏开关关闭(is_lock 0)时也不锁屏
                    if (mineSettingBean.getIs_lock() == 1 && !StringUtils.isNullOrEmpty(mineSettingBean.getScreen()) && !mineSettingBean.getScreen().equals("0")) {
                        // Lock status "1" needs all three: is_lock equal to 1, a non-empty screen
                        // value, and a screen value other than "0". For example, is_lock 1 with
                        // screen "0" stores "0", and so does is_lock 0 with any screen value.
                        App.mPreferenceProvider.setLockPassStatus("1");
                    } else {
                        App.mPreferenceProvider.setLockPassStatus("0");
                    }
                    // Prefixing "" turns each count into a String, so setText shows it as text; an
                    // int argument would make setText treat the value as a resource id.
                    mTvBlacklist.setText("" + mineSettingBean.getBlock_number());
                    mTvCloaking.setText("" + mineSettingBean.getInvisible_number());
                    online_status = mineSettingBean.getIs_online();
                    location_status = mineSettingBean.getIs_position();
                    // Unlike the lock status above, the screen value is stored as text without any
                    // check, so it is written even when the lock status was set to "0".
                    App.mPreferenceProvider.setLockPass("" + mineSettingBean.getScreen());

                    userType = App.mPreferenceProvider.getUserType();
                    // These rows and dividers become visible only after a successful load with a
                    // non-null bean; after an error or failure they keep whatever visibility the
                    // layout gives them.
                    rlOtherBlacklist.setVisibility(View.VISIBLE);
                    rlYinshenFangwen.setVisibility(View.VISIBLE);
                    rlCloseInfo.setVisibility(View.VISIBLE);
                    rlOnlineNotice.setVisibility(View.VISIBLE);
                    view01.setVisibility(View.VISIBLE);
                    view02.setVisibility(View.VISIBLE);
                    view03.setVisibility(View.VISIBLE);
                    view04.setVisibility(View.VISIBLE);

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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    /**
     * One handler for every bound row and switch. On each tap it rereads the user type from
     * preferences into a local that hides the field. Rows gated on that value show PopVip and
     * return when it is 0, before any flag, icon or request changes. The lock screen, logout,
     * message notification, cache and password rows skip that check.
     */
    @OnClick({R.id.iv_close_info, R.id.tv_existLogin, R.id.retry_cache, R.id.rly_mine_state, R.id.rly_show_location,
            R.id.iv_online_remind, R.id.iv_mine_stealth_access, R.id.iv_message_notification,
            R.id.rl_blacklist, R.id.rl_other_blacklist, R.id.rl_locakepass, R.id.rl_change_pass})
    public void onClick(View view) {
        int userType = App.mPreferenceProvider.getUserType();
        switch (view.getId()) {
            case R.id.rl_blacklist://黑名单列表
                if (userType == 0) {
                    new PopVip(this).showPopupWindow();
                    return;
                }
                Bundle bundle = new Bundle();
                // ConcernBlacklistActivity gets type 1 here and type 2 from the rl_other_blacklist
                // branch below, so one screen serves both lists.
                bundle.putInt("type", 1);
                App.openActivity(mContext, ConcernBlacklistActivity.class, bundle);
                break;
            case R.id.rl_locakepass://锁屏密码设置
                // 设置数据尚未加载
                if (mineSettingBean == null) {
                    return;
                }
                Bundle bundle3 = new Bundle();
                // Passes the lock flag and screen value from the last load, so the lock screen
                // page starts from the server state that getData also stored in preferences.
                bundle3.putInt("is_lock", mineSettingBean.getIs_lock());
                bundle3.putString("screenpass", "" + mineSettingBean.getScreen());
                App.openActivity(mContext, PasswordLockScreenActivity.class, bundle3);
                break;
            case R.id.rl_other_blacklist://他人拉黑我的
                if (userType == 0) {
                    new PopVip(this).showPopupWindow();
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                App.openActivity(mContext, ConcernBlacklistActivity.class, bundle2);
                break;
            case R.id.rly_mine_state: //在线设置
                if (userType == 0) {
                    new PopVip(this).showPopupWindow();
                    return;
                }
                // MineStateSettingActivity serves both online state (type 1 with online_status)
                // and location display (type 2 with location_status); the values come from the
                // last load and are 0 if none has finished.
                Bundle bundle_state = new Bundle();
                bundle_state.putInt("type", 1);
                bundle_state.putInt("online_status", online_status);
                App.openActivity(mContext, MineStateSettingActivity.class, bundle_state);
                break;
            case R.id.rly_show_location://地理位置显示设置
                if (userType == 0) {
                    new PopVip(this).showPopupWindow();
                    return;
                }
                Bundle bundle_location = new Bundle();
                bundle_location.putInt("type", 2);
                bundle_location.putInt("location_status", location_status);
                App.openActivity(mContext, MineStateSettingActivity.class, bundle_location);
                break;
            //退出登录
            case R.id.tv_existLogin:
                // logout runs only from the positive button; the negative button gets a null
                // listener, so cancelling just closes the dialog.
                new AlertDialog(mContext).builder().setGone().setTitle("温馨提示").setMsg("确定要退出登录吗？").setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                }).show();
                break;

            case R.id.iv_close_info://关闭信息不被查看
                if (userType == 0) {
                    new PopVip(this).showPopupWindow();
                    return;
                }
                // Turning the switch on posts 0 and turning it off posts 1, matching getData,
                // where is_data 1 shows it off. The flag and icon change before the request, and
                // settingStealth's onError puts them back.
                if (isCloseData) {
                    isCloseData = false;
                    mIvCloseInfo.setImageResource(R.mipmap.switch_off_icon);
                    settingStealth(1);
                } else {
                    isCloseData = true;
                    mIvCloseInfo.setImageResource(R.mipmap.switch_on_icon);
                    settingStealth(0);
                }
                break;

            case R.id.iv_message_notification:
                // Tapping to turn the switch on posts status 0 and turning it off posts 1, matching
                // how getData reads is_message (0 means on).
                if (ismeesage) {
                    ismeesage = false;
                    mIvMessageNotification.setImageResource(R.mipmap.switch_off_icon);
                    settingMessageNotify(1);
                } else {
                    ismeesage = true;
                    mIvMessageNotification.setImageResource(R.mipmap.switch_on_icon);
                    settingMessageNotify(0);
                }
                break;
            case R.id.iv_mine_stealth_access://隐身访问
                if (userType == 0) {
                    new PopVip(this).showPopupWindow();
                    return;
                }
                if (userType == 0) {
                    new PopVip(this).showPopupWindow();
                    return;
                }
                // The flag and icon flip before the request is sent. A server error in
                // settingIsInvise flips them back.
                if (isInvisibile) {
                    isInvisibile = false;
                    mIvMineStealthAccess.setImageResource(R.mipmap.switch_off_icon);
                    settingIsInvise(0);
                } else {
                    isInvisibile = true;
                    mIvMineStealthAccess.setImageResource(R.mipmap.switch_on_icon);
                    settingIsInvise(1);
                }
                break;

            case R.id.iv_online_remind://上线提示
                if (userType == 0) {
                    new PopVip(this).showPopupWindow();
                    return;
                }
                // The flag and icon flip before the request is sent. A server error changes them
                // back.
                if (isOnlineTips) {
                    isOnlineTips = false;
                    mIvOnlineRemind.setImageResource(R.mipmap.switch_off_icon);
                    settingOnlineRemind(0);
                } else {
                    isOnlineTips = true;
                    settingOnlineRemind(1);
                    mIvOnlineRemind.setImageResource(R.mipmap.switch_on_icon);
                }
                break;
            case R.id.retry_cache:
                //清除缓存
                try {
                    CleanDataUtils.clearAllCache(mContext);
                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(mContext);
                    mTvCache.setText(totalCacheSize);
                    ToastUtils.showToastSuccess(mContext, "清除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_change_pass:
                //判断用户是否设置了支付密码
                if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                    //用户设置了支付密码，直接进入更换支付密码的页面
                    App.openActivity(mContext, ChangePasswordActivity.class);
                } else {
                    //用户暂时未设置密码，需要设置新的支付密码
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("settingpass", "settingpass");
                    App.openActivity(mContext, ChangePassconfirmActivity.class, bundle1);
                }
                break;
        }
    }

    /**
     * 设置在线提示
     */

    private void settingOnlineRemind(int status) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SETTINGONLINEREMIND).addParam("status", status).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                toastSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
                // Example: turning the reminder off sends 0, so on error 0 == 0 gives true and the
                // switch shows on again; sending 1 gives false and the off icon.
                isOnlineTips = status == 0;
                mIvOnlineRemind.setImageResource(isOnlineTips ? R.mipmap.switch_on_icon : R.mipmap.switch_off_icon);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * 关闭信息查看
     */

    private void settingStealth(int status) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CLOSEINFODATA).addParam("status", status).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                toastSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
                // A sent 1 means the user had turned the switch off, so 1 == 1 restores
                // isCloseData to true and the on icon; a sent 0 restores false and the off icon.
                isCloseData = status == 1;
                mIvCloseInfo.setImageResource(isCloseData ? R.mipmap.switch_on_icon : R.mipmap.switch_off_icon);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * Posts invisible access, 1 for on and 0 for off, with a loading dialog shown until any
     * callback runs; like the reminder, the server value is not inverted.
     */
    private void settingIsInvise(int status) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ISVIVISBLE).addParam("status", status).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                toastSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
                // A sent 0 means the switch was turned off, so the error path sets the flag back
                // to true and shows the on icon.
                isInvisibile = status == 0;
                mIvMineStealthAccess.setImageResource(isInvisibile ? R.mipmap.switch_on_icon : R.mipmap.switch_off_icon);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * Posts the message switch with the status chosen in onClick. onError shows the message and
     * flips the switch back.
     */
    private void settingMessageNotify(int status) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEESSAGENOTIFY).addParam("status", status).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                toastSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
                // A sent 1 means notifications were switched off, because is_message 0 is on, so 1
                // == 1 restores the on state; a sent 0 restores off.
                ismeesage = status == 1;
                mIvMessageNotification.setImageResource(ismeesage ? R.mipmap.switch_on_icon : R.mipmap.switch_off_icon);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * Clears stored user data through LoginCheckUtils and then opens the WeChat login screen; this
     * method does not call finish on the activity itself.
     */
    private void logout() {
        LoginCheckUtils.clearUserInfo(mContext);
        App.openActivity(mContext, WeChatLoginActivity.class);
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        // Every event first goes to BaseActivity. Only REFRESHSETTING triggers a full reload
        // through getData, which repaints all switches and rewrites the password and lock values
        // in preferences.
        if (event.getType() == HandlerCode.REFRESHSETTING) {
            getData();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}

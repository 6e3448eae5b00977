/*
 * Collects a new user's profile (nickname, gender, birth date, height, weight and an optional
 * invite code) and submits it with the intent's "open_id" and the push registration id. It then
 * logs the returned user into the EMClient chat service and opens MainActivity. initData reads
 * open_id and defaults gender to the man box, the date picker fills timeStamp, and sava validates
 * the fields, shows a loading dialog and posts the form. The server's UserBean flows into
 * logInHuanXIn, whose success path stores the user and navigates away. The request's success,
 * error and failure paths and both chat-login outcomes each dismiss the dialog on the UI thread.
 */
package com.ixvera.xiaowennuan.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.login.UserBean;
import com.ixvera.xiaowennuan.utils.CommentUtils;
import com.ixvera.xiaowennuan.utils.DateUtils;
import com.ixvera.xiaowennuan.utils.LocationUtils;
import com.ixvera.xiaowennuan.utils.UserUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * Listens to both gender checkboxes itself, so onCheckedChanged can keep them mutually exclusive.
 */
public class CompleteInformationctivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.et_info_nick)
    EditText   etInfoNick;
    @BindView(R.id.cb_info_man)
    CheckBox   cbInfoMan;
    @BindView(R.id.cb_info_women)
    CheckBox   cbInfoWomen;
    @BindView(R.id.tv_info_age)
    TextView   tvInfoAge;
    @BindView(R.id.et_info_height)
    EditText   etInfoHeight;
    @BindView(R.id.et_info_weight)
    EditText   etInfoWeight;
    @BindView(R.id.ll_save_info)
    RelativeLayout llSaveInfo;
    @BindView(R.id.iv_info_back)
    ImageView  ivInfoBack;
    @BindView(R.id.et_info_code)
    EditText   etInfoCode;
    @BindView(R.id.rl_rootview)
    RelativeLayout rlRootview;
    /**
     * Gender value sent to the server: "1" for the man box and "0" for the women box. It starts as
     * "1" in initListner.
     */
    private String sex;
    /**
     * Birth date as returned by DateUtils.date2TimeStamp for the picked day. It stays null until a
     * date is chosen, and sava treats that as a missing age.
     */
    private String timeStamp;

    /**
     * Taken from the launching intent and posted as "openid".
     */
    private String open_id;
    /**
     * Assigned only in getLatAndLng, from the first geocoder match.
     */
    private double latitude;
    private double longitude;
    private String invite_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // CompleteInformationctivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_informationctivity;
    }

    @Override
    protected void initData() {
        open_id = getIntent().getStringExtra("open_id");
        this.initListner();
    }

    /**
     * The listeners are attached first, so the setChecked calls below also pass through
     * onCheckedChanged whenever they change a box's state.
     */
    private void initListner() {
        cbInfoMan.setOnCheckedChangeListener(this);
        cbInfoWomen.setOnCheckedChangeListener(this);
        sex = "1";
        cbInfoMan.setChecked(true);
        cbInfoWomen.setChecked(false);
    }

    /**
     * Dispatches on view id: the date field opens the picker, the save button submits, and the
     * back arrow closes the screen.
     */
    @OnClick({R.id.tv_info_age, R.id.ll_save_info, R.id.iv_info_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_info_age:
                this.showTimePiker();
                break;
            case R.id.ll_save_info:
                this.sava();
                break;
            case R.id.iv_info_back:
                finish();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void showTimePiker() {
        // Only the year, month and day columns are shown. The picker is attached to rlRootview
        // rather than shown as a dialog, and tapping outside it does not dismiss it.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("tags", date + "");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
                // The same Date is formatted twice: "yyyy-MM-dd" feeds DateUtils.date2TimeStamp,
                // and the Chinese year-month-day pattern is used for display, so the label and the
                // submitted value describe the same day.
                String format = sdf.format(date);
                String sf = sdf1.format(date);
                tvInfoAge.setText(sf);
                //获取时间戳进行提交
                timeStamp = DateUtils.date2TimeStamp(format, "yyyy-MM-dd");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setCancelColor(Color.parseColor("#666666"))  //设置取消按钮颜色
                .setSubmitColor(Color.parseColor("#FCD321"))   //设置确定按钮颜色
                .setSubCalSize(14)
                .setTitleSize(16)   //设置标题文本的大小
                .setOutSideCancelable(false)
                .isCyclic(false) //是否循环 false
                .isCenterLabel(false)
                .setDividerColor(Color.YELLOW) //分割线颜色
                .setLineSpacingMultiplier(2.5f) //设置行间距
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setDecorView(rlRootview)
                .isDialog(false)
                .build();
        // A new picker is built on every tap of the date field.
        pvTime.show();
    }

    /**
     * Checks the fields in the order nickname, birth date, height and weight, then gender, and
     * stops with a toast at the first empty one. Only then does it show the loading dialog and
     * post. Height and weight are sent as the typed text, and the invite code is sent even when it
     * is empty.
     */
    private void sava() {
        String nick = etInfoNick.getText().toString();
        String height = etInfoHeight.getText().toString();
        String weight = etInfoWeight.getText().toString();

        if (StringUtils.isEmpty(nick)) {
            ToastUtils.showToastFailure(mContext, "请输入昵称");
            return;
        }
        if (StringUtils.isEmpty(timeStamp)) {
            ToastUtils.showToastFailure(mContext, "请输入年龄");
            return;
        }
        if (StringUtils.isEmpty(height)) {
            ToastUtils.showToastFailure(mContext, "请输入身高");
            return;
        }
        if (StringUtils.isEmpty(weight)) {
            ToastUtils.showToastFailure(mContext, "请输入体重");
            return;
        }
        if (StringUtils.isEmpty(sex)) {
            ToastUtils.showToastFailure(mContext, "请选择性别");
            return;
        }
        // Shown before the request and passed on to logInHuanXIn, so it stays up through the chat
        // login as well.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        String registrationID = JPushInterface.getRegistrationID(this);
        Location location = LocationUtils.getInstance(mContext).showLocation();
        if (location != null) {
            Log.e("测试的数据是:", "" + location.getLatitude());
            Log.e("测试的数据是LLL:", "" + location.getLongitude());
        }
        // Only shows toasts when location service is off or permission looks refused. The
        // submission below goes ahead either way.
        this.checkLocationPermission();

        // "type" is sent as the integer 1, and "age" carries timeStamp rather than an age in
        // years.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.IMPROVEMENTOFPERSONALDATA)
                .addParam("user_nickname", nick)
                .addParam("gender", sex)
                .addParam("age", timeStamp)
                .addParam("register_id", registrationID)
                .addParam("height", height)
                .addParam("weight", weight)
                .addParam("openid", open_id)
                .addParam("type", 1)
                .addParam("invite_code", etInfoCode.getText().toString())
                .post().build().
                enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Parsed on the callback thread and then handed to the UI thread. A null
                        // bean dismisses the dialog without any message.
                        final UserBean userBean = JSONUtils.jsonString2Bean(data, UserBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (userBean == null) {
                                    iosLoadDialog.dismiss();
                                    return;
                                }
                                logInHuanXIn(userBean, iosLoadDialog);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Shows the server's message and closes the dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastFailure(mContext, msg);
                                iosLoadDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "连接服务器失败~");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iosLoadDialog.dismiss();
                            }
                        });
                    }
                });
    }


    /**
     * Geocodes a place name with a Chinese locale, asks for up to five matches and keeps the
     * first. If there is no match or an IOException occurs, the stored coordinates stay as they
     * were.
     */
    public void getLatAndLng(String city) {
        Geocoder gc = new Geocoder(this, Locale.CHINA);//地点解析器
        List<Address> addList;
        try {
            addList = gc.getFromLocationName(city, 5);
            if (addList.size() > 0) {
                Address ad = addList.get(0);
                latitude = ad.getLatitude();//纬度
                longitude = ad.getLongitude();//经度
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early with a toast when location service is disabled. Otherwise it checks the
     * fine-location op under two codes through CommentUtils.checkOp and shows a settings hint if
     * either check returns 1.
     */
    private void checkLocationPermission() {
        //首先判断是否打开定位服务
        if (!CommentUtils.isLocServiceEnable(this)) {
            this.toastFailure("请开启定位功能");
            return;
        }
        int ok = CommentUtils.checkOp(this, 2, "android:fine_location");
        int ok1 = CommentUtils.checkOp(this, 1, "android:fine_location");
        if (1 == ok || 1 == ok1) {
            this.toastFailure("定位权限被拒绝,请去设置");
        }
    }

    /**
     * Logs into EMClient with the name from UserUtil.getJMOrHXName. Each callback switches back to
     * the UI thread before it touches the dialog or starts an activity.
     */
    private void logInHuanXIn(UserBean data, final IosLoadDialog iosLoadDialog) {
        if (data == null) {
            iosLoadDialog.dismiss();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //登录环信
                EMClient.getInstance().login(UserUtil.getJMOrHXName(data), "123456", new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The group and conversation caches are loaded, and the previously
                                // stored user is cleared before the new UserBean is saved. The
                                // push nickname is read from App.mPreferenceProvider after that
                                // save. Finishing this activity means Back from MainActivity does
                                // not return to the form.
                                iosLoadDialog.dismiss();
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                LogUtils.e("main", "登录聊天服务器成功！");
                                UserUtil.clearStoredUserInfo(mContext);
                                UserUtil.saveData(data);
                                EMClient.getInstance().pushManager().updatePushNickname(App.mPreferenceProvider.getUserName());
                                Intent intent = new Intent(mContext, MainActivity.class);
                                startActivity(intent);
                                CompleteInformationctivity.this.finish();
                            }
                        });

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // The profile request has already succeeded at this point, but the user
                        // stays on this screen with a toast and can tap save again.
                        LogUtils.e("TAG", "登录聊天服务器失败！");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iosLoadDialog.dismiss();
                                ToastUtils.showToastFailure(mContext, "登录聊天服务器失败！");
                            }
                        });
                    }
                });

            }
        });


    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the boxes exclusive. For example, checking women unchecks man; man's listener then
        // sees isChecked false, so sex ends as "0". Unchecking a box by hand changes neither sex
        // nor the other box, so sex keeps the last checked value.
        switch (buttonView.getId()) {
            case R.id.cb_info_man:
                if (isChecked) {
                    cbInfoWomen.setChecked(!isChecked);
                    sex = "1";
                }
                break;
            case R.id.cb_info_women:
                if (isChecked) {
                    cbInfoMan.setChecked(!isChecked);
                    sex = "0";
                }
                break;
        }
    }

    private void logins(UserBean bean) {
    }
}

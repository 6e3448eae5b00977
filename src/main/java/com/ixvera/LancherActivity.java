/*
 * Splash screen that requests a batch of runtime permissions, then decides where the app goes
 * next. Once any permission is granted, the current location is posted to the server and a pooled
 * worker thread waits one second before routing. If the stored install flag is false, a WornPopup
 * is shown whose confirm button saves the flag and opens the next screen; otherwise the next
 * screen opens directly. Login state picks MainActivity or WeChatLoginActivity on both paths, and
 * the activity finishes once it has routed or once the popup closes.
 */
package com.ixvera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ixvera.commoncore.utils.ThreadPoolUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.OpenYinsiPopup;
import com.ixvera.xiaowennuan.popu.WornPopup;
import com.ixvera.xiaowennuan.ui.activity.login.WeChatLoginActivity;
import com.ixvera.xiaowennuan.utils.LocationUtils;
import com.ixvera.xiaowennuan.utils.LoginCheckUtils;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

public class LancherActivity extends Activity {
    private ImageView iv_view;
    WornPopup mWornPopup;
    private OpenYinsiPopup yinsiPopup;
    /**
     * Read once in onCreate from the stored preference; the worker thread later reads this copy
     * rather than the preference itself.
     */
    private boolean isFirstStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!isTaskRoot()) {
            // 应用已在运行时再次从桌面图标启动，直接结束当前Activity，回到已有的任务
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                // Only a plain launcher intent is dropped; any other intent arriving while the
                // task already exists falls through and shows the splash as usual.
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }

        }
        setContentView(R.layout.activity_lancher);
        iv_view = findViewById(R.id.iv_view);

        isFirstStart = App.mPreferenceProvider.getIsFirstInstall();
        // Below API 23 no request is made, so the result handler is called directly with a
        // granted result.
        if (Build.VERSION.SDK_INT >= 23) {
            /**
             * 初始化权限组数据
             */
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, //写入SD卡权限
                            Manifest.permission.ACCESS_FINE_LOCATION,//定位
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CALL_PHONE,//打电话
                            Manifest.permission.CAMERA,//照相
                            Manifest.permission.READ_LOGS,//读取日志
                            Manifest.permission.GET_TASKS,//获取运行中的任务
                            Manifest.permission.READ_PHONE_STATE,//读取手机信息
                            Manifest.permission.RECORD_AUDIO,//麦克风
                            Manifest.permission.READ_EXTERNAL_STORAGE,//读取外部存储权限
                            Manifest.permission.SET_DEBUG_APP,//设置调试应用
                            Manifest.permission.READ_CONTACTS,//读取联系人
                            Manifest.permission.SYSTEM_ALERT_WINDOW,//系统弹窗
                            Manifest.permission.GET_ACCOUNTS,//账户管理
                            Manifest.permission.WRITE_APN_SETTINGS,//修改或检测apn设置
                            Manifest.permission.CALL_PHONE,//打电话
                    }
                    , 0);
        } else {
            onRequestPermissionsResult(0, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        }
    }

    /**
     * Takes the location from the LocationUtils helper and posts longitude and latitude to the
     * update endpoint; when no location is available nothing is sent. Server errors and successes
     * are ignored, and only a network failure shows a toast.
     */
    private void updateLocaction() {
        LocationUtils locationUtils = LocationUtils.getInstance(this);
        Location location = locationUtils.showLocation();
        if (location == null) {
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPDATELOCATION)
                .addParam("longitude", "" + location.getLongitude())
                .addParam("latitude", location.getLatitude())
                .post().build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String data, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showShortToast(LancherActivity.this, "连接服务器失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationUtils locationUtils = LocationUtils.getInstance(this);
        // LocationUtils is obtained through getInstance, as in updateLocaction, and its updates
        // listener is removed here when the splash is destroyed.
        locationUtils.removeLocationUpdatesListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        // The framework method only exists from API 23, so the direct call that onCreate makes
        // below that level skips it.
        if (Build.VERSION.SDK_INT >= 23) super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the one passed in onCreate; any other code is ignored.
        if (requestCode == 0) {
            // Storage write is refused on recent platform versions, so any granted permission
            // lets the launch go on; only an all-denied or empty result stops here.
            boolean granted = false;
            // For example, results {DENIED, GRANTED, DENIED} turn granted true at the second
            // element, while an empty array leaves it false.
            for (int result : grantResults) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                //同意
                updateLocaction();
                ThreadPoolUtils.newInstance().execute(new Runnable() {
                    public void run() {
                        try {
                            // The stored sign is cleared on the worker thread before routing.
                            App.mPreferenceProvider.setSign("");
                            // Keeps the splash visible for about one second; an interrupt skips
                            // routing entirely and leaves the activity open.
                            Thread.sleep(1000);
                            // A false flag leads to the popup, which is built on the UI thread
                            // through runOnUiThread. A true flag opens the next screen from this
                            // worker thread and finishes straight away.
                            if (!isFirstStart) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getData();
                                    }
                                });
                            } else {
                                if (LoginCheckUtils.checkUserIsLogin()){
                                    App.openActivity(LancherActivity.this, MainActivity.class);
                                }else {
                                    App.openActivity(LancherActivity.this, WeChatLoginActivity.class);
                                }
                                finish();
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // With every permission denied the activity stays on the splash screen with no retry
                // or navigation.
                Toast.makeText(this, "拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds the popup. Its submit saves the install flag, then opens the main screen if the user
     * is logged in and the WeChat login screen otherwise; cancel only closes it. Either way the
     * dismiss listener finishes this activity, so cancel leaves without opening another screen.
     */
    private void getData() {
        mWornPopup = new WornPopup(this, new WornPopup.OnWornCallback() {
            @Override
            public void submit() {
                App.mPreferenceProvider.setIsFirstInstall();
                if (LoginCheckUtils.checkUserIsLogin()){
                    Intent intent = new Intent(App.mContext, MainActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(App.mContext, WeChatLoginActivity.class);
                    startActivity(intent);
                }
                mWornPopup.dismiss();
            }

            @Override
            public void cancel() {
                mWornPopup.dismiss();
            }
        });
        mWornPopup.setTitle("");
        // iv_view serves only as the anchor for showing the popup centered in the window.
        mWornPopup.showAtLocation(iv_view, Gravity.CENTER, 0, 0);
        mWornPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }
}

/*
 * One screen with two rows serves two settings, chosen by the "type" extra: 1 for online or
 * invisible status, 2 for showing or hiding location. initData relabels the rows and places the
 * tick from the matching status extra. A row tap moves the tick at once and posts the chosen
 * status to the matching endpoint; on success the stored status is updated and a REFRESHSETTING
 * event is posted through EventBusUtils, and on a server error the tick goes back to match the
 * stored status. With any other type the labels keep their layout text and taps only move the
 * tick.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;

import java.io.IOException;

import okhttp3.Call;

/***
 *  隐身/显示设置页面
 */


public class MineStateSettingActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;

    @BindView(R.id.iv_online)
    ImageView mIvOnline;

    @BindView(R.id.rl_onlie)
    RelativeLayout mRlOnlie;
    @BindView(R.id.iv_yinshen)
    ImageView mIvYinshen;
    @BindView(R.id.rl_yinshen)
    RelativeLayout mRlYinshen;

    @BindView(R.id.tv_online)
    TextView mTvOnline;
    @BindView(R.id.tv_cloaking)
    TextView mTvCloaking;

    /**
     * Any value other than 1 or 2 leaves both rows without a request behind them.
     */
    private int type ;//  1 隐身设置，2 显示设置
    /**
     * Starts from the extra and changes only when the server accepts a new value, so onError can
     * rebuild the tick from it.
     */
    private int online_status;// 隐身状态：0 隐身，1在线
    /**
     * Same role as online_status for the location setting; the two are never both used on one
     * screen.
     */
    private int location_status;// 1 显示，0 隐藏
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_state_setting;
    }


    @Override
    protected void initData() {
        // A missing extra gives 0, which matches neither branch below.
        type = getIntent().getIntExtra("type",0);
        if(type==1){
            mTvOnline.setText("在线");
            mTvCloaking.setText("隐身");
            // A missing extra reads as 0, so the invisible row gets the tick.
            online_status = getIntent().getIntExtra("online_status",0);
            if(online_status ==1){
                // Exactly one of the two tick images is visible; every branch here and in onClick
                // keeps that pairing.
                mIvOnline.setVisibility(View.VISIBLE);
                mIvYinshen.setVisibility(View.GONE);
            }else {
                mIvOnline.setVisibility(View.GONE);
                mIvYinshen.setVisibility(View.VISIBLE);
            }
        }else if(type==2){
            mTvOnline.setText("显示");
            mTvCloaking.setText("隐藏");
            // As above, a missing extra reads as 0 and the hidden row gets the tick.
            location_status = getIntent().getIntExtra("location_status",0);
            if(location_status ==1){
                mIvOnline.setVisibility(View.VISIBLE);
                mIvYinshen.setVisibility(View.GONE);
            }else {
                mIvOnline.setVisibility(View.GONE);
                mIvYinshen.setVisibility(View.VISIBLE);
            }
        }
        // The title bar is set up for every type, including ones the branches above skip.
        mTitleBar.setTitle("状态设置");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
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

    /**
     * Row rl_onlie always means the value 1 and rl_yinshen the value 0; type only picks which
     * endpoint receives it.
     */
    @OnClick({R.id.rl_onlie,R.id.rl_yinshen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_onlie: //在线/显示

                // The tick moves before the server answers; a server error moves it back.
                mIvOnline.setVisibility(View.VISIBLE);
                mIvYinshen.setVisibility(View.GONE);
                if (type == 1){ //隐身设置
                    settingOnlineStatus(1);
                }else if (type == 2){ //显示设置
                    settingLocation(1);
                }
                break;
            case R.id.rl_yinshen:// 隐身/隐藏

                mIvOnline.setVisibility(View.GONE);
                mIvYinshen.setVisibility(View.VISIBLE);
                if (type == 1){ //隐身设置
                    settingOnlineStatus(0);
                }else if (type == 2){ //显示设置
                    settingLocation(0);
                }
                break;
        }
    }

    /***
     *  1 显示，0 隐藏
     */
    private void settingLocation(int status) {
        // Each request gets its own loading dialog, and each of the three callbacks dismisses it.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SETTINGLOCATION)
                .addParam("status",status)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                iosLoadDialog.dismiss();
                // Stored only on success, so location_status stays the last value the server took.
                location_status = status;
                toastSuccess(msg);
                // Listeners for REFRESHSETTING elsewhere learn the setting has changed.
                EventBusUtils.post(new EventMessage<>(HandlerCode.REFRESHSETTING));
            }

            @Override
            public void onError(int code, String msg) {
                // A server error closes the dialog, shows the message and restores the tick.
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
                // Example: location_status is 1, the user taps the hidden row and the server
                // answers with an error; the tick goes back to the shown row.
                mIvOnline.setVisibility(location_status == 1 ? View.VISIBLE : View.GONE);
                mIvYinshen.setVisibility(location_status == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                // Only a message is shown here; the tick is not reset on this path.
                ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
            }
        });
    }

    /***
     *  设置用户的在线状态
     * param status  0  隐身，1  在线
     */
    private void settingOnlineStatus(int status) {
        // Mirrors settingLocation, but posts to ONLINESWITCH and tracks online_status.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ONLINESWITCH)
                .addParam("status",status)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                iosLoadDialog.dismiss();
                // online_status moves only once the server has accepted the change.
                online_status = status;
                toastSuccess(msg);
                EventBusUtils.post(new EventMessage<>(HandlerCode.REFRESHSETTING));
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
                // Example: online_status is 0, the user taps the online row and the server rejects
                // it; the tick returns to the invisible row.
                mIvOnline.setVisibility(online_status == 1 ? View.VISIBLE : View.GONE);
                mIvYinshen.setVisibility(online_status == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
            }
        });
    }

}

/*
 * Cancels an appointment with a typed reason. initData reads activity_id and status from the
 * intent and wires the title bar: the left icon closes the screen, and the right "提交" label checks
 * the trimmed reason before posting status, activity_id and reason. On success it posts an
 * APPPOINTREFREESH event through EventBusUtils so subscribed screens can react, then closes.
 * Errors and connection failures only show a toast and keep the screen open.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.StringUtils;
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

/**
 * 取消约会
 */
public class CanselAppointActivity extends BaseActivity {


    /**
     * Both ids are read as strings from the intent and passed to the request unchanged.
     */
    private String activity_id;
    private String status;
    @BindView(R.id.titleView)
    TitlebarView titleView;
    @BindView(R.id.et_reason)
    EditText etReason;

    @Override
    protected void initData() {
        activity_id = getIntent().getStringExtra("activity_id");
        status = getIntent().getStringExtra("status");
        titleView.setTitle("取消约会");
        titleView.setLeftIcon(R.mipmap.left_back_black);
        titleView.setRightTextColor(R.color.corlor_darck_yellow);
        titleView.setRightValue("提交");
        titleView.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                // Whitespace-only input counts as empty because the text is trimmed before the
                // check.
                if (StringUtils.isNullOrEmpty(etReason.getText().toString().trim())) {
                    toastFailure("请输入取消约会原因");
                } else {
                    canselApppint();

                }
            }
        });

        titleView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
    }

    private void canselApppint() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANSELAPPOINT)
                .addParam("status", status)
                .addParam("activity_id", activity_id)
                .addParam("reason", etReason.getText().toString().trim())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The event is posted before finish so subscribers are notified even
                        // though this screen closes.
                        EventBusUtils.post(new EventMessage(HandlerCode.APPPOINTREFREESH));
                        finish();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
                    }
                });

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cansel_appoint;
    }
}

/*
 * Shows the user's recharge history in a list. Each time the screen resumes, it posts to the
 * record endpoint, parses the reply into RechargeRecordBean items and installs a new adapter. When
 * the reply holds no items it switches to an empty-state layout. initData sets the title and makes
 * the back icon finish the activity. A loading dialog covers each request and is dismissed on
 * success, server error or connection failure.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.adapter.mine.RechargeRecorAdapter;
import com.ixvera.xiaowennuan.ui.bean.mine.RechargeRecordBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RechargeRecordActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.rv_recharge)
    RecyclerView mRvRecharge;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private RechargeRecordBean recordBean;
    private List<RechargeRecordBean> recordBeans;
    private RechargeRecorAdapter recorAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initData() {
        recordBeans=new ArrayList<>();

        mTitleBar.setTitle("充值记录");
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
     * Loading in onResume rather than once in initData refreshes the list whenever the user comes
     * back to this screen. Each call opens its own loading dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // The dialog is final so the anonymous callback below can dismiss it in whichever outcome
        // arrives.
        final IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHONGZHIJLU)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {

                    iosLoadDialog.dismiss();
                    // The adapter receives this freshly parsed list. A new adapter replaces the
                    // previous one on every load, so rows from an earlier load are not kept.
                    List<RechargeRecordBean> recordBeans = JSONUtils.jsonString2Beans(data, RechargeRecordBean.class);
                        mRvRecharge.setLayoutManager(new LinearLayoutManager(mContext));
                        recorAdapter=new RechargeRecorAdapter(R.layout.item_recharge_record_recv,recordBeans);
                        mRvRecharge.setHasFixedSize(true);
                        mRvRecharge.setAdapter(recorAdapter);

                        // With zero records the empty layout is shown and the RecyclerView hidden.
                        // With one or more records it is the reverse, so exactly one of the two is
                        // visible after each load.
                        if (recordBeans.size()==0){
                            llytNoData.setVisibility(View.VISIBLE);
                            mRvRecharge.setVisibility(View.GONE);
                        }else {
                            llytNoData.setVisibility(View.GONE);
                            mRvRecharge.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        // Both failure paths dismiss the dialog first so it never stays up. Server
                        // errors show the server's message; connection failures show fixed text.
                        iosLoadDialog.dismiss();
                        toastFailure(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        toastFailure("~连接服务器失败~");
                    }
                });
    }
}

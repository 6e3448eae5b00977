/*
 * Shows the system-notification list fetched from the server in a vertical RecyclerView, with an
 * empty-state panel when the list is empty. View fields are bound through ButterKnife, and
 * initData sets up the layout manager and title bar, then queues a GET request. Each successful
 * response replaces the backing list, builds a new adapter over it and registers an avatar-click
 * listener that opens the sender's profile. Server errors and connection failures only show toasts
 * and leave whatever the list showed before.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.adapter.meassge.ExclusiveCustomerServiceAdapter;
import com.ixvera.xiaowennuan.ui.bean.message.ExclusiveCustomerServiceBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExclusiveCustomerServiceActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitlebarView titleBar;
    @BindView(R.id.id_recycler)
    RecyclerView idRecycler;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Recreated on every successful response, so listeners set on an earlier instance do not carry
     * over.
     */
    private ExclusiveCustomerServiceAdapter serviceAdapter;
    /**
     * Backing list owned by this activity, shared with the adapter and cleared and refilled on
     * each response.
     */
    private List<ExclusiveCustomerServiceBean.DataBean> serviceBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exclusive_customer_service;
    }


    @Override
    protected void initData() {
        // The layout manager and the backing list must exist before the callback in onGetData adds
        // data.
        initRecycleview();
        onInitile();

        //请求服务器获取数据
        onGetData();
    }

    private void initRecycleview() {
        serviceBeans = new ArrayList<>();
        idRecycler.setLayoutManager(new LinearLayoutManager(mContext));
    }

    //请求服务器获取数据
    private void onGetData() {

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGELIST)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {

                        ExclusiveCustomerServiceBean serviceBean = JSONUtils.jsonString2Bean(response, ExclusiveCustomerServiceBean.class);
                        // An unparsable response returns silently and leaves the previous view
                        // state.
                        if (serviceBean == null) {
                            return;
                        }
                        // Empty data shows the no-data panel with its text and hides the list; the
                        // list is still reset below, so stale items are cleared.
                        if (serviceBean.getData().size() == 0) {
                            llytNoData.setVisibility(View.VISIBLE);
                            idRecycler.setVisibility(View.GONE);
                            tvNoData.setText("~暂无系统消息~");
                        } else {
                            llytNoData.setVisibility(View.GONE);
                            idRecycler.setVisibility(View.VISIBLE);
                        }
                        //加载数据展示
                        serviceBeans.clear();
                        serviceBeans.addAll(serviceBean.getData());
                        // item_kefu_recv is the row layout for every entry.
                        serviceAdapter = new ExclusiveCustomerServiceAdapter(R.layout.item_kefu_recv, serviceBeans);
                        idRecycler.setAdapter(serviceAdapter);
                        serviceAdapter.notifyDataSetChanged();
                        //设置监听
                        serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the item from the adapter's data, which is the
                                // serviceBeans list.
                                ExclusiveCustomerServiceBean.DataBean dataBean = (ExclusiveCustomerServiceBean.DataBean) adapter.getData().get(position);
                                switch (view.getId()) {
                                    // Only the avatar view reacts; other child clicks fall through
                                    // to default.
                                    case R.id.riv_imge01:
                                        //跳转到对方个人主页
                                        Bundle bundle = new Bundle();
                                        // The profile screen receives the sender id under
                                        // other_user_id.
                                        bundle.putString("other_user_id", dataBean.getForm_id());
                                        App.openActivity(mContext, OtherPartyActivity.class, bundle);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Shows the server's message as it is.
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
    }

    private void onInitile() {
        titleBar.setTitle("系统通知");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        // The left back icon closes the screen.
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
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
}

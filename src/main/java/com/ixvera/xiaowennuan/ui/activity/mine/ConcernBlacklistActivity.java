/*
 * Shows one of two lists, chosen by the type extra: 1 shows the blacklist and 2 the hidden-from
 * list. That choice fixes the title, which backing list is created, which adapter drives the
 * RecyclerView, and which endpoint onResume and deleteBlacklist call, so type must stay fixed
 * after initData. Each resume reloads the list. Tapping a row's cancel view posts that row's
 * from_id for removal and then reloads the same list. Each request opens its own loading dialog.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.adapter.mine.ConcernBlacklist02Adapter;
import com.ixvera.xiaowennuan.ui.adapter.mine.ConcernBlacklistAdapter;
import com.ixvera.xiaowennuan.ui.bean.mine.ConcernBlacklist02Bean;
import com.ixvera.xiaowennuan.ui.bean.mine.ConcernBlacklistBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ConcernBlacklistActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.rv_concern_blacklist)
    RecyclerView mRvConcernBlacklist;
    /**
     * Set once from the intent in initData; 1 selects the blacklist and 2 the hidden-from list.
     */
    private int type;
    /**
     * Only the adapter and list that match type are created; the other pair stays null.
     */
    private ConcernBlacklistAdapter blacklistAdapter;
    private ConcernBlacklist02Adapter hiddenFromAdapter;
    private List<ConcernBlacklistBean.DataBean> blacklistBeans;
    private ConcernBlacklist02Bean concernBlacklist02Bean;
    private List<ConcernBlacklist02Bean> hiddenFromBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern_blacklist;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            mTitleBar.setTitle("黑名单");
            // Refreshes clear and refill this same list object and then call notifyDataSetChanged;
            // they never replace it.
            blacklistBeans = new ArrayList<>();
        } else if (type == 2) {
            mTitleBar.setTitle("对其隐身名单");
            hiddenFromBeans = new ArrayList<>();
        }
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });

        // Both branches use the same row layout. They differ only in bean class and adapter class.
        if (type == 1) {
            mRvConcernBlacklist.setLayoutManager(new LinearLayoutManager(mContext));
            blacklistAdapter = new ConcernBlacklistAdapter(R.layout.item_concern_blacklist_recv, blacklistBeans);
            mRvConcernBlacklist.setAdapter(blacklistAdapter);

            blacklistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Blacklist rows are ConcernBlacklistBean.DataBean, the element type of the
                    // wrapper's data list that getData fills in.
                    ConcernBlacklistBean.DataBean item = (ConcernBlacklistBean.DataBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        // Only the cancel child starts a removal; any other child id falls through
                        // the switch and does nothing.
                        case R.id.tv_cansel:
                            if (item != null) {
                                deleteBlacklist(item.getFrom_id());
                            }
                            break;
                    }
                }
            });
        } else {
            mRvConcernBlacklist.setLayoutManager(new LinearLayoutManager(mContext));
            hiddenFromAdapter = new ConcernBlacklist02Adapter(R.layout.item_concern_blacklist_recv, hiddenFromBeans);
            mRvConcernBlacklist.setAdapter(hiddenFromAdapter);

            hiddenFromAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Hidden-from rows are ConcernBlacklist02Bean objects themselves, parsed
                    // straight from the response by getHiddenFromList.
                    ConcernBlacklist02Bean item = (ConcernBlacklist02Bean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_cansel:
                            if (item != null) {
                                // Both lists remove entries through the same endpoint, keyed by
                                // the row's from_id; only the reload after success depends on
                                // type.
                                deleteBlacklist(item.getFrom_id());
                            }
                            break;
                    }
                }
            });
        }

    }

    //    删除黑名单
    private void deleteBlacklist(int from_id) {
        // On success it reloads the list for the current type rather than removing the row
        // locally, so the rows shown come from the server. A server error closes the dialog with
        // no toast, while a network failure shows one.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETEBLACKLIST)
                .addParam("from_id", from_id)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                iosLoadDialog.dismiss();
                if (type == 1) {
                    getData();
                } else {
                    getHiddenFromList();
                }
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    @Override
    protected void onResume() {
        // Nothing is loaded in initData, so this call also performs the first load. Returning from
        // another screen reloads the list too.
        super.onResume();
        if (type == 1) {
            getData();
        } else {
            getHiddenFromList();
        }
    }

    //    隐身用户黑名单列表
    private void getHiddenFromList() {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        // INVISIBLEBLACKLIST shares BLACKLIST's path; type 2 asks for the hidden-from list
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INVISIBLEBLACKLIST)
                .addParam("type", 2)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                iosLoadDialog.dismiss();
                // A null parse result leaves the current rows untouched, while an empty list
                // clears them.
                List<ConcernBlacklist02Bean> beans = JSONUtils.jsonString2Beans(data, ConcernBlacklist02Bean.class);
                if (beans!=null){
                    hiddenFromBeans.clear();
                    hiddenFromBeans.addAll(beans);
                    hiddenFromAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    //  黑名单列表
    private void getData() {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        // Sends no parameters; the endpoint alone selects the blacklist.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.BLACKLIST)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Unlike getHiddenFromList, this response is a wrapper object whose data field
                // carries the list.
                ConcernBlacklistBean blacklistBean = JSONUtils.jsonString2Bean(data, ConcernBlacklistBean.class);
                if (blacklistBean != null) {
                    blacklistBeans.clear();
                    blacklistBeans.addAll(blacklistBean.getData());
                    blacklistAdapter.notifyDataSetChanged();
                }
                // In this callback the dialog closes only after the rows have been refreshed.
                iosLoadDialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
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
}

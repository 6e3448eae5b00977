/*
 * Shows a paged list of posts fetched from the server, with pull-to-refresh and load-more, and
 * lets the user open or delete each post. The shared page field drives every request. onResume,
 * pull-to-refresh and a successful delete reset it to the first page. Load-more advances it first,
 * then calls getData. The getData callback checks page to decide whether to replace or extend
 * myDynamicBeans, then notifies the adapter. When a request fails, onLoadFailed closes whichever
 * spinner is running and undoes the load-more step.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.adapter.mine.MyDynamicAdapter;
import com.ixvera.xiaowennuan.ui.adapter.mine.MyDynamicLikeMeAdapter;
import com.ixvera.xiaowennuan.ui.bean.mine.MyDynamicBean;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyDynamicActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.rv_dynamic)
    RecyclerView mRvDynamic;
    @BindView(R.id.sml_layout)
    SmartRefreshLayout smlLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private MyDynamicAdapter dynamicAdapter;
    /**
     * getData clears and refills this list in place and then notifies dynamicAdapter, which was
     * built on this same list object in initData.
     */
    private List<MyDynamicBean.DataBean> myDynamicBeans = new ArrayList<>();
    private MyDynamicLikeMeAdapter likeMeAdapter;
    /**
     * Page numbers start at Constants.PAGE_INIT. A response for the first page replaces the list; a
     * response for any higher page is appended.
     */
    private int page = Constants.PAGE_INIT;
    private AlertDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ButterKnife's generated
        // MyDynamicActivity_ViewBinding, so every field below is usable from here on.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    @Override
    protected void initData() {
        initTileBar();
        mRvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicAdapter = new MyDynamicAdapter(R.layout.item_my_dynamic, myDynamicBeans);
        mRvDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is myDynamicBeans.
                MyDynamicBean.DataBean userInfoBean = (MyDynamicBean.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Tapping a row opens the detail screen and passes the post id as a string
                    // under "action_id", which MyDynamicDetailActivity reads back with
                    // getStringExtra.
                    case R.id.ll_rootview:
                        Bundle bundle = new Bundle();
                        bundle.putString("action_id", "" + userInfoBean.getId());
                        App.openActivity(mContext, MyDynamicDetailActivity.class, bundle);
                        break;
                    // Only the dialog's positive button sends the delete; the negative button just
                    // closes the dialog.
                    case R.id.iv_delete:
                        myDialog = new AlertDialog(mContext).builder();
                        myDialog.setGone().setTitle("温馨提示")
                                .setMsg("确定要删除吗？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        canselActive(userInfoBean.getId());
                                    }
                                }).show();
                        break;
                }
            }
        });
    }

    /**
     * Posts the id to the delete endpoint. On success it reloads from the first page; on an error
     * or a network failure it shows a toast and leaves the list as it was.
     */
    private void canselActive(int id) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETETONGCHENG).addParam("action_id",id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Reloads from page 1 so the list is replaced rather than appended to.
                page = Constants.PAGE_INIT;
                getData();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext,msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
            }
        });
    }

    private void initTileBar() {
        mTitleBar.setTitle("我的动态");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // Pull-to-refresh always restarts from the first page, so the response replaces the whole
        // list.
        smlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = Constants.PAGE_INIT;
                getData();

            }
        });
        smlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so onSuccess sees a later page and appends.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the screen becomes visible again, including on first
        // start and after returning from the detail screen, where the post may have been deleted.
        page = Constants.PAGE_INIT;
        getData();
    }

    /**
     * The callback runs once per request and branches on the page value that was sent. For
     * example, a first-page reply with 0 items shows llytNoData and hides smlLayout. A page-3
     * reply with 0 items calls finishLoadMoreWithNoMoreData and leaves the list unchanged. A
     * page-3 reply with 5 items appends them.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MYDYNAMICSHOW)
                .addParam("page", page)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                MyDynamicBean dynamicBean = JSONUtils.jsonString2Bean(data, MyDynamicBean.class);
                if (dynamicBean != null) {
                    if (page==Constants.PAGE_INIT){
                        myDynamicBeans.clear();
                        myDynamicBeans.addAll(dynamicBean.getData());
                        smlLayout.finishRefresh();
                        // An empty first page hides the whole refresh layout and shows the no-data
                        // panel in its place.
                        if (dynamicBean.getData().size() == 0) {
                            llytNoData.setVisibility(View.VISIBLE);
                            smlLayout.setVisibility(View.GONE);
                        } else {
                            llytNoData.setVisibility(View.GONE);
                            smlLayout.setVisibility(View.VISIBLE);
                        }
                    }else if (dynamicBean.getData().size()==0){
                        // page stays at the number that came back empty; it is not stepped back
                        // here.
                        smlLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        myDynamicBeans.addAll(dynamicBean.getData());
                        smlLayout.finishLoadMore();
                    }
                    dynamicAdapter.notifyDataSetChanged();

                }
            }
            @Override
            public void onError(int code, String msg) {
                // Runs before the toast so the spinner stops and page is corrected whatever the
                // error.
                onLoadFailed();
                toastFailure(msg);
            }
            @Override
            public void onFailure(Call call, IOException e) {
                onLoadFailed();
                toastFailure("~连接服务器失败~");
            }
        });
    }

    /** Ends the refresh or load-more, and steps back the page that a load-more advanced. */
    private void onLoadFailed() {
        if (page > Constants.PAGE_INIT) {
            page--;
            smlLayout.finishLoadMore();
        } else {
            smlLayout.finishRefresh();
        }
    }

}

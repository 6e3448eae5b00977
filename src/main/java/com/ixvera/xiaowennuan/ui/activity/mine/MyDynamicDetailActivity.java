/*
 * Shows one post in detail, fetched by the "action_id" extra. The screen shows the author, time,
 * address and text, a horizontal strip of images, and the entries in getFrom, whose count goes in
 * mTvLikeMyNum. initData reads the id and calls onGetData once. Its success callback fills the
 * views and creates both adapters. Tapping an image opens a full-screen preview of the whole
 * strip. Tapping an entry opens that user's OtherPartyActivity, and the delete icon confirms
 * before canselActive, which closes the screen when the delete succeeds.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.adapter.mine.MyDynamicLikeMeAdapter;
import com.ixvera.xiaowennuan.ui.bean.mine.MyDynamicLikeMeBean;
import com.ixvera.xiaowennuan.ui.bean.mine.UserViewInfo;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.ImageLoader;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.VideoClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyDynamicDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitlebarView titleBar;
    @BindView(R.id.tv_like_my_num)
    TextView mTvLikeMyNum;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_imge)
    RecyclerView rvImge;
    @BindView(R.id.rv_like_me)
    RecyclerView mRvLikeMe;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.ll_rootview)
    LinearLayout llRootview;
    private MyDynamicLikeMeBean likeMeBean;
    private MyDynamicLikeMeAdapter likeMeAdapter;
    private List<MyDynamicLikeMeBean> dynamicLikeMeBeans = new ArrayList<>();
    private MyDynamicChildAdapter childAdapter;
    /**
     * Rebuilt from the strip's full image list on every image tap, so its indices match the
     * adapter positions passed to the preview.
     */
    ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private UserViewInfo userViewInfo;
    /**
     * Holds the id as received; the detail request sends it as is, and the delete fallback parses
     * it with Integer.parseInt.
     */
    private String action_id = "";
    private AlertDialog myDialog;

    private void initTileBar() {
        titleBar.setTitle("我的动态");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // Placeholder text shown in the no-data panel when getFrom is empty.
        tvNoData.setText("~暂无数据~");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        initTileBar();
        // Registers ImageLoader with the preview library, which the image taps in
        // MyDynamicChildAdapter use to open GPreviewBuilder.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        // getStringExtra returns null when the extra is absent; MyDynamicActivity always supplies
        // it as a string.
        action_id = getIntent().getStringExtra("action_id");
        onGetData();
    }

    /**
     * Posts action_id to the detail endpoint. On success it fills every view; on an error or a
     * failure it only shows a toast, so the views keep their layout defaults.
     */
    private void onGetData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DONGTAIXIANGQING)
                .addParam("action_id", action_id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                likeMeBean = JSONUtils.jsonString2Bean(data, MyDynamicLikeMeBean.class);
                if (likeMeBean != null) {
                    ImageUtils.getPic(likeMeBean.getHead_img(), rivHeader, mContext, R.mipmap.ic_default_shape);
                    tvNick.setText(likeMeBean.getUser_nickname());
                    tvContent.setText(likeMeBean.getContent());
                    tvAddress.setText(likeMeBean.getAddress());
                    tvTime.setText("" + likeMeBean.getTime());
                    // Each successful response makes new layout managers and adapters instead of
                    // updating existing ones.
                    rvImge.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    childAdapter = new MyDynamicChildAdapter(R.layout.item_image, likeMeBean.getImages());
                    rvImge.setAdapter(childAdapter);
                    // The count is turned into a String so that setText does not treat the int as
                    // a string resource id.
                    mTvLikeMyNum.setText(""+likeMeBean.getFrom().size());
                    mRvLikeMe.setLayoutManager(new LinearLayoutManager(mContext));
                    likeMeAdapter = new MyDynamicLikeMeAdapter(R.layout.item_like_me_recv, likeMeBean.getFrom());
                    mRvLikeMe.setAdapter(likeMeAdapter);
                    // An empty list hides the RecyclerView and shows the no-data panel, whose text
                    // was set in initTileBar.
                    if (likeMeBean.getFrom().size()==0){
                        llytNoData.setVisibility(View.VISIBLE);
                        mRvLikeMe.setVisibility(View.GONE);
                    }else {
                        llytNoData.setVisibility(View.GONE);
                        mRvLikeMe.setVisibility(View.VISIBLE);
                    }
                    likeMeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The adapter rows are FromBean items; the tapped row's user_id is
                            // passed on as "other_user_id".
                            List<MyDynamicLikeMeBean.FromBean> from = adapter.getData();
                            switch (view.getId()){
                                case R.id.rl_rootview:
                                    Bundle bundle = new Bundle();
                                    bundle.putString("other_user_id",from.get(position).getUser_id());
                                    App.openActivity(mContext, OtherPartyActivity.class,bundle);
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                toastFailure(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toastFailure("~连接服务器失败~");
            }
        });
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                myDialog = new AlertDialog(mContext).builder();
                myDialog.setGone().setTitle("温馨提示")
                        .setMsg("确定要删除吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the id from the most recent response stored in likeMeBean, or
                                // the id this screen was opened with before that response has come.
                                canselActive(likeMeBean != null ? likeMeBean.getId() : Integer.parseInt(action_id));
                            }
                        }).show();
                break;
        }
    }

    /**
     * Binds one image URL per cell. It is an inner class so its click handler can fill the
     * activity's mThumbViewInfoList and userViewInfo.
     */
    class MyDynamicChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyDynamicChildAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ImageUtils.getPic(item, helper.getView(R.id.iv_image), mContext, R.mipmap.ic_default_wide);
            // The position is captured when the cell is bound and becomes the preview's start
            // index. For example, tapping the third image opens the preview at index 2.
            int position = helper.getLayoutPosition();
            helper.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the list first so repeated taps do not pile up duplicates; then every
                    // URL in mData is wrapped in order.
                    mThumbViewInfoList.clear();
                    for (int i = 0; i < mData.size(); i++) {
                        userViewInfo = new UserViewInfo(mData.get(i));
                        mThumbViewInfoList.add(userViewInfo);
                    }

                    GPreviewBuilder.from((Activity) mContext)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setOnVideoPlayerListener(new VideoClickListener() {
                                @Override
                                public void onPlayerVideo(String path) {
                                }
                            })
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();

                }
            });
        }
    }

    /**
     * Posts the id to the delete endpoint and closes this screen on success; MyDynamicActivity
     * then reloads its first page in onResume. Errors only show a toast.
     */
    private void canselActive(int id) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETETONGCHENG).addParam("action_id",id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                finish();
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

}

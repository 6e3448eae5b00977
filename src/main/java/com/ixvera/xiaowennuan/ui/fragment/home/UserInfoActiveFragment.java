/*
 * Shows another user's activity posts in a vertical list, each with a four-column image grid whose
 * thumbnails open a full-screen numbered preview. initView sets the preview library's image loader
 * and reads the other user's id from the host activity's intent; onGetData posts that id and, on
 * success, replaces the list adapter with one over the parsed reply. Data is requested in initData
 * and again on every onResume and onPause. mThumbViewInfoList is shared by all rows and refilled
 * from the tapped grid just before a preview starts.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.home.UserInfoActiveBean;
import com.ixvera.xiaowennuan.ui.bean.mine.UserViewInfo;
import com.ixvera.xiaowennuan.widget.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserInfoActiveFragment extends LazyBaseFragments {

    @BindView(R.id.active_recycler)
    RecyclerView activeRecycler;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    private UserInfoActiveAdapter activeAdapter;


    /**
     * Read in initView and sent as user_id on every request.
     */
    private String other_user_id;
    //定义缩略图图片数据集合
    ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Reassigned for each row bound, so it refers to the grid of the most recently converted row.
     */
    private UserInfoChildActiveAdapter childActiveAdapter;

    public static UserInfoActiveFragment newInstance() {
        return new UserInfoActiveFragment();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_user_info_active,null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The preview library's loader is set here, before any thumbnail tap can start a preview.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        // Taken from the host activity's intent extra other_user_id; getStringExtra gives null
        // when that extra is absent.
        other_user_id = mContext.getIntent().getStringExtra("other_user_id");
    }

    private void onGetData() {

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.OTHERPARTYACTIVE)
                .addParam("user_id",other_user_id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                // The reply's data string becomes a bean list; an empty list switches to the
                // no-data view.
                List<UserInfoActiveBean> followBeanList = JSONUtils.jsonString2Beans(data, UserInfoActiveBean.class);
                if (followBeanList.size() == 0) {
                    llytNoData.setVisibility(View.VISIBLE);
                    activeRecycler.setVisibility(View.GONE);
                } else {
                    llytNoData.setVisibility(View.GONE);
                    activeRecycler.setVisibility(View.VISIBLE);
                }
                // A new layout manager and adapter are set on every successful reply, so each
                // refresh replaces the whole list rather than updating it.
                activeRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                activeAdapter = new UserInfoActiveAdapter(R.layout.item_userinfo_active_recv, followBeanList);
                activeRecycler.setAdapter(activeAdapter);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The toast is posted to the UI thread from this failure callback.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
            }

            // Server-reported errors are shown as a toast, and the list keeps whatever it showed before.
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }
        });
    }

    @Override
    public void initData() {
        onGetData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with onResume this requests the list on both sides of each pause and resume,
        // replacing the adapter every time.
        onGetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onGetData();
    }


    /**
     * 活动
     */
    private class UserInfoActiveAdapter extends BaseQuickAdapter<UserInfoActiveBean, BaseViewHolder> {

        public UserInfoActiveAdapter(int layoutResId, List<UserInfoActiveBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserInfoActiveBean item) {
            RecyclerView childRecycler = helper.getView(R.id.img_recyler);
            helper.setText(R.id.tv_look_movie, item.getTitle())
                    .setText(R.id.tv_time, item.getTime())
                    .setText(R.id.tv_location, item.getAddress())
                    .setText(R.id.tv_money, item.getCost())
                    .setText(R.id.tv_leixing, item.getExpect() + "");

            // Every bound row gets a fresh four-column grid and a new child adapter over
            // item.getImages().
            childRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));

            childActiveAdapter = new UserInfoChildActiveAdapter(R.layout.item_imge_show,item.getImages());
            childRecycler.setAdapter(childActiveAdapter);
            childActiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // URLs come from the tapped grid's own adapter, so the preview covers only
                    // this row's images and opens at the tapped position.
                    List<String> data = adapter.getData();
                    switch (view.getId()) {
                        case R.id.riv_img:
                            mThumbViewInfoList.clear();
                            for (int i = 0; i < data.size(); i++) {
                                UserViewInfo info = new UserViewInfo(data.get(i));
                                mThumbViewInfoList.add(info);
                            }
                            GPreviewBuilder.from((Activity) mContext)
                                    .setData(mThumbViewInfoList)
                                    .setCurrentIndex(position)
                                    .setSingleFling(true)//是否在黑屏区域点击返回
                                    .setDrag(false)//是否禁止拖拽
                                    .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                                    .start();
                            break;
                    }
                }
            });
            // Makes these two views report clicks through the row adapter's child-click listener.
            helper.addOnClickListener(R.id.rl_like);
            helper.addOnClickListener(R.id.rl_send_roles);



        }
    }
    private class UserInfoChildActiveAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public UserInfoChildActiveAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Loads the image URL into riv_img, passing ic_default_shape as the default picture.
            ImageUtils.getPic(item, (ImageView) helper.getView(R.id.riv_img), mContext, R.mipmap.ic_default_shape);
            // This registration is what lets the grid's child-click listener receive thumbnail
            // taps.
            helper.addOnClickListener(R.id.riv_img);

        }
    }
}

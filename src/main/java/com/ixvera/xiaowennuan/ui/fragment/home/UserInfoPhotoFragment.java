/*
 * Shows the other user's photos in a three-column grid, and opens a swipeable full-screen preview
 * when a photo is tapped. initView reads other_user_id from the host activity's intent. onGetData
 * posts that id with status 1 to NetUrlUtils.SHOWPICVIDEO, and initData, onResume and onPause each
 * call it. On success the reply is parsed into UserInfoPhotoBean items, the no-data layout or the
 * grid is made visible, and a new UserInfoPhotoAdapter is installed. A tap on an image rebuilds
 * mThumbViewInfoList from the adapter's data and passes it to GPreviewBuilder at the tapped
 * position.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixvera.xiaowennuan.ui.bean.home.UserInfoPhotoBean;
import com.ixvera.xiaowennuan.ui.bean.mine.UserViewInfo;
import com.ixvera.xiaowennuan.widget.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserInfoPhotoFragment extends LazyBaseFragments {
    /**
     * Takes no arguments. The user id comes from the activity intent, not from fragment arguments,
     * so the host activity has to carry the other_user_id extra.
     */
    public static UserInfoPhotoFragment newInstance() {
         return new UserInfoPhotoFragment();
    }

    @BindView(R.id.photo_recycler)
    RecyclerView photoRecycler;
    private UserInfoPhotoAdapter photoAdapter;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Reused across taps. It is cleared and refilled with one UserViewInfo per adapter item on
     * each tap, so the preview list matches the adapter's current data.
     */
    ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Set in initView and sent as user_id by every request in onGetData, so initView has to run
     * before the first load.
     */
    private String other_user_id;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView=inflater.inflate(R.layout.fragment_user_info_photo,null);
        return mRootView;    }

    @Override
    public void initView() {
        // Registers the loader that the preview screen uses to draw images. It has to be in place
        // before a tap starts GPreviewBuilder.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        other_user_id = mContext.getIntent().getStringExtra("other_user_id");
    }
    private  List<String> images=new ArrayList<>();

    private void onGetData(){
        // The video tab calls the same endpoint with status 2. The two tabs' requests differ only
        // in this parameter and in the bean type the reply is parsed into.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOWPICVIDEO)
                .addParam("user_id",other_user_id)
                .addParam("status",1)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<UserInfoPhotoBean> homeResponse = JSONUtils.jsonString2Beans(result, UserInfoPhotoBean.class);
                        // Zero items shows the no-data layout and hides the grid, and any other
                        // count does the reverse. The adapter below is installed in both cases.
                        if (homeResponse.size()==0){
                            llytNoData.setVisibility(View.VISIBLE);
                            photoRecycler.setVisibility(View.GONE);
                        }else {
                            llytNoData.setVisibility(View.GONE);
                            photoRecycler.setVisibility(View.VISIBLE);
                        }
                        // A new three-column layout manager and a new adapter replace the previous
                        // ones on every successful load. For example, seven photos fill rows of 3,
                        // 3 and 1.
                        photoRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));

                        photoAdapter = new UserInfoPhotoAdapter();
                        photoAdapter.setNewData(homeResponse);
                        photoRecycler.setAdapter(photoAdapter);
                        // This listener fires only for child views registered with
                        // addOnClickListener in convert, which here is just riv_img.
                        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                List<UserInfoPhotoBean> data = adapter.getData();
                                switch (view.getId()) {
                                    case R.id.riv_img:
                                        mThumbViewInfoList.clear();
                                        // Adds every item in the adapter, not just the tapped one,
                                        // so the preview can swipe across all loaded photos.
                                        for (int i = 0; i < data.size(); i++) {
                                            UserViewInfo viewInfo = new UserViewInfo(data.get(i).getImage());
                                            mThumbViewInfoList.add(viewInfo);
                                        }
                                        // setCurrentIndex(position) opens the viewer on the tapped
                                        // cell. Tapping the third image gives position 2, so the
                                        // preview starts at mThumbViewInfoList.get(2). The viewer
                                        // uses single fling, no drag and a numeric page indicator.
                                        GPreviewBuilder.from(mContext)
                                                .setData(mThumbViewInfoList)
                                                .setCurrentIndex(position)
                                                .setSingleFling(true)
                                                .setDrag(false)
                                                .setType(GPreviewBuilder.IndicatorType.Number)
                                                .start();

                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection failures post the toast to the UI thread. The grid and the
                        // no-data layout keep the state from the last successful load.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                            }
                        });
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        // Shows the server's message on the UI thread and leaves view visibility
                        // as it was, unlike the video tab's onError.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastFailure(mContext, msg);
                            }
                        });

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
        // Together with onResume, every pause and resume issues a fresh request and rebuilds the
        // adapter from the reply.
        onGetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onGetData();
    }
    /**
     * Binds each UserInfoPhotoBean to one grid cell inflated from item_imge_photo_video.
     */
    private class UserInfoPhotoAdapter extends BaseQuickAdapter<UserInfoPhotoBean, BaseViewHolder> {
        public UserInfoPhotoAdapter(){
            super(R.layout.item_imge_photo_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserInfoPhotoBean item) {
           RoundedImageView   rivImg=helper.getView(R.id.riv_img);
            // Loads item.getImage() into the rounded view, with ic_default_shape as the default
            // image. addOnClickListener then registers riv_img so its taps reach the child-click
            // listener set in onSuccess.
            ImageUtils.getPic(item.getImage(),rivImg,mContext,R.mipmap.ic_default_shape);
            helper.addOnClickListener(R.id.riv_img);
        }
    }


}

/*
 * Shows the other user's videos as a three-column grid of thumbnails, and each cell opens
 * VideoActivity with its video path when tapped. initView reads other_user_id from the host
 * activity's intent. onGetData posts that id with status 2 to NetUrlUtils.SHOWPICVIDEO, and
 * initData, onResume and onPause each call it. A successful reply is parsed into UserInfoVideoBean
 * items, then the grid or the no-data layout is made visible and a new UserInfViedeoAdapter is
 * built around the list. The adapter wires each cell's click itself instead of using a child-click
 * listener.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.mine.VideoActivity;
import com.ixvera.xiaowennuan.ui.bean.home.UserInfoVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserInfoVideoFragment extends LazyBaseFragments {
    public static UserInfoVideoFragment newInstance() {
         return new UserInfoVideoFragment();
    }
    @BindView(R.id.video_recycler)
    RecyclerView videoRecycler;
    /**
     * Holds the current adapter, which is replaced on every successful load.
     */
    private UserInfViedeoAdapter photoAdapter;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private String other_user_id;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView=inflater.inflate(R.layout.fragment_user_info_video,null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Has to run before onGetData, which sends this value as user_id.
        other_user_id = mContext.getIntent().getStringExtra("other_user_id");
    }
    private  List<String> images=new ArrayList<>();

    @Override
    public void initData() {
        onGetData();
    }
    private void onGetData(){
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOWPICVIDEO)
                .addParam("user_id",other_user_id)
                .addParam("status",2)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<UserInfoVideoBean> homeResponse = JSONUtils.jsonString2Beans(result, UserInfoVideoBean.class);
                        // A null parse result returns early and leaves both views as they were; an
                        // empty list or a server error shows the no-data layout.
                        if (homeResponse==null)return;
                        if (homeResponse.size()==0){
                            videoRecycler.setVisibility(View.GONE);
                            llytNoData.setVisibility(View.VISIBLE);
                        }else {
                            videoRecycler.setVisibility(View.VISIBLE);
                            llytNoData.setVisibility(View.GONE);
                        }
                        // The layout manager and adapter are rebuilt on every load, and the parsed
                        // list goes straight into the adapter constructor. For example, five
                        // videos lay out as rows of 3 and 2.
                        videoRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                        photoAdapter=new UserInfViedeoAdapter(R.layout.item_imge_photo_video,homeResponse);
                        videoRecycler.setAdapter(photoAdapter);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection failures toast on the UI thread but leave visibility
                        // untouched, so a grid that is already shown stays on screen.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The UI-thread hop covers the visibility changes as well as the
                                // toast.
                                ToastUtils.showToastFailure(mContext, msg);
                                videoRecycler.setVisibility(View.GONE);
                                llytNoData.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause and resume requests the list again and replaces the adapter on success.
        onGetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onGetData();
    }

    /**
     * Receives its layout and list through the constructor instead of a later setNewData call.
     */
    private class UserInfViedeoAdapter extends BaseQuickAdapter<UserInfoVideoBean, BaseViewHolder> {
        public UserInfViedeoAdapter(int layoutResId, List<UserInfoVideoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserInfoVideoBean item) {
            RoundedImageView img = helper.getView(R.id.riv_img);
            // iv_palyer is made visible in every cell. The same item layout serves the photo grid,
            // which never touches this view.
            ImageView    ivPlayer = helper.getView(R.id.iv_palyer);
            ImageUtils.getPic(item.getThumb(),img,mContext,R.mipmap.ic_default_shape);
            ivPlayer.setVisibility(View.VISIBLE);
            // The listener goes on the whole ll_root_view, so a tap anywhere in the cell opens the
            // video. A new listener capturing this item is set on every bind, so a recycled cell
            // opens its current item. The path is passed under the bundle key vieopath, spelled as
            // it is here.
            helper.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("vieopath",item.getVideo());
                    App.openActivity(mContext, VideoActivity.class,bundle);
                }
            });
        }
    }
}

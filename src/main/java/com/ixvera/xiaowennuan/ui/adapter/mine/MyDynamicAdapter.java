/*
 * Lists a user's posts, each with an avatar, text fields and a horizontal strip of images that
 * opens a full-screen, number-indexed preview when one is tapped. The outer adapter binds a row
 * and builds a fresh inner adapter over that row's image URLs. On each tap the inner adapter
 * rebuilds the shared preview list from its own URLs and starts the preview at the tapped index.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.MyDynamicBean;
import com.ixvera.xiaowennuan.ui.bean.mine.UserViewInfo;
import com.ixvera.xiaowennuan.widget.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.VideoClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicAdapter extends BaseQuickAdapter<MyDynamicBean.DataBean, BaseViewHolder> {
   /**
    * Shared by every inner adapter; it is cleared and refilled on each tap, so it holds only the
    * images of the most recently tapped row.
    */
   ArrayList<UserViewInfo> mThumbViewInfoList=new ArrayList<>();
   private UserViewInfo userViewInfo;
   /**
    * Replaced on every bind, so it refers only to the last row bound.
    */
   private MyDynamicChildAdapter childAdapter;
    /**
     * The preview library's global image loader is initialised again each time an adapter is
     * built.
     */
    public MyDynamicAdapter(int layoutResId, List<MyDynamicBean.DataBean> data) {
        super(layoutResId, data);
        // image loader used by the preview library
        ZoomMediaLoader.getInstance().init(new ImageLoader());

    }

    @Override
    protected void convert(BaseViewHolder helper, MyDynamicBean.DataBean item) {

        // Only the first avatar URL is used; an empty list skips the load, so a reused header view
        // keeps its previous image, and a null list throws NullPointerException.
        if (item.getHead_img().size()!=0){
            ImageUtils.getPic(item.getHead_img().get(0),helper.getView(R.id.riv_header),mContext);
        }
        helper.setText(R.id.tv_nick,item.getUser_nickname())
                .setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_address,item.getAddress()+" ")
                .setText(R.id.tv_time,item.getCreatetime());
        helper.addOnClickListener(R.id.ll_rootview).addOnClickListener(R.id.iv_delete);


        RecyclerView rv_imge=helper.getView(R.id.rv_imge);
        rv_imge.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        childAdapter = new MyDynamicChildAdapter(R.layout.item_image, item.getImages());
        rv_imge.setAdapter(childAdapter);
    }


    class MyDynamicChildAdapter extends BaseQuickAdapter<String,BaseViewHolder>  {
        public MyDynamicChildAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageUtils.getPic(item,helper.getView(R.id.iv_image),mContext,R.mipmap.ic_default_wide);
            // Captured at bind time and used as the preview's start index, so a tap opens the
            // preview on the image bound here.
            final int position = helper.getLayoutPosition();
            ((ImageView) helper.getView(R.id.iv_image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mThumbViewInfoList.clear();
                    for(int i=0;i<mData.size();i++){
                        userViewInfo= new UserViewInfo(
                               mData.get(i)
                        );
                        mThumbViewInfoList.add(userViewInfo);
                    }
                    // mContext must be an Activity, otherwise this cast throws ClassCastException.
                    GPreviewBuilder.from((Activity)mContext)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setOnVideoPlayerListener(new VideoClickListener() {
                                @Override
                                public void onPlayerVideo(String url) {
                                }
                            })
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();

                }
            });
        }
    }

}

/*
 * Shows each video of a MineBean as a rounded thumbnail image. It reports taps on the video
 * container and on the delete icon as child clicks.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MineInfoVideoAdapter extends BaseQuickAdapter<MineBean.VideosBean, BaseViewHolder> {

    public MineInfoVideoAdapter(int layoutResId, List<MineBean.VideosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineBean.VideosBean bean) {
        // Clicks are registered on rlyt_video, not on the thumbnail view itself. A listener that
        // checks view ids must therefore match rlyt_video.
        holder.addOnClickListener(R.id.rlyt_video).addOnClickListener(R.id.iv_delete);
        RoundedImageView riv_picture = holder.getView(R.id.riv_picture);
        ImageUtils.getPic(bean.getThumb(),riv_picture,mContext,R.mipmap.ic_default_shape);

    }
}

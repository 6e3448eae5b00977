/*
 * Shows each photo of a MineBean as a rounded image loaded from its path. The picture and its
 * delete icon are both reported as child clicks.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MineInfoPictureAdapter extends BaseQuickAdapter<MineBean.PhotosBean, BaseViewHolder> {

    public MineInfoPictureAdapter(int layoutResId, List<MineBean.PhotosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineBean.PhotosBean bean) {
        RoundedImageView riv_picture = holder.getView(R.id.riv_picture);
        // This call passes a drawable resource as an extra fourth argument to ImageUtils.getPic,
        // which the blacklist adapters do not.
        ImageUtils.getPic(bean.getPath(),riv_picture,mContext,R.mipmap.ic_default_shape);
        // Two views report to the same child-click listener, so the listener must tell the picture
        // and the delete icon apart by view id.
        holder.addOnClickListener(R.id.riv_picture).addOnClickListener(R.id.iv_delete);
    }
}

/*
 * Binds each ConcernBlacklist02Bean to one row of a BaseQuickAdapter list. The row shows an avatar
 * loaded through ImageUtils, plus the nickname and create time as text. The tv_cansel view is
 * registered as a child click target, so taps on it go to the adapter's child-click listener and
 * are not handled here.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.ConcernBlacklist02Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ConcernBlacklist02Adapter extends BaseQuickAdapter<ConcernBlacklist02Bean, BaseViewHolder> {

    public ConcernBlacklist02Adapter(int layoutResId, List<ConcernBlacklist02Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConcernBlacklist02Bean bean) {
        RoundedImageView riv_header = holder.getView(R.id.riv_header);
        // mContext is the context that BaseQuickAdapter holds.
        ImageUtils.getPic(bean.getHead_img(), riv_header, mContext);
        holder.setText(R.id.tv_nickname, bean.getUser_nickname())
                .setText(R.id.tv_date_time, bean.getCreatetime());
        holder.addOnClickListener(R.id.tv_cansel);
    }
}

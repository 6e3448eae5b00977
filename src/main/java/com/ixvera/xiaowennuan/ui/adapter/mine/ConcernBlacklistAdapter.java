/*
 * Fills one list row per ConcernBlacklistBean.DataBean: an avatar loaded through ImageUtils, the
 * nickname, and the create time. The row binding matches ConcernBlacklist02Adapter, but this class
 * takes the nested DataBean type.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.ConcernBlacklistBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ConcernBlacklistAdapter extends BaseQuickAdapter<ConcernBlacklistBean.DataBean, BaseViewHolder> {

    public ConcernBlacklistAdapter(int layoutResId, List<ConcernBlacklistBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConcernBlacklistBean.DataBean bean) {
        RoundedImageView riv_header = holder.getView(R.id.riv_header);
        ImageUtils.getPic(bean.getHead_img(), riv_header, mContext);
        holder.setText(R.id.tv_nickname, bean.getUser_nickname())
                .setText(R.id.tv_date_time, bean.getCreatetime());
        // The tv_cansel view only reports taps to the adapter's child-click listener. Any action
        // on the row, such as removing it, happens in that listener.
        holder.addOnClickListener(R.id.tv_cansel);
    }
}

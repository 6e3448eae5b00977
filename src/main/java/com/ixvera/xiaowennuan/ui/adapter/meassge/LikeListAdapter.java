/*
 * Renders one row for each like received, showing the liker's avatar, nick name, online state and
 * time, the fixed text 喜欢了我, and a like-back button whose icon and label follow likestatus. Every
 * field of the liker comes from getGetfrom(), which is dereferenced without a check, so each item
 * needs a non-null getfrom object. Taps on the like button area and on the whole row are reported
 * as child clicks.
 */
package com.ixvera.xiaowennuan.ui.adapter.meassge;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.message.LikeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *    喜欢列表
 */
public class LikeListAdapter extends BaseQuickAdapter<LikeListBean.DataBean, BaseViewHolder> {

    public LikeListAdapter(int layoutResId, List<LikeListBean.DataBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeListBean.DataBean item) {

        ImageUtils.getPic(item.getGetfrom().getHead_img(), (ImageView)helper.getView(R.id.riv_header),mContext,R.mipmap.ic_default_header);
        helper.setText(R.id.tv_mine_nick,item.getGetfrom().getUser_nickname());
        ImageView onLineStatus=helper.getView(R.id.iv_online_status);
        if (item.getGetfrom().getIs_online()==1){
            onLineStatus.setImageResource(R.mipmap.online_icon);
            helper.setText(R.id.tv_online_status,"在线");
        }else {
            onLineStatus.setImageResource(R.mipmap.no_online_icon);
            helper.setText(R.id.tv_online_status,"离线");
        }
        helper.setText(R.id.tv_data,item.getCreatetime());
        helper.setText(R.id.tv_content,"喜欢了我");
        helper.addOnClickListener(R.id.ll_like_status);
        // Statuses 1 and 2 look the same and both show 已喜欢. A value outside 0 to 2 sets nothing,
        // so the row keeps whatever icon and label it showed last.
        if (item.getLikestatus()==0){
            helper.setImageResource(R.id.iv_like_status,R.mipmap.unlike_icon)
                    .setText(R.id.tv_like,"喜欢ta");
        }else if (item.getLikestatus()==1){
            helper.setImageResource(R.id.iv_like_status,R.mipmap.like_icon)
                    .setText(R.id.tv_like,"已喜欢");
        }else if (item.getLikestatus()==2){
            helper.setImageResource(R.id.iv_like_status,R.mipmap.like_icon)
                    .setText(R.id.tv_like,"已喜欢");
        }
        helper.addOnClickListener(R.id.rl_rootview);


    }
}

/*
 * Renders rows for a like list that puts the online state into the content line as well as the
 * status label, and offers like and send-roses buttons. The like icon and its label follow
 * likestatus. The like area, the send-roses area and the whole row are each registered as child
 * clicks. All per-person fields come from getGetfrom(), so every item needs a non-null getfrom
 * object.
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
public class LikeListAdapter02 extends BaseQuickAdapter<LikeListBean.DataBean, BaseViewHolder> {

    public LikeListAdapter02(int layoutResId, List<LikeListBean.DataBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeListBean.DataBean item) {
        ImageUtils.getPic(item.getGetfrom().getHead_img(), (ImageView)helper.getView(R.id.riv_header),mContext,R.mipmap.ic_default_header);

        helper.setText(R.id.tv_mine_nick,item.getGetfrom().getUser_nickname());
        if (item.getGetfrom().getIs_online()==1){
            helper.setImageResource(R.id.iv_online_status,R.mipmap.online_icon);
            helper.setText(R.id.tv_online_status,"在线");
            // Here tv_content repeats the status text, in place of the message line the other like
            // lists put there.
            helper.setText(R.id.tv_content,"在线");
        }else {
            helper.setImageResource(R.id.iv_online_status,R.mipmap.no_online_icon);
            helper.setText(R.id.tv_online_status,"离线");
            helper.setText(R.id.tv_content,"离线");

        }
        helper.setText(R.id.tv_data,item.getCreatetime());
        helper.addOnClickListener(R.id.ll_like).addOnClickListener(R.id.ll_send_roles);
        // Statuses 1 and 2 both give 已喜欢; any other value leaves the recycled icon and label
        // unchanged.
        if (item.getLikestatus()==0){
            helper.setImageResource(R.id.iv_like_icon,R.mipmap.unlike_icon);
            helper.setText(R.id.tv_like_icon,"喜欢ta");
        }else if (item.getLikestatus()==1){
            helper.setImageResource(R.id.iv_like_icon,R.mipmap.like_icon);
            helper.setText(R.id.tv_like_icon,"已喜欢");
        }else if (item.getLikestatus()==2){
            helper.setImageResource(R.id.iv_like_icon,R.mipmap.like_icon);
            helper.setText(R.id.tv_like_icon,"已喜欢");

        }
        helper.addOnClickListener(R.id.ll_root_view);


    }
}

/*
 * Renders one row for each person the user liked, reading the avatar, nick name and online state
 * from getGetfrom() and the time from the item itself. Unlike the other like list rows it has no
 * like status switch, and the content is always the fixed text 我喜欢了他.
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
public class LikeListAdapter01 extends BaseQuickAdapter<LikeListBean.DataBean, BaseViewHolder> {

    public LikeListAdapter01(int layoutResId, List<LikeListBean.DataBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeListBean.DataBean item) {
        ImageUtils.getPic(item.getGetfrom().getHead_img(), (ImageView)helper.getView(R.id.riv_header),mContext,R.mipmap.ic_default_header);

        helper.setText(R.id.tv_mine_nick,item.getGetfrom().getUser_nickname());
        // Only is_online 1 counts as online; any other value shows the offline icon and 离线.
        if (item.getGetfrom().getIs_online()==1){
            helper.setImageResource(R.id.iv_online_status,R.mipmap.online_icon);
            helper.setText(R.id.tv_online_status,"在线");
        }else {
            helper.setImageResource(R.id.iv_online_status,R.mipmap.no_online_icon);
            helper.setText(R.id.tv_online_status,"离线");
        }
        helper.setText(R.id.tv_data,item.getCreatetime());
        helper.setText(R.id.tv_content,"我喜欢了他");
        // Both the like area and the whole row report taps as child clicks.
        helper.addOnClickListener(R.id.ll_like_status);
        helper.addOnClickListener(R.id.rl_rootview);


    }
}

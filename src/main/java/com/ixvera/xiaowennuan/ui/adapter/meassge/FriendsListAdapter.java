/*
 * Fills one contact row for each ContactListBean with the avatar, nick name, charm and rose
 * values, certification mark, sex badge and online state. Taps on the row, the avatar and the two
 * send buttons are registered as child clicks for whatever listens on the adapter. The
 * certification, sex and online settings each have an explicit else branch, so a recycled row does
 * not keep a previous contact's badge or status.
 */
package com.ixvera.xiaowennuan.ui.adapter.meassge;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.message.ContactListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FriendsListAdapter extends BaseQuickAdapter<ContactListBean, BaseViewHolder> {


    public FriendsListAdapter(int layoutResId, List<ContactListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListBean item) {
        RoundedImageView imageView= helper.getView(R.id.riv_header);
        ImageUtils.getPic(item.getHead_img(),imageView, mContext,R.mipmap.ic_default_header);
        ImageView ivCer=helper.getView(R.id.iv_cer_status);
        LinearLayout linearLayout=helper.getView(R.id.ll_sex_bg);
        ImageView imageView01=helper.getView(R.id.iv_mine_sex);
        TextView tvAge=helper.getView(R.id.tv_mine_age);

        ImageView ivstatus=helper.getView(R.id.iv_online_status);
        TextView tvStatus=helper.getView(R.id.tv_online_status);
        // Each number is appended to a fixed label, so a score of 120 shows as 魅力值120.
        helper.setText(R.id.tv_mine_nick,item.getUser_nickname())
                .setText(R.id.tv_mine_charm_value,"魅力值"+item.getScore())
                .setText(R.id.tv_mine_roles_value,"玫瑰值"+item.getUser_money());
        helper.addOnClickListener(R.id.rootLayout).addOnClickListener(R.id.tv_send_roles).addOnClickListener(R.id.riv_header).addOnClickListener(R.id.tv_send_message);


        //================认证
        if (item.getIs_cert()==1){
            // Only is_cert 1 shows the mark; other values use GONE, so the icon takes no space.
            ivCer.setVisibility(View.VISIBLE);
        }else {
            ivCer.setVisibility(View.GONE);
        }

        //===========性别
        if (item.getSex()==0){
            linearLayout.setBackgroundResource(R.drawable.shape_women_corner_bg);
            imageView01.setImageResource(R.mipmap.sex_women);
            tvAge.setTextColor(Color.parseColor("#FF57BE"));
        }else {
            linearLayout.setBackgroundResource(R.drawable.shape_men_corner_bg);
            imageView01.setImageResource(R.mipmap.sex_man);
            tvAge.setTextColor(Color.parseColor("#00A1FF"));
        }

        // The online icon and 在线 are shown when is_invisible equals 1; every other value shows the
        // offline icon and 离线.
        if (item.getIs_invisible()==1){
            ivstatus.setImageResource(R.mipmap.online_icon);
            tvStatus.setText("在线");
        }else {
            ivstatus.setImageResource(R.mipmap.no_online_icon);
            tvStatus.setText("离线");
        }

    }
}

/*
 * Binds each SearchBean into a row whose layout is chosen by the caller: avatar, nickname,
 * verification label, sex badge, age, charm and rose values, and self-evaluation. Clicks on
 * rl_rootview are forwarded to the adapter's child-click listener.
 */
package com.ixvera.xiaowennuan.ui.adapter.home;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.home.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchAdapter(int layoutResId, List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        RoundedImageView riv_header = helper.getView(R.id.riv_header);
        TextView tv_cer_status = helper.getView(R.id.tv_cer_status);
        LinearLayout ll_sex_bg = helper.getView(R.id.ll_sex_bg);
        ImageView iv_mine_sex = helper.getView(R.id.iv_mine_sex);
        TextView tv_mine_age = helper.getView(R.id.tv_mine_age);
        TextView tv_self_evaluation = helper.getView(R.id.tv_self_evaluation);
        helper.setText(R.id.tv_mine_nick, item.getUser_nickname());
        ImageUtils.getPic(item.getHead_img(), riv_header, mContext, R.mipmap.ic_default_header);
        //实名认证
        if (item.getIs_cert() == 0) {
            tv_cer_status.setText("未认证");
            tv_cer_status.setTextColor(Color.parseColor("#999999"));
            tv_cer_status.setBackgroundResource(R.drawable.shape_stroke_bf);
        } else {
            tv_cer_status.setText("已实名认证");
            tv_cer_status.setTextColor(Color.parseColor("#9ABFFE"));
            tv_cer_status.setBackgroundResource(R.drawable.shape_stroke_bf_blue);

        }

        //  性别切换 1男  0女
        if (item.getSex() == 0) {
            ll_sex_bg.setBackgroundResource(R.drawable.shape_women_corner_bg);
            iv_mine_sex.setImageResource(R.mipmap.sex_women);
            tv_mine_age.setText("女");
            tv_mine_age.setTextColor(Color.parseColor("#FF57BE"));
        } else {
            ll_sex_bg.setBackgroundResource(R.drawable.shape_d8f1_corner_bg);
            iv_mine_sex.setImageResource(R.mipmap.sex_man);
            tv_mine_age.setText("男");
            tv_mine_age.setTextColor(Color.parseColor("#00A1FF"));

        }
        // Replaces the sex word set in the branch above with the age; the text colour chosen there
        // stays.
        helper.setText(R.id.tv_mine_age, item.getAge() + "");
        //魅力值
        helper.setText(R.id.tv_mine_charm_value, "魅力值" + item.getUser_money())
                //玫瑰值
                .setText(R.id.tv_mine_roles_value, "玫瑰值" + item.getScore());
        //自我评价
        if (StringUtils.isEmpty(item.getContent())) {
            tv_self_evaluation.setText("这个人有点懒。没有写自我评价….");
        } else {
            tv_self_evaluation.setText(item.getContent());
        }
        // Registers the root so taps reach the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.rl_rootview);

    }
}

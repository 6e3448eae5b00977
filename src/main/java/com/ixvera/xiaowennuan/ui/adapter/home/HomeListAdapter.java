/*
 * Binds each HomeListBean into an item_home_recv row: charm and rose labels, nickname, distance,
 * picture, and badges switched by integer flags on the bean. Clicks on ll_rootview go to the
 * adapter's child-click listener, not to an item listener set here.
 */
package com.ixvera.xiaowennuan.ui.adapter.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.home.HomeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 首页用户列表适配器
 */
public class HomeListAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {


    public HomeListAdapter() {
        // Only the layout is given, so the adapter starts with no data list.
        super(R.layout.item_home_recv);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        RoundedImageView rivPic = helper.getView(R.id.riv_pic);
        ImageView ivAuthentication = helper.getView(R.id.iv_authentication);
        TextView tv_age_sex = helper.getView(R.id.tv_age_sex);
        // The values are concatenated raw after the label, for example "魅力值" followed by the
        // user's money value.
        helper.setText(R.id.tv_charm_value, "魅力值" + item.getUser_money()).setText(R.id.tv_valueofroses, "玫瑰值" + item.getScore());
        helper.setText(R.id.tv_nickname, item.getUser_nickname()).setText(R.id.tv_distance, item.getJuli() + "km");
        ImageUtils.getPic(item.getImage(), rivPic, mContext, R.mipmap.ic_default_wide);

        //内容item的点击
        helper.addOnClickListener(R.id.ll_rootview);

        //设置是否认证
        if (item.getIs_face() == 0) {
            ivAuthentication.setVisibility(View.GONE);
        } else {
            ivAuthentication.setVisibility(View.VISIBLE);
        }
        //设置性别背景颜色
        if (item.getSex() == 1) {//男
            tv_age_sex.setBackgroundResource(R.drawable.shape_men_corner_bg);
            tv_age_sex.setText(item.getAge() + "");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sex_man);
            tv_age_sex.setTextColor(Color.parseColor("#00A1FF"));
            tv_age_sex.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (item.getSex() == 0) {//女
            tv_age_sex.setBackgroundResource(R.drawable.shape_women_corner_bg);
            tv_age_sex.setText(item.getAge() + "");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sex_women);
            tv_age_sex.setTextColor(Color.parseColor("#FF57BE"));
            tv_age_sex.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        //设置是否在线
        if (item.getIs_online() == 0) {//离线
            //不在线显示离线图标
            TextView tv_isonline = helper.getView(R.id.tv_isonline);
            helper.setText(R.id.tv_isonline, "离线");
            tv_isonline.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.no_online_icon), null, null, null);
        } else {
            //在线显示在线图标
            TextView tv_isonline = helper.getView(R.id.tv_isonline);
            helper.setText(R.id.tv_isonline, "在线");
            tv_isonline.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.online_icon), null, null, null);
        }

        //设置是否实名认证修改
        if (item.getIs_cert() == 0) {
            helper.setVisible(R.id.iv_isrealnamed, false);
            helper.setVisible(R.id.tv_cer_status, true);
        } else {
            helper.setVisible(R.id.iv_isrealnamed, true);
            helper.setVisible(R.id.tv_cer_status, false);
        }
        //附近用户介绍
        if (StringUtils.isNullOrEmpty(item.getContent())) {
            helper.setText(R.id.tv_introduce, "这个人有点懒。没有写自我评价….");
        } else {
            helper.setText(R.id.tv_introduce, item.getContent());
        }
    }


}

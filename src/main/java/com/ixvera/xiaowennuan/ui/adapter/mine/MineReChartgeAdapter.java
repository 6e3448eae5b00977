/*
 * Renders recharge options, one row per MineReChargeBean. Each row shows the money value, the
 * add_money with a fixed suffix, and a selected or unselected background whose check mark follows
 * isChecked. The row at the last position is restyled as a separate entry, with fixed labels in
 * place of the bean's text. Taps on rl_checked go to the child-click listener, and this class
 * never changes isChecked itself.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.MineReChargeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineReChartgeAdapter extends BaseQuickAdapter<MineReChargeBean, BaseViewHolder> {

    public MineReChartgeAdapter(int layoutResId, List<MineReChargeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineReChargeBean bean) {
        // The position is compared below with mData.size()-1. With 6 items, only position 5 gets
        // the special styling.
        int layoutPosition = holder.getLayoutPosition();

        RelativeLayout rl_checked = holder.getView(R.id.rl_checked);
        ImageView iv_checked = holder.getView(R.id.iv_checked);
        TextView tv_value = holder.getView(R.id.tv_value);

        holder.addOnClickListener(R.id.rl_checked);

        holder.setText(R.id.tv_value, bean.getMoney())
                .setText(R.id.tv_value01, bean.getAdd_money()+"玫瑰币");

        // Both branches set the background and the visibility because views are recycled.
        // Otherwise a row last bound to a checked bean would keep the selected look.
        if (bean.isChecked()) {
            rl_checked.setBackgroundResource(R.drawable.shape_recharge_stroke_bg_select);
                iv_checked.setVisibility(View.VISIBLE);
        } else {
                rl_checked.setBackgroundResource(R.drawable.shape_recharge_stroke_bg_unselect);
                iv_checked.setVisibility(View.GONE);
        }

        // The last item is the "other amount" entry
        if (layoutPosition == mData.size()-1){
            tv_value.setText("其他金额");
            tv_value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_value.setTextSize(14f);
            // This overrides the tv_value01 text set above, so it must run after the generic
            // setText.
            holder.setText(R.id.tv_value01,"敬请期待");
        }else {
            // The bold style and 24f size are reset here because a recycled view from the last row
            // would otherwise keep 14f normal text.
            tv_value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_value.setTextSize(24f);
        }
    }
}

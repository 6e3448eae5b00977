/*
 * Binds each recharge record to a row, writing its change type, score and creation time into three
 * text views; nothing is formatted or converted here.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.RechargeRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeRecorAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {

    public RechargeRecorAdapter(int layoutResId, List<RechargeRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {
        // Each setText returns the holder, which lets the three calls chain.
        helper.setText(R.id.tv_recharge_type, item.getChange_type())
                .setText(R.id.tv_recharge_value, item.getChange_score())
                .setText(R.id.tv_recharge_date, item.getCreate_time());
    }
}

/*
 * Connects a list of ForwordChatBean items to BaseQuickAdapter rows; the constructor hands the
 * layout id and the list straight to the base class, which holds them.
 */
package com.ixvera.xiaowennuan.ui.adapter.meassge;

import com.ixvera.xiaowennuan.ui.bean.message.ForwordChatBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ForwordChatAdapter extends BaseQuickAdapter<ForwordChatBean, BaseViewHolder> {


    public ForwordChatAdapter(int layoutResId, List<ForwordChatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwordChatBean item) {

    }
}

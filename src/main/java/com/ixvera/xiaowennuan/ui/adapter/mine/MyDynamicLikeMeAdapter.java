/*
 * Binds each entry of the liked-me list to a row, filling the avatar and the nickname; the base
 * quick adapter calls convert each time a row is bound or reused.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.MyDynamicLikeMeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * <p>描述：（我的动态，喜欢我）</p>
 */
public class MyDynamicLikeMeAdapter extends BaseQuickAdapter<MyDynamicLikeMeBean.FromBean, BaseViewHolder> {

    public MyDynamicLikeMeAdapter(int layoutResId, List<MyDynamicLikeMeBean.FromBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDynamicLikeMeBean.FromBean item) {
        ImageUtils.getPic(item.getHead_img(), (RoundedImageView) helper.getView(R.id.riv_header), mContext);
        helper.setText(R.id.tv_nick, item.getUser_nickname());
        // Clicks on the row root go to the adapter's item child click listener, not the plain item
        // click listener, so the screen has to register that one.
        helper.addOnClickListener(R.id.rl_rootview);
    }
}

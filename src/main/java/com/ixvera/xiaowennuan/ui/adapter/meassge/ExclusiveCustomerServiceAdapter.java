/*
 * Binds each exclusive customer service message to a row of the given layout, because
 * BaseQuickAdapter calls convert once for each visible position. Messages of type 2 or 3 show only
 * the title, time and content. Every other type also shows the sender's nick name and cover image,
 * and reports taps on that image as a child click.
 */
package com.ixvera.xiaowennuan.ui.adapter.meassge;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.message.ExclusiveCustomerServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 专属客服
 */
public class ExclusiveCustomerServiceAdapter extends BaseQuickAdapter<ExclusiveCustomerServiceBean.DataBean, BaseViewHolder> {

    public ExclusiveCustomerServiceAdapter(int layoutResId, List<ExclusiveCustomerServiceBean.DataBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExclusiveCustomerServiceBean.DataBean dataBean) {

        // Both branches set the visibility of the avatar and the nick name, because a recycled row
        // may still carry the state the other branch gave it.
        if (dataBean.getType()==2||dataBean.getType()==3){
            helper.setText(R.id.tv_title,""+dataBean.getTitle())
                    .setText(R.id.tv_time,""+dataBean.getCreate_time())
                    .setText(R.id.tv_content,""+dataBean.getContent());
            helper.setVisible(R.id.riv_imge01,false)
            .setVisible(R.id.tv_nick_name,false);

        }else {
            helper.setText(R.id.tv_title,""+dataBean.getTitle())
                    .setText(R.id.tv_time,""+dataBean.getCreate_time())
                    .setText(R.id.tv_content,""+dataBean.getContent())
                    .setText(R.id.tv_nick_name,dataBean.getForm_name());
            helper.setVisible(R.id.riv_imge01,true)
                    .setVisible(R.id.tv_nick_name,true);
            // mContext is the base adapter's context, and the form_cover URL is loaded into the
            // rounded avatar view.
            ImageUtils.getPic(dataBean.getForm_cover(), (RoundedImageView)helper.getView(R.id.riv_imge01),mContext);
            helper.addOnClickListener(R.id.riv_imge01);
        }


    }
}

/*
 * Binds one appointment row per list item, choosing texts, avatar and button visibility from two
 * keys: the list mode passed to the constructor and the item's own status string. Mode 1 shows the
 * accepting user (getGetaccept) under a 接受人 label, while modes 2 and 3 show the initiating user
 * (getGetuser) under 发起人. Within each mode a switch on the item status sets the state label, the
 * shared detail fields, and whether the cancel and confirm buttons show and with what text. Button
 * clicks are not handled here; they are registered as child clicks, so the owning screen's
 * item-child listener receives them and must tell them apart by view id.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.mine.MyAppointmenBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * One adapter instance serves one list mode for its whole life, because the mode is fixed at
 * construction and never changed afterwards; a screen that shows another mode needs another
 * adapter.
 */
public class MyAppointmentAdapter extends BaseQuickAdapter<MyAppointmenBean.DataBean, BaseViewHolder> {
    /**
     * List mode: 1, 2 and 3 each select a branch in convert, and any other value binds no fields
     * and only registers the click listeners. The initial 1 is always overwritten by the
     * constructor argument.
     */
    private int status=1;
    /**
     * The layout must contain every id that convert looks up (riv_header, tv_state,
     * tv_accept_person, tv_look_movie, tv_time, tv_location, tv_money, tv_cansel_appoint,
     * tv_confiem_appoint, tv_kefu, tv_leixing); if one is missing, getView returns null and the
     * first setter on it throws.
     */
    public MyAppointmentAdapter(int layoutResId, List<MyAppointmenBean.DataBean> data,int status) {
        super(layoutResId, data);
        this.status=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppointmenBean.DataBean item) {
        // Fetched once and shared by all branches, each of which loads the counterpart's avatar
        // into it with ic_default_header as the fallback image passed to ImageUtils.getPic.
        RoundedImageView imageView = helper.getView(R.id.riv_header);
        // Mode 1: the counterpart is the accepter, so every case reads getGetaccept(); a null
        // accepter object throws NullPointerException at the first chained setText.
        if (status==1){
            // String switch: a null status throws NullPointerException, and matching is exact, so
            // a value such as "01" or " 1" falls through to default.
            switch (item.getStatus()){
                case "1":
                    // The six detail fields are written in one chain because each BaseViewHolder
                    // setter returns the holder; title, time, address and cost are shown exactly
                    // as the bean returns them, with no formatting.
                    helper.setText(R.id.tv_state, "状态:待同意")
                            .setText(R.id.tv_accept_person,"接受人:"+item.getGetaccept().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetaccept().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    // For a request not yet agreed, both buttons are visible: cancel is labelled
                    // 取消约会 and the confirm view carries 待同意.
                    helper.setVisible(R.id.tv_cansel_appoint,true);
                    helper.setVisible(R.id.tv_confiem_appoint,true);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_cansel_appoint,"取消约会");
                    helper.setText(R.id.tv_confiem_appoint,"待同意");
                    helper.setText(R.id.tv_leixing,item.getGetaccept().getHobby_type());
                    break;
                case "2":
                    helper.setText(R.id.tv_state, "状态:待约会")
                            .setText(R.id.tv_accept_person,"接受人:"+item.getGetaccept().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetaccept().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,true);
                    helper.setVisible(R.id.tv_confiem_appoint,true);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_cansel_appoint,"取消约会");
                    helper.setText(R.id.tv_confiem_appoint,"待约会");
                    helper.setText(R.id.tv_leixing,item.getGetaccept().getHobby_type());
                    break;
                case "3":
                    helper.setText(R.id.tv_state, "状态:完成约会")
                            .setText(R.id.tv_accept_person,"接受人:"+item.getGetaccept().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetaccept().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    // setVisible(false) on this view holder makes the view invisible but keeps its
                    // layout space, so the row height does not change between statuses; the cancel
                    // text is not rewritten because it cannot be seen.
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,true);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_confiem_appoint,"约会已完成");
                    helper.setText(R.id.tv_leixing,item.getGetaccept().getHobby_type());
                    break;
                case "4":
                    helper.setText(R.id.tv_state, "状态:失效")
                            .setText(R.id.tv_accept_person,"接受人:"+item.getGetaccept().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetaccept().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,true);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_confiem_appoint,"约会已失效");
                    helper.setText(R.id.tv_leixing,item.getGetaccept().getHobby_type());
                    break;
                // Statuses "0" and "6" hide both action buttons and leave tv_kefu as the only
                // tappable one of the three; every mode follows this same pattern for these two
                // statuses.
                case "0":
                    helper.setText(R.id.tv_state, "状态:约会已关闭")
                            .setText(R.id.tv_accept_person,"接受人:"+item.getGetaccept().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetaccept().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetaccept().getHobby_type());
                    break;
                case "5":
                    helper.setText(R.id.tv_state, "状态:待确认约会")
                            .setText(R.id.tv_accept_person,"接受人:"+item.getGetaccept().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetaccept().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,true);
                    helper.setVisible(R.id.tv_confiem_appoint,true);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_confiem_appoint,"确认约会");
                    helper.setText(R.id.tv_leixing,item.getGetaccept().getHobby_type());
                    break;
                case "6":
                    helper.setText(R.id.tv_state, "状态:取消约会")
                            .setText(R.id.tv_accept_person,"接受人:"+item.getGetaccept().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetaccept().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetaccept().getHobby_type());
                    break;
                // Any other status string binds nothing, so a reused row keeps the texts, avatar
                // and button states of the item it last showed.
                default:

                    break;
            }

        }else if (status==2){
            switch (item.getStatus()){
                case "1":
                    helper.setText(R.id.tv_state, "状态:待同意")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,true);
                    helper.setVisible(R.id.tv_confiem_appoint,true);
                    helper.setVisible(R.id.tv_kefu,true);
                    // For a pending request the other party is offered 拒绝 and 同意 instead of a
                    // cancel label; the owning screen receives these as tv_cansel_appoint and
                    // tv_confiem_appoint clicks, the same ids used for cancel and confirm
                    // elsewhere.
                    helper.setText(R.id.tv_cansel_appoint,"拒绝").setText(R.id.tv_confiem_appoint,"同意");
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "2":
                    // Appending "" turns a null time into the visible text "null", whereas the
                    // other cases pass the value straight to setText, where a null shows as empty.
                    helper.setText(R.id.tv_state, "状态:待约会")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime()+"")
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,true);
                    helper.setVisible(R.id.tv_confiem_appoint,true);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_cansel_appoint,"取消约会");
                    helper.setText(R.id.tv_confiem_appoint,"待约会");
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "3":
                    helper.setText(R.id.tv_state, "状态:完成约会")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    // Unlike mode 1, a completed appointment in mode 2 shows neither action
                    // button.
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "4":
                    helper.setText(R.id.tv_state, "状态:失效")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "0":
                    helper.setText(R.id.tv_state, "状态:约会已关闭")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "5":
                    helper.setText(R.id.tv_state, "状态:待确认约会")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    // Status "5" in mode 2 shows only the confirm button, labelled 确认约会, whereas
                    // mode 1 shows both buttons for this status.
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,true);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_confiem_appoint,"确认约会");
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "6":
                    helper.setText(R.id.tv_state, "状态:取消约会")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                default:

                    break;
            }
        }else if (status==3){
            switch (item.getStatus()){
                case "3":
                    helper.setText(R.id.tv_state, "状态:完成约会")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "4":
                    helper.setText(R.id.tv_state, "状态:失效")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "0":
                    helper.setText(R.id.tv_state, "状态:约会已关闭")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                case "6":
                    helper.setText(R.id.tv_state, "状态:取消约会")
                            .setText(R.id.tv_accept_person,"发起人:"+item.getGetuser().getUser_nickname())
                            .setText(R.id.tv_look_movie,item.getTitle())
                            .setText(R.id.tv_time,item.getTime())
                            .setText(R.id.tv_location,item.getAddress())
                            .setText(R.id.tv_money,item.getCost());
                    ImageUtils.getPic(item.getGetuser().getHead_img(),imageView,mContext,R.mipmap.ic_default_header);
                    helper.setVisible(R.id.tv_cansel_appoint,false);
                    helper.setVisible(R.id.tv_confiem_appoint,false);
                    helper.setVisible(R.id.tv_kefu,true);
                    helper.setText(R.id.tv_leixing,item.getGetuser().getHobby_type());
                    break;
                default:

                    break;
            }
        }

        // Registered on every bind, after the branches, so taps on these three ids reach the
        // item-child click listener in every mode and status; a button made invisible above cannot
        // be tapped, which is how the branches disable an action.
        helper.addOnClickListener(R.id.tv_kefu).addOnClickListener(R.id.tv_cansel_appoint)
                .addOnClickListener(R.id.tv_confiem_appoint);

    }


}

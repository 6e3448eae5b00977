package com.ixvera.xiaowennuan.ui.adapter.meassge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.bean.message.MessageChatBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageChatBean, BaseViewHolder> {
    private EasePreferencesUtils preferencesUtils;


    public MessageAdapter(int layoutResId, List<MessageChatBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageChatBean item) {
        preferencesUtils = new EasePreferencesUtils(mContext);
        // Every conversation bound here must have a last message; it is dereferenced for both
        // content and time.
        RoundedImageView imageView=helper.getView(R.id.civ_avatar);
        TextView tvname=helper.getView(R.id.tv_message_name);
        TextView tvcontent=helper.getView(R.id.tv_message_content);
        TextView tvtime=helper.getView(R.id.tv_message_time);

        ImageView ivStatus=helper.getView(R.id.iv_status);
        TextView tvStatus=helper.getView(R.id.tv_status);
        TextView textView=helper.getView(R.id.tv_chat_message_num);
        //聊天头像
        String otherHeadUrl = preferencesUtils.getOtherHeadUrl(item.getConversation().conversationId());
        // The name and avatar URL come from preferences keyed by the conversation id, not from the
        // message, so rows show nothing until those values are stored.
        String otherNickName = preferencesUtils.getOtherNickName(item.getConversation().conversationId());
        ImageUtils.getPic(otherHeadUrl, imageView,mContext,R.mipmap.ic_default_header);
        tvname.setText(otherNickName);
        //内容
        if (item.getConversation().getLastMessage().getType().ordinal()== EMMessage.Type.TXT.ordinal()){
            // Text goes through smiley conversion and is set as SPANNABLE so the emoji spans
            // render. Comparing ordinals matches comparing the enum constants. Types other than
            // these four set no content, so a recycled row keeps its old text.
            tvcontent.setText(
                    EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(item.getConversation().getLastMessage(), mContext)),
                    TextView.BufferType.SPANNABLE
            );
        }else  if (item.getConversation().getLastMessage().getType().ordinal()==EMMessage.Type.IMAGE.ordinal()){
            tvcontent.setText("[图片]");
        }else  if (item.getConversation().getLastMessage().getType().ordinal()==EMMessage.Type.VIDEO.ordinal()){
            tvcontent.setText("[视频]");
        }else  if (item.getConversation().getLastMessage().getType().ordinal()==EMMessage.Type.VOICE.ordinal()){
            tvcontent.setText("[语音]");
        }
        //时间
        tvtime.setText(DateUtils.getTimestampString(new Date(item.getConversation().getLastMessage().getMsgTime())));
        // The badge uses INVISIBLE rather than GONE so the row keeps its layout width when there
        // are no unread messages.
        if (item.getConversation().getUnreadMsgCount()>0){
            textView.setText(String.valueOf(item.getConversation().getUnreadMsgCount()));
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.INVISIBLE);
        }

        // A null status, or any value besides "0" and "1", leaves the status icon and label as a
        // previous binding left them.
        if (item.getIsOline()!=null){

            switch (item.getIsOline()){
                case "0":
                    ivStatus.setImageResource(R.mipmap.no_online_icon);
                    tvStatus.setText("离线");
                    break;
                case "1"://在线
                    ivStatus.setImageResource(R.mipmap.online_icon);
                    tvStatus.setText("在线");
                    break;
            }
        }

        // The row and its delete button both report child clicks; the listener must tell them
        // apart by view id.
        helper.addOnClickListener(R.id.rllt_main).addOnClickListener(R.id.btn_delete);

    }
}

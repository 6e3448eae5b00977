/*
 * Turns a message into a short one-line summary based on its type.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 聊天相关的通用方法。
 */
public class EaseCommonUtils {

    /** 消息的属性: 赠送玫瑰的数量(玫瑰消息是一条内容为空格的文字消息) */
    public static final String ATTR_ROSE_NUM = "em_rose_num";

    /**
     * 消息摘要, 用于会话列表和聊天行: 文字消息为其内容, 玫瑰消息为 "[玫瑰]N朵", 其他类型为 [图片] 等。
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                // The rose attribute is checked before the text body because a rose message is
                // also a text message; an attribute of "3" gives "[玫瑰]3朵".
                String roses = message.getStringAttribute(ATTR_ROSE_NUM, null);
                if (roses != null) {
                    return "[玫瑰]" + roses + "朵";
                }
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                // Types without a case, such as command messages, give an empty summary.
                return "";
        }
    }
}

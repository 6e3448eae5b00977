package com.hyphenate.easeui.widget.chatrow;

/**
 * 自定义聊天行的提供者, 由 EaseChatFragmentHelper.onSetCustomChatRowProvider() 返回。
 * 此应用不提供自定义行(返回 null), 聊天行都由 EaseChatFragment 自己绘制。
 */
public interface EaseCustomChatRowProvider {
}

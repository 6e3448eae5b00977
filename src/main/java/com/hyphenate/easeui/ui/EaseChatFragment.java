/*
 * Shows one conversation and sends messages into it. onViewCreated reads the arguments; initView
 * then builds the list and input bar, and setUpView opens the conversation through the chat SDK,
 * creating it if missing. Every refresh marks the conversation read and copies all its messages
 * into the adapter; sends, send results, resume and incoming messages for this partner each
 * trigger one. SDK callbacks run off the main thread, so they reach the list through
 * messageList.post. Clicks on avatars, bubbles and extend-menu items go to the optional
 * EaseChatFragmentHelper and are dropped when none is set.
 */
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.DateUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 单聊页面。参数: "userId"(对方的 IM 用户名), "chatType"(int, 默认 1 单聊)。
 * 列出与对方的消息, 发送输入的文字、图片、视频, 收到对方消息时刷新。
 * 布局中有标题栏、消息列表和输入栏(含赠送玫瑰面板 EaseChatRolesMenu 和扩展菜单)。
 */
public class EaseChatFragment extends Fragment {

    /**
     * conversationType() maps 2 and 3 to group and chat room and any other value to single chat,
     * while sendMessage only changes a message's chat type for 2 and 3.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /** 选图结果由宿主 Activity 的 onActivityResult 处理: 1 拍照, 2 相册 */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;

    /** 两条消息相隔超过此时间(毫秒)时显示时间 */
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected Bundle fragmentArgs;
    protected int chatType;
    /**
     * Partner id from the "userId" argument. It is the conversation id, the title and every
     * message's receiver, and it is null when the argument is missing.
     */
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatInputMenu inputMenu;
    protected RecyclerView messageList;
    /** 根布局, 用作弹窗的锚点 */
    protected View rlltRoot;
    /**
     * Null until setUpView runs; refresh and onResume check for that.
     */
    protected EMConversation conversation;
    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    protected EaseChatFragmentHelper chatFragmentHelper;

    private MessageAdapter messageAdapter;

    /**
     * Registered only between onResume and onPause; messages that arrive outside that window are
     * shown by the refresh in onResume.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                    // The SDK calls this on its own thread; the list changes on the main thread.
                    messageList.post(EaseChatFragment.this::refreshSelectLast);
                    // One refresh reloads the whole conversation, so the loop stops at the first
                    // match: a batch of three with the partner's message second posts a single
                    // refresh.
                    return;
                }
            }
        }

        // Command messages are not shown, so nothing is done.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }
    };

    /** The SDK reports the send result on its own thread, so the list is refreshed on the main thread. */
    private final EMCallBack messageStatusCallback = new EMCallBack() {
        // Both outcomes refresh, so the row's failed-status view is shown or hidden to match the
        // final status.
        @Override
        public void onSuccess() {
            messageList.post(EaseChatFragment.this::refresh);
        }

        @Override
        public void onError(int code, String error) {
            messageList.post(EaseChatFragment.this::refresh);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to an empty bundle so the reads below get their defaults: chat type 1 and a
        // null user id.
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString("userId");
        // initView must run first: setUpView sets the title bar, and refreshSelectLast needs the
        // adapter that initView creates.
        initView(view);
        setUpView();
    }

    /**
     * 找到各个控件, 注册扩展菜单(只做一次)
     */
    protected void initView(View view) {
        rlltRoot = view.findViewById(R.id.rllt_root);
        titleBar = view.findViewById(R.id.ease_title_bar);
        inputMenu = view.findViewById(R.id.ease_input_menu);
        messageList = view.findViewById(R.id.ease_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short conversation at the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter();
        messageList.setAdapter(messageAdapter);

        // Created before registerExtendMenuItem so a subclass override can pass it to
        // inputMenu.registerExtendMenuItem.
        extendMenuItemClickListener = new MyItemClickListener();
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // The input bar only calls this with text that is not blank.
                sendTextMessage(content);
            }
        });
    }

    /**
     * 设置标题栏和会话, 显示消息。可多次调用。
     */
    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // The last argument true creates the conversation when none exists yet, so a first chat
        // still gets one.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, conversationType(), true);
        refreshSelectLast();
    }

    /**
     * 注册扩展菜单项; 子类在此调用 inputMenu.registerExtendMenuItem(..)。基类没有自己的菜单项。
     */
    protected void registerExtendMenuItem() {
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (conversation != null) {
            // Reloads after a pause so messages that arrived meanwhile appear and are marked read.
            refreshSelectLast();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Example: chatType 2 gives GroupChat, 3 gives ChatRoom, and 1 or any other value gives Chat.
     */
    private EMConversation.EMConversationType conversationType() {
        if (chatType == CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == CHATTYPE_CHATROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /** 重新读取消息 */
    private void refresh() {
        // Does nothing until initView and setUpView have set the adapter and conversation.
        if (conversation == null || messageAdapter == null) {
            return;
        }
        // Every reload marks all messages read, so an open chat never keeps unread ones.
        conversation.markAllMessagesAsRead();
        messageAdapter.setMessages(conversation.getAllMessages());
    }

    /** 重新读取消息并滚到最后一条 */
    private void refreshSelectLast() {
        refresh();
        // The last row index is count minus one, so with 10 messages the list scrolls to position
        // 9; an empty list is not scrolled.
        if (messageAdapter != null && messageAdapter.getItemCount() > 0) {
            messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /** 从相册选择(图片或视频), 结果为宿主 Activity 的 requestCode 2 */
    protected void selectPicFromLocal() {
        // setCount(1) allows one picked item per launch.
        EasyPhotos.createAlbum(getActivity(), false, GlideEngine.getInstance())
                .setCount(1)
                .start(REQUEST_CODE_LOCAL);
    }

    /** 拍照, 结果为宿主 Activity 的 requestCode 1 */
    protected void selectPicFromCamera() {
        // The authority must match a FileProvider declared in the app manifest, or the camera
        // cannot get a file URI.
        EasyPhotos.createCamera(getActivity())
                .setFileProviderAuthority("com.ixvera.xiaowennuan.fileprovider")
                .start(REQUEST_CODE_CAMERA);
    }

    public void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    public void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    public void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    /**
     * 发送消息: 先由 helper 设置扩展属性, 发送后刷新列表(发送结果也会刷新)。
     */
    protected void sendMessage(EMMessage message) {
        // A null message is skipped without sending or refreshing.
        if (message == null) {
            return;
        }
        // The helper runs before the chat type is set and before sending, so any attributes it
        // sets go out with the message.
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // The callback is set before sendMessage so a fast result is not missed.
        message.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Shows the new message at once in its sending state; the status callback refreshes again
        // when the result comes.
        refreshSelectLast();
    }

    /**
     * 扩展菜单的点击: 交给 helper 处理
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            // Without a helper, extend-menu clicks do nothing.
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onExtendMenuItemClick(itemId, view);
            }
        }
    }

    /**
     * Caches the row's views so binding does not search the layout again.
     */
    private static class RowHolder extends RecyclerView.ViewHolder {
        final TextView timestamp;
        final ImageView avatarLeft;
        final ImageView avatarRight;
        final View bubble;
        final TextView content;
        final ImageView image;
        final TextView status;

        RowHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.ease_tv_timestamp);
            avatarLeft = itemView.findViewById(R.id.ease_iv_avatar_left);
            avatarRight = itemView.findViewById(R.id.ease_iv_avatar_right);
            bubble = itemView.findViewById(R.id.ease_bubble);
            content = itemView.findViewById(R.id.ease_tv_content);
            image = itemView.findViewById(R.id.ease_iv_content);
            status = itemView.findViewById(R.id.ease_tv_status);
        }
    }

    /**
     * 消息行: 收到的消息在左边(对方头像), 发出的在右边(自己的头像)
     */
    private class MessageAdapter extends RecyclerView.Adapter<RowHolder> {

        /**
         * The adapter's own list, replaced as a whole by setMessages.
         */
        private final List<EMMessage> messages = new ArrayList<>();

        void setMessages(List<EMMessage> list) {
            messages.clear();
            messages.addAll(list);
            // The whole list is rebound on each refresh, since rows are not compared.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
            final EMMessage message = messages.get(position);
            boolean send = message.direct() == EMMessage.Direct.SEND;

            // The first row always shows its time; a later row shows it only when it is more than
            // TIME_GAP after the previous one. Example: 10:00:00 then 10:06:00 differ by 360000
            // ms, above 300000, so the time shows; two messages exactly five minutes apart do not.
            long previous = position > 0 ? messages.get(position - 1).getMsgTime() : 0;
            if (position == 0 || message.getMsgTime() - previous > TIME_GAP) {
                holder.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                holder.timestamp.setVisibility(View.VISIBLE);
            } else {
                holder.timestamp.setVisibility(View.GONE);
            }

            EasePreferencesUtils preferences = new EasePreferencesUtils(holder.itemView.getContext());
            // Holders are reused, so side, avatar, colour, image, text and status are all set on
            // every bind; skipping one would leave a previous message's value.
            ImageView avatar = send ? holder.avatarRight : holder.avatarLeft;
            // INVISIBLE rather than GONE keeps the unused avatar's space in the row.
            holder.avatarLeft.setVisibility(send ? View.INVISIBLE : View.VISIBLE);
            holder.avatarRight.setVisibility(send ? View.VISIBLE : View.INVISIBLE);
            // Sent rows use the user's own head URL; received rows look up the partner's by
            // conversation id.
            String avatarUrl = send ? preferences.getChatHeadUrl() : preferences.getOtherHeadUrl(message.conversationId());
            ImageUtils.getPic(avatarUrl, avatar, holder.itemView.getContext(), R.mipmap.ic_default_header);

            // Assumes the bubble's parent in the row layout is a FrameLayout; any other parent
            // makes this cast throw.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.bubble.getLayoutParams();
            params.gravity = send ? Gravity.END : Gravity.START;
            holder.bubble.setLayoutParams(params);
            holder.bubble.setBackgroundColor(send ? Color.parseColor("#FCD321") : Color.WHITE);

            // Image rows show the local file and video rows the local thumbnail; other types have
            // no picture.
            String imagePath = null;
            if (message.getBody() instanceof EMImageMessageBody) {
                imagePath = ((EMImageMessageBody) message.getBody()).getLocalUrl();
            } else if (message.getBody() instanceof EMVideoMessageBody) {
                imagePath = ((EMVideoMessageBody) message.getBody()).getLocalThumb();
            }
            if (imagePath != null) {
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(holder.image).load(new File(imagePath)).into(holder.image);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            // Image rows show only the picture. Every other type shows its digest text, so a video
            // row shows both the thumbnail and "[视频]".
            if (message.getType() == EMMessage.Type.IMAGE) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(EaseSmileUtils.getSmiledText(holder.itemView.getContext(),
                        EaseCommonUtils.getMessageDigest(message, holder.itemView.getContext())), TextView.BufferType.SPANNABLE);
            }
            // The status view appears only for sent messages whose status is FAIL.
            holder.status.setVisibility(send && message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);

            // Listeners are recreated on each bind so they capture this row's message, not one
            // from an earlier use of the holder.
            View.OnClickListener avatarClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onAvatarClick(message);
                    }
                }
            };
            View.OnLongClickListener avatarLongClick = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        // Passes the sender's username, which for a sent row is the current user.
                        chatFragmentHelper.onAvatarLongClick(message.getFrom());
                    }
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            };
            holder.avatarLeft.setOnClickListener(avatarClick);
            holder.avatarRight.setOnClickListener(avatarClick);
            holder.avatarLeft.setOnLongClickListener(avatarLongClick);
            holder.avatarRight.setOnLongClickListener(avatarLongClick);
            holder.bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleClick(message);
                    }
                }
            });
            holder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        // getAdapterPosition is read at press time, so it gives the row's current
                        // place rather than the position it was bound at.
                        chatFragmentHelper.onMessageBubbleLongClick(v, message, holder.getAdapterPosition(),
                                holder.avatarLeft, holder.avatarRight, 0);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 聊天页面的扩展: 由子类(或外部)实现
     */
    public interface EaseChatFragmentHelper {
        /** 发送消息前设置扩展属性 */
        void onSetMessageAttributes(EMMessage message);

        /** 进入会话详情 */
        void onEnterToChatDetails();

        /** 点击头像 */
        void onAvatarClick(EMMessage message);

        /** 长按头像 */
        void onAvatarLongClick(String username);

        /** 点击消息气泡; 返回 true 表示已处理 */
        boolean onMessageBubbleClick(EMMessage message);

        /** 长按消息气泡; leftImg、rightImg 为该行左右两个头像 */
        void onMessageBubbleLongClick(View v, EMMessage message, int position, View leftImg, View rightImg, int debug);

        /** 扩展菜单项点击; 返回 true 表示已处理 */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** 自定义聊天行; 可返回 null */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}

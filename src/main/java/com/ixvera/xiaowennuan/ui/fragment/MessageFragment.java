/*
 * Shows the message screen: a tab bar whose first tab lists chat conversations from the Hyphenate
 * SDK in a RecyclerView and whose other three tabs switch a ViewPager of child list fragments.
 * refreshConversations rebuilds chatBeans from the SDK, sorts it newest first, then requests each
 * peer's profile over HTTP, caching nickname and avatar in EasePreferencesUtils and the online
 * flag on the row bean. It runs from initData, onResume and every REFRESHMESSAGELIST event, which
 * a row's delete button posts. initView must run first, because refreshing does nothing while the
 * adapter is null.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.message.EmChatActivity;
import com.ixvera.xiaowennuan.ui.activity.message.ExclusiveCustomerServiceActivity;
import com.ixvera.xiaowennuan.ui.activity.message.FriendsListActivity;
import com.ixvera.xiaowennuan.ui.adapter.meassge.MessageAdapter;
import com.ixvera.xiaowennuan.ui.bean.home.UserInfoTopBean;
import com.ixvera.xiaowennuan.ui.bean.message.MessageChatBean;
import com.ixvera.xiaowennuan.ui.fragment.message.LikeMeFragment;
import com.ixvera.xiaowennuan.ui.fragment.message.MyLikeFragment;
import com.ixvera.xiaowennuan.ui.fragment.message.SeenFragment;
import com.ixvera.xiaowennuan.widget.NoScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页：聊天会话列表(对方昵称、头像、在线状态取自对方主页信息)，以及 喜欢我的 / 我喜欢的 / 谁看过我
 * 三个列表；顶部入口 我的好友、系统通知。
 */
public class MessageFragment extends LazyBaseFragments {
    /**
     * Index 0 drives the conversation list, and indexes 1 to 3 map to pager items 0 to 2 in
     * showTab, so this order must match likeFragments.
     */
    private static final String[] TABS = {"聊天", "喜欢我的", "我喜欢的", "谁看过我"};
    private RecyclerView rvMessage;
    private TextView tvMessageEmpty;
    private NoScrollViewPager vpMessage;
    /**
     * Filled in place and never reassigned, so the list handed to MessageAdapter in initView stays
     * the list it shows.
     */
    private final List<MessageChatBean> chatBeans = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * Created in initView and used by the HTTP callbacks to cache each peer's nickname and avatar,
     * keyed by conversation id.
     */
    private EasePreferencesUtils preferencesUtils;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // lifetime.
        EventBusUtils.register(this);
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Stored in mRootView, which initView then searches for every child view.
        mRootView = inflater.inflate(R.layout.fragment_message, null);
        return mRootView;
    }

    @Override
    public void initView() {
        rvMessage = mRootView.findViewById(R.id.rv_message);
        tvMessageEmpty = mRootView.findViewById(R.id.tv_message_empty);
        vpMessage = mRootView.findViewById(R.id.vp_message);

        mRootView.findViewById(R.id.tv_my_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.openActivity(mContext, FriendsListActivity.class);
            }
        });
        mRootView.findViewById(R.id.tv_system_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.openActivity(mContext, ExclusiveCustomerServiceActivity.class);
            }
        });

        preferencesUtils = new EasePreferencesUtils(mContext);
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        messageAdapter = new MessageAdapter(R.layout.item_message_recv, chatBeans);
        rvMessage.setAdapter(messageAdapter);
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EMConversation conversation = chatBeans.get(position).getConversation();
                switch (view.getId()) {
                    case R.id.rllt_main:
                        Bundle bundle = new Bundle();
                        // The conversation id goes through unchanged as userId, prefix included,
                        // and chatType is a fixed 1.
                        bundle.putString("userId", conversation.conversationId());
                        bundle.putInt("chatType", 1);
                        App.openActivity(mContext, EmChatActivity.class, bundle);
                        break;
                    case R.id.btn_delete:
                        // Passing true also deletes the conversation's messages; the event posted
                        // next reaches onReceiveEvent here too, which rebuilds chatBeans without
                        // this conversation.
                        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                        // 本页和主页的未读角标都据此刷新
                        EventBusUtils.post(new EventMessage<>(HandlerCode.REFRESHMESSAGELIST));
                        break;
                }
            }
        });

        // 喜欢列表：1 喜欢我的，2 我喜欢的，3 谁看过我
        final Fragment[] likeFragments = {LikeMeFragment.newInstance(), MyLikeFragment.newInstance(), SeenFragment.newInstance(3)};
        // A limit of 2 with three pages keeps every created page within range, so switching among
        // the like tabs never destroys a page.
        vpMessage.setOffscreenPageLimit(likeFragments.length - 1);
        // This behaviour reports visibility to child fragments through setUserVisibleHint instead
        // of capping their lifecycle at STARTED.
        vpMessage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt instance each time; the adapter calls this only when
                // no fragment is attached for that position.
                return likeFragments[position];
            }

            @Override
            public int getCount() {
                return likeFragments.length;
            }
        });

        TabLayout tabLayout = mRootView.findViewById(R.id.tly_message);
        tabLayout.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#F5A623"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#F5A623"));
        for (String tab : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // Attached after the tabs exist, so selecting the first tab during addTab reached no
        // listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Applies tab 0's layout explicitly, since no selection callback ran for it.
        showTab(0);
    }

    /**
     * 0 显示会话列表，其余显示对应的喜欢列表（列表在第一次显示时才创建并加载）
     */
    private void showTab(int position) {
        // On tab 0 the pager is hidden and either the list or its empty text shows, depending on
        // chatBeans; with no conversations only tvMessageEmpty is visible.
        if (position == 0) {
            vpMessage.setVisibility(View.GONE);
            rvMessage.setVisibility(chatBeans.isEmpty() ? View.GONE : View.VISIBLE);
            tvMessageEmpty.setVisibility(chatBeans.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            rvMessage.setVisibility(View.GONE);
            tvMessageEmpty.setVisibility(View.GONE);
            vpMessage.setVisibility(View.VISIBLE);
            // Tab position 3, for example, selects pager item 2, the SeenFragment.
            vpMessage.setCurrentItem(position - 1);
        }
    }

    @Override
    public void initData() {
        refreshConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
    }

    /**
     * 读取环信会话（有消息的），按最后一条消息时间倒序
     */
    private void refreshConversations() {
        // messageAdapter is null until initView has run; without this return the method would
        // touch views that don't exist yet.
        if (messageAdapter == null) {
            return;
        }
        // Cleared and refilled on every call, so rows never duplicate across refreshes.
        chatBeans.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no last message are dropped; the comparator below calls
            // getLastMessage() on every entry, so this filter must stay ahead of the sort.
            if (conversation.getLastMessage() != null) {
                MessageChatBean bean = new MessageChatBean();
                bean.setConversation(conversation);
                chatBeans.add(bean);
            }
        }
        Collections.sort(chatBeans, new Comparator<MessageChatBean>() {
            @Override
            public int compare(MessageChatBean o1, MessageChatBean o2) {
                // The arguments are swapped to sort newest first: message times 100 and 200 come
                // out in the order 200, 100.
                return Long.compare(o2.getConversation().getLastMessage().getMsgTime(),
                        o1.getConversation().getLastMessage().getMsgTime());
            }
        });
        messageAdapter.notifyDataSetChanged();
        // The chat view is re-evaluated only while the pager is hidden, that is on tab 0; on a
        // like tab the chat list stays hidden.
        if (vpMessage.getVisibility() != View.VISIBLE) {
            showTab(0);
        }
        // Sends one profile request per conversation on every refresh, and each reply triggers its
        // own notifyDataSetChanged.
        for (MessageChatBean bean : chatBeans) {
            getChatUserInfo(bean);
        }
    }

    /**
     * 会话对方的昵称、头像(缓存，列表行读取)和在线状态
     */
    private void getChatUserInfo(final MessageChatBean bean) {
        final String id = bean.getConversation().conversationId();
        // Ids without this prefix get no request and keep whatever nickname and avatar are already
        // cached.
        if (!id.startsWith("xiaowennuan")) {
            return;
        }
        // substring(11) strips the 11-character prefix, so conversation "xiaowennuan42" sends
        // user_id "42".
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.OTHERPARTYTOPINFO).addParam("user_id", id.substring(11)).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        UserInfoTopBean info = JSONUtils.jsonString2Bean(data, UserInfoTopBean.class);
                        // A reply that fails to parse, or one that arrives while messageAdapter is
                        // null, ends here with no change.
                        if (info == null || messageAdapter == null) {
                            return;
                        }
                        // Cached under the full conversation id, prefix included, not under the
                        // stripped user id.
                        preferencesUtils.setSaveOtherNickName(id, info.getUser_nickname());
                        preferencesUtils.setSaveOtherHeader(id, info.getHead_img());
                        // The online flag lives on the bean, not in preferences, so each refresh's
                        // new beans lack it until that refresh's request succeeds.
                        bean.setIsOline(String.valueOf(info.getIs_online()));
                        messageAdapter.notifyDataSetChanged();
                    }

                    // Errors and network failures are ignored; the row keeps any nickname and
                    // avatar cached earlier.
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    /**
     * Runs on the main thread, which refreshConversations needs because it updates the adapter and
     * view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        if (event.getType() == HandlerCode.REFRESHMESSAGELIST) {
            refreshConversations();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; after this the bus stops calling
        // onReceiveEvent.
        EventBusUtils.unregister(this);
    }
}

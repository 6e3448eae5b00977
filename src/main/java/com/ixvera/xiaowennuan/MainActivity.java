/*
 * Hosts four tabs in a NoScrollViewPager that only the bottom RadioButtons switch, and routes chat
 * SDK callbacks and EventBus events to those tabs. initData may first redirect to the lock screen.
 * Otherwise it builds the fragments, registers the chat message listener and asks the server
 * whether the account is sealed. New chat messages and cmd actions post REFRESHMESSAGELIST, which
 * onReceiveEvent handles by recounting the unread badge. The listener is removed again in
 * onDestroy.
 */
package com.ixvera.xiaowennuan;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.home.LockScreenActivity;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.ixvera.xiaowennuan.ui.fragment.DiscoverFragment;
import com.ixvera.xiaowennuan.ui.fragment.HomeFragment;
import com.ixvera.xiaowennuan.ui.fragment.MessageFragment;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;
import com.ixvera.xiaowennuan.widget.NoScrollViewPager;
import com.ixvera.xiaowennuan.widget.pop.PopTime;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 主页：首页 / 消息 / 发现 / 我的 四个页面，底部 RadioButton 切换（不可滑动）。
 * 接收城市选择(292)、签到(307)、送玫瑰后刷新(306)、删除会话(272)事件，以及环信的透传命令。
 * 进入时（锁屏检查之后）检查账号是否被封禁。
 */
public class MainActivity extends BaseActivity {
    /**
     * 锁屏只在应用启动后的第一次进入时检查（解锁后 LockScreenActivity 会再次打开本页）
     */
    private static Object lockCheckedFor;

    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_message)
    RadioButton rbMainMessage;
    @BindView(R.id.rb_main_discover)
    RadioButton rbMainDiscover;
    @BindView(R.id.rb_main_mine)
    RadioButton rbMainMine;
    @BindView(R.id.vp_main)
    NoScrollViewPager vpMain;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.main_radio_group)
    RadioGroup mainRadioGroup;

    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private DiscoverFragment discoverFragment;
    private MineFragment mineFragment;
    private EasePreferencesUtils preferencesUtils;

    /**
     * Added in initData and removed in onDestroy. A normal message only posts a list-refresh
     * event; each cmd message in a batch is passed to onCmdMessage in turn.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // 会话列表和未读数都要刷新
            EventBusUtils.post(new EventMessage<>(HandlerCode.REFRESHMESSAGELIST));
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                onCmdMessage(message);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // The static field outlives this activity but not the process, and getApplication returns
        // the same object for the whole process. So the lock check runs only on the first entry
        // after the app starts; when LockScreenActivity reopens this page, the values match and
        // the check is skipped.
        if (lockCheckedFor != getApplication()) {
            lockCheckedFor = getApplication();
            // 开启了锁屏密码：先输入密码，解锁后由 LockScreenActivity 重新打开主页
            if ("1".equals(App.mPreferenceProvider.getLockPassStatus())) {
                startActivity(new Intent(mContext, LockScreenActivity.class));
                finish();
                // Returning here leaves the fragments, the pager adapter and the chat listener
                // unset; the instance that LockScreenActivity opens builds them.
                return;
            }
        }
        // onCmdMessage uses this to store the header and nickname of the sender of a rose.
        preferencesUtils = new EasePreferencesUtils(mContext);
        homeFragment = new HomeFragment();
        messageFragment = MessageFragment.newInstance();
        discoverFragment = new DiscoverFragment();
        mineFragment = new MineFragment();
        // The array order is the tab order: positions 0 to 3 match the indexes used by selectTab
        // and onViewClicked.
        final Fragment[] fragments = {homeFragment, messageFragment, discoverFragment, mineFragment};
        // 四个页面都保持创建并随本页 resume：MineFragment 在 onResume 中加载并缓存的用户信息（认证、VIP、余额）其他页面要用
        vpMain.setOffscreenPageLimit(fragments.length - 1);
        // BEHAVIOR_SET_USER_VISIBLE_HINT lets all kept fragments reach the resumed state together
        // with the activity, not only the visible one.
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Starts on the home tab: it checks its button, colors it and sets pager item 0.
        selectTab(0);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // The seal check is an asynchronous POST, so its popup may appear after the tabs are
        // already shown.
        checkSeal();
    }

    /**
     * 账号被封禁时显示封禁提示 PopTime（原因、剩余时间，可查看违规详情）
     */
    private void checkSeal() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                SealBean sealBean = JSONUtils.jsonString2Bean(data, SealBean.class);
                // Only a parsed bean with status 0 opens the popup. Null or unparsable data and
                // any other status leave the screen as it is, and onError and onFailure do
                // nothing.
                if (sealBean != null && sealBean.getStatus() == 0) {
                    new PopTime(mContext).showPopupWindow();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is read again on every resume, so messages read on other screens update
        // the badge when the user returns.
        refreshUnread();
    }

    @OnClick({R.id.rb_main_home, R.id.rb_main_message, R.id.rb_main_discover, R.id.rb_main_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_main_home:
                selectTab(0);
                break;
            case R.id.rb_main_message:
                selectTab(1);
                break;
            case R.id.rb_main_discover:
                selectTab(2);
                break;
            case R.id.rb_main_mine:
                selectTab(3);
                break;
        }
    }

    /**
     * The pager cannot be swiped, so this is the only way the page changes. The chosen button is
     * colored #F5A623 and the rest #666666. position must be 0 to 3, because it indexes both the
     * button array and the pager.
     */
    private void selectTab(int position) {
        RadioButton[] buttons = {rbMainHome, rbMainMessage, rbMainDiscover, rbMainMine};
        buttons[position].setChecked(true);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setTextColor(i == position ? Color.parseColor("#F5A623") : Color.parseColor("#666666"));
        }
        vpMain.setCurrentItem(position);
    }

    /**
     * 消息角标：环信未读消息数
     */
    private void refreshUnread() {
        // Skips the badge when its view is not bound.
        if (tvMessageNum == null) {
            return;
        }
        int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        if (count > 0) {
            // A count above 99 is capped for display: 5 shows "5" and 120 shows "99+".
            tvMessageNum.setText(count > 99 ? "99+" : String.valueOf(count));
            tvMessageNum.setVisibility(View.VISIBLE);
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    /**
     * 环信透传命令
     */
    private void onCmdMessage(EMMessage message) {
        // Only cmd bodies carry an action; any other body type is ignored.
        if (!(message.getBody() instanceof EMCmdMessageBody)) {
            return;
        }
        String action = ((EMCmdMessageBody) message.getBody()).action();
        if (action == null) {
            return;
        }
        switch (action) {
            // Attributes missing from the message are read as an empty string.
            case "com.xwn.like.each.othered":
                // 对方与我互相喜欢：打开配对成功页，显示对方头像和昵称
                Intent intent = new Intent(mContext, OverallSituationActivity.class);
                intent.putExtra("avatar", message.getStringAttribute("avatar", ""));
                intent.putExtra("name", message.getStringAttribute("name", ""));
                startActivity(intent);
                break;
            case "com.xwn.sendroles":
                // 收到玫瑰：记下对方昵称头像（会话列表用），提示并刷新
                String nickname = message.getStringAttribute("em_nickname", "");
                // The header and nickname are keyed by the sender's id, which comes from
                // message.getFrom().
                preferencesUtils.setSaveOtherHeader(message.getFrom(), message.getStringAttribute("em_avatar", ""));
                preferencesUtils.setSaveOtherNickName(message.getFrom(), nickname);
                ToastUtils.showToastSuccess(mContext, nickname + "送给你" + message.getStringAttribute("em_rose_num", "") + "朵玫瑰");
                EventBusUtils.post(new EventMessage<>(HandlerCode.REFRESHMESSAGELIST));
                break;
            case "com.xwn.delete_friend":
                // 对方取消了互相喜欢：删除与对方的会话
                EMClient.getInstance().chatManager().deleteConversation(message.getStringAttribute("em_delete_id", message.getFrom()), true);
                EventBusUtils.post(new EventMessage<>(HandlerCode.REFRESHMESSAGELIST));
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        super.onReceiveEvent(message);
        switch (message.getType()) {
            case HandlerCode.SENDLOCATION://选择了城市
                // The event data must be the chosen city as a String, or the cast fails.
                homeFragment.setLocation((String) message.getData());
                break;
            case HandlerCode.SETTINGSIGN://已签到
                mineFragment.setSign();
                break;
            case 306://送出玫瑰、人脸认证等，刷新我的信息（MineFragment 在 onResume 中加载），本页被其他页面盖住时也刷新
                // isAdded keeps a fragment that is not yet attached from being asked to reload.
                if (mineFragment.isAdded()) {
                    mineFragment.onResume();
                }
                break;
            case HandlerCode.DEL_CONVERSATION://删除会话
                // The event data is the conversation id. Posting REFRESHMESSAGELIST afterwards
                // updates the message list and, through this method, the badge.
                EMClient.getInstance().chatManager().deleteConversation((String) message.getData(), true);
                EventBusUtils.post(new EventMessage<>(HandlerCode.REFRESHMESSAGELIST));
                break;
            case HandlerCode.REFRESHMESSAGELIST://会话列表有变化
                refreshUnread();
                break;
            default:
                break;
        }
    }

    /**
     * 首页“地区”用 ActivityCompat.requestPermissions(本页, ..., 0) 申请定位权限，结果交给首页处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is forwarded to the home fragment; other results stop at super.
        if (requestCode == 0 && homeFragment != null) {
            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super so the SDK stops delivering messages to a finished
        // activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }
}

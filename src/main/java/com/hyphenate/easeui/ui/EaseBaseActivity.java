/*
 * Base activity that sets up the current user's chat file folders on creation. When a subclass
 * opts in, it also ties an EventBus subscription to the activity's lifetime. Events then arrive in
 * onReceiveEvent on the main thread; that method does nothing here, so subclasses override it.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.hyphenate.util.PathUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面的基类。子类重写 isRegisteredEventBus() 返回 true 时, 在 onCreate 注册、onDestroy 注销
 * EventBus, 事件由 onReceiveEvent 处理(与 BaseActivity 相同)。
 */
public class EaseBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 聊天的图片、视频缩略图放在应用目录下当前用户的文件夹
        PathUtil.getInstance().initDirs(null, EMClient.getInstance().getCurrentUser(), this);
        // EventBus only accepts a subscriber whose class has a @Subscribe method, and
        // onReceiveEvent gives every subclass one.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If this returned a different value than in onCreate, an activity registered there would
        // stay subscribed after being destroyed.
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * 子类重写该方法来控制EventBus的订阅, 默认false; 每次调用须返回同一个值
     */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    /**
     * 常规事件的消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
    }
}

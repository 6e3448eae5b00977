/*
 * Static helpers over the default EventBus that let register and unregister be called again
 * without harm.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.config.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的封装, 使用默认的 EventBus。
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /** 注册订阅者; 已注册的不会重复注册 */
    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws when a subscriber is registered twice, so a second register is skipped.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // Unregistering a subscriber that is not registered is skipped as well.
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    /** 发送普通事件 */
    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}

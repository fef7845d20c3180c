/*
 * Wraps the default EventBus so that registering twice or unregistering an unregistered object is
 * a no-op, and posts events through it.
 */
package com.fennonia.commot.utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * EventBus 注册与发送
 */
public class EventBusUtils {

    /**
     * 没有 @Subscribe 方法的对象（如基类注册的页面）不注册
     */
    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // Checked first because EventBus throws when the same object is registered a second time.
        if (eventBus.isRegistered(subscriber)) return;
        try {
            eventBus.register(subscriber);
        } catch (EventBusException ignored) {
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        // Delivered only to subscribers registered at this moment; later subscribers do not
        // receive it.
        EventBus.getDefault().post(event);
    }

}

package cn.elnora.hbzw.utils;

import cn.elnora.hbzw.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's messages over the default EventBus.
 */
public class EventBusUtil {

    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(MessageEvent<?> event) {
        EventBus.getDefault().post(event);
    }
}

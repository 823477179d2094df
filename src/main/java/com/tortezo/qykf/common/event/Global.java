/*
 * Static shortcuts that forward each call to the EventManager instance. Posting goes through
 * EventBus, so listeners receive events on the main thread and not necessarily before post
 * returns.
 */
package com.tortezo.qykf.common.event;

import com.tortezo.qykf.common.event.eventdata.DataEvent;

/**
 * 全局事件分发入口，委托给 EventManager
 */
public class Global {
    public static final String TAG = "Global";

    public static void addListener(String type, IEventListener listener) {
        EventManager.getInstance().addListener(type, listener);
    }

    public static void removeListener(String type, IEventListener listener) {
        EventManager.getInstance().removeListener(type, listener);
    }

    public static void addListeners(String[] types, IEventListener listener) {
        EventManager.getInstance().addListeners(types, listener);
    }

    public static void removeListeners(String[] types, IEventListener listener) {
        EventManager.getInstance().removeListeners(types, listener);
    }

    public static void post(DataEvent event) {
        EventManager.getInstance().post(event);
    }

}

/*
 * Dispatches DataEvent objects to listeners registered under event-type strings, through one
 * process-wide instance. post hands the event to the default EventBus; the constructor registered
 * this instance as a subscriber, so EventBus delivers the event back to onMessageEvent on the main
 * thread, and update calls each listener in the set for event.type. Registration methods and
 * dispatch all work on the same listeners map.
 */
package com.tortezo.qykf.common.event;

import com.tortezo.qykf.common.event.eventdata.DataEvent;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提供全局消息转发功能
 */
public class EventManager {
    public static final String TAG = "EventManager";
    // 单例模式
    private static EventManager instance = new EventManager();

    // HashMap策略:key值为事件类型。 value值为对这个事件类型感兴趣的监听器集合。
    protected Map<String, Collection<IEventListener>> listeners = new HashMap<String, Collection<IEventListener>>();

    /**
     * Runs during class initialization because the instance field is created eagerly, so EventBus
     * registration happens on first use of the class.
     */
    private EventManager() {
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    /**
     * With ThreadMode.MAIN, an event posted from a background thread is queued to the main thread,
     * and one posted on the main thread is delivered directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataEvent event) {
        this.update(event);
    }

    /**
     * 普通数据消息，通过发布订阅进行分发处理
     *
     * @param event
     */
    public void post(DataEvent event){
        EventBus.getDefault().post(event);
    }


    /**
     * Each type's set is a HashSet, so registering the same listener twice for one type keeps a
     * single entry.
     */
    public void addListener(String type,IEventListener listener) {
        if (listeners.get(type) == null) {
            listeners.put(type, new HashSet<IEventListener>());
        }
        listeners.get(type).add(listener);
    }

    public void removeListener(String type,IEventListener listener) {
        // An unknown type or an empty set returns early; a set that becomes empty stays in the
        // map.
        if ((listeners.get(type) == null) || (listeners.get(type).size() == 0)) {
            return;
        }
        listeners.get(type).remove(listener);

    }

    public void addListeners(String [] types,IEventListener listener) {
        for(String type:types){
            addListener(type, listener);
        }
    }

    public void removeListeners(String [] types,IEventListener listener) {
        for(String type:types) {
            removeListener(type,listener);
        }
    }

    private void update(DataEvent event) {
        if ((listeners.get(event.type) == null) || (listeners.get(event.type).size() == 0)) {
            return;
        }
        // Listeners run in HashSet order, not registration order, and the set is iterated live, so
        // changes for this type from inside onEventResponse must go only through this iterator.
        Iterator<IEventListener> iterator = listeners.get(event.type).iterator();
        while (iterator.hasNext()) {
            IEventListener listener = iterator.next();
            // A HashSet accepts null, so a null added through addListener is dropped here on its
            // first dispatch.
            if (listener == null) {
                iterator.remove();
                continue;
            }
            listener.onEventResponse(event);
        }
    }

}

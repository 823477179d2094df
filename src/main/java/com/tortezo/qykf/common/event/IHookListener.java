/*
 * Hook that receives a DataEvent and answers with a boolean.
 */
package com.tortezo.qykf.common.event;

import com.tortezo.qykf.common.event.eventdata.DataEvent;

/**
 * 消息事件Hook监听器
 */
public interface IHookListener {
    boolean onHook(DataEvent event);

}

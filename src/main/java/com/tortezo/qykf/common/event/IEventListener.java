package com.tortezo.qykf.common.event;

import com.tortezo.qykf.common.event.eventdata.DataEvent;

/**
 * 具体消息事件执行监听器
 */
public interface IEventListener {
    /**
     * 响应事件,event包含下事件上下文信息，事件类型，由下发事件决定
     *
     * @param event
     */
    void onEventResponse(DataEvent event);
}

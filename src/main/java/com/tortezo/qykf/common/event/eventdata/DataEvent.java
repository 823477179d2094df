/*
 * Carries a string event type and an optional Bundle payload; the one-argument constructor leaves
 * the payload null, and toString prints both on separate lines.
 */
package com.tortezo.qykf.common.event.eventdata;

import android.os.Bundle;

/**
 * @Description:消息事件
 */
public class DataEvent {

    public String type = "";
    public Bundle data = null;

    public DataEvent(String type) {
        this.type = type;
    }

    public DataEvent(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "{type:" + type + "\ndata:" + data + "\n}";
    }
}

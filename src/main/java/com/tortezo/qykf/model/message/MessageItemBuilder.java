/*
 * Fluent setter contract for a chat-message row model in an Epoxy list. Each method stores one row
 * value, id part, layout or lifecycle listener and returns the builder, so a whole row can be set
 * up in one chained expression. The listener types are bound to MessageItem_ and
 * MessageItem.Holder, so callbacks receive the concrete model and its view holder without casts.
 */
package com.tortezo.qykf.model.message;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface MessageItemBuilder {

    MessageItemBuilder clickListener(android.view.View.OnClickListener clickListener);

    /**
     * Unlike the plain View.OnClickListener overload, this listener is given the model and holder
     * that were clicked.
     */
    MessageItemBuilder clickListener(OnModelClickListener<MessageItem_, MessageItem.Holder> clickListener);

    MessageItemBuilder userType(int userType);

    MessageItemBuilder time(long time);

    MessageItemBuilder index(int index);

    MessageItemBuilder nickName(String nickName);

    MessageItemBuilder msgText(String msgText);

    MessageItemBuilder hospitalName(String hospitalName);

    MessageItemBuilder unreadCount(String unreadCount);

    MessageItemBuilder id(long id);

    /**
     * Each id overload sets the model's single stable id from different inputs, such as several
     * numbers, string keys or a key plus a number.
     */
    MessageItemBuilder id(Number... ids);

    MessageItemBuilder id(long id1, long id2);

    MessageItemBuilder id(CharSequence key);

    MessageItemBuilder id(CharSequence key, CharSequence... otherKeys);

    MessageItemBuilder id(CharSequence key, long id);

    /**
     * Overrides the row layout; if this is never called, the model's default layout is used.
     */
    MessageItemBuilder layout(int layoutRes);

    MessageItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    MessageItemBuilder onBind(
            OnModelBoundListener<MessageItem_, MessageItem.Holder> onModelBoundListener);

    MessageItemBuilder onUnbind(
            OnModelUnboundListener<MessageItem_, MessageItem.Holder> onModelUnboundListener);

    MessageItemBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MessageItem_, MessageItem.Holder> onModelVisibilityStateChangedListener);

    MessageItemBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<MessageItem_, MessageItem.Holder> onModelVisibilityChangedListener);
}

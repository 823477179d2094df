/*
 * Declares the chainable setters for a ChatMessageRightItem_ model. The set matches the left
 * builder in this document but is typed to the right item's model and Holder, so listeners
 * registered here receive ChatMessageRightItem_ instances. Each method returns the builder so
 * calls can be chained before the model is added to a controller.
 */
package com.tortezo.qykf.model.p2p;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder-style setters for {@link ChatMessageRightItem_}.
 */
public interface ChatMessageRightItemBuilder {

    ChatMessageRightItemBuilder layout(int layoutRes);
    ChatMessageRightItemBuilder h(long h);
    ChatMessageRightItemBuilder id(long id);

    ChatMessageRightItemBuilder clickListener(View.OnClickListener clickListener);

    /**
     * This listener variant receives the right item's model and holder, instead of the plain
     * View.OnClickListener set by the overload above.
     */
    ChatMessageRightItemBuilder clickListener(OnModelClickListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> listener);

    ChatMessageRightItemBuilder content(String content);

    ChatMessageRightItemBuilder nickName(String nickName);

    ChatMessageRightItemBuilder index(int index);

    ChatMessageRightItemBuilder url(String url);


    ChatMessageRightItemBuilder isLast(boolean isLast);

    ChatMessageRightItemBuilder time(long time);

    /**
     * These id overloads build one model id from several values, for when a single long cannot
     * identify the message. Two models in the same controller should not end up with the same id.
     */
    ChatMessageRightItemBuilder id(Number... ids);

    ChatMessageRightItemBuilder id(long id, long id2);

    ChatMessageRightItemBuilder id(CharSequence key);

    ChatMessageRightItemBuilder id(CharSequence key, long secondaryKey);

    ChatMessageRightItemBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Set a listener that will be called when the model is bound to a view.
     *
     * @return This model instance
     */
    ChatMessageRightItemBuilder onBind(OnModelBoundListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> listener);

    /**
     * @see #onBind(OnModelBoundListener)
     */
    ChatMessageRightItemBuilder onUnbind(OnModelUnboundListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> listener);

    /**
     * @see #onBind(OnModelBoundListener)
     */
    ChatMessageRightItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> listener);

    /**
     * @see #onBind(OnModelBoundListener)
     */
    ChatMessageRightItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> listener);

    ChatMessageRightItemBuilder w(long w);

    /**
     * Lets a grid layout ask this model for its span size instead of using the default.
     */
    ChatMessageRightItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

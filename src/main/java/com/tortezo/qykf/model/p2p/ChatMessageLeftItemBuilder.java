/*
 * Declares the chainable setters a caller uses to configure a ChatMessageLeftItem model: message
 * text, nick name, index, url, h, w, last flag, time, click handling, ids, layout and lifecycle
 * listeners. Each setter returns the builder so calls can be strung together. ChatMessageLeftItem_
 * in this document implements it, narrowing each return type to itself.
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
 * Builder-style setters for {@link ChatMessageLeftItem_}.
 */
public interface ChatMessageLeftItemBuilder {

    ChatMessageLeftItemBuilder layout(int layoutRes);
    ChatMessageLeftItemBuilder h(long h);
    /**
     * Sets the id Epoxy uses to tell this model apart from others in the same controller when it
     * diffs them. The overloads further down form that id from other kinds of values.
     */
    ChatMessageLeftItemBuilder id(long id);

    ChatMessageLeftItemBuilder clickListener(View.OnClickListener clickListener);

    /**
     * This overload takes a listener that is handed the model and its holder. The implementation
     * wraps it as a plain View.OnClickListener, so it and the overload above share one slot and
     * the later call wins.
     */
    ChatMessageLeftItemBuilder clickListener(OnModelClickListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener);

    ChatMessageLeftItemBuilder content(String content);

    ChatMessageLeftItemBuilder nickName(String nickName);

    ChatMessageLeftItemBuilder index(int index);

    ChatMessageLeftItemBuilder url(String url);


    ChatMessageLeftItemBuilder isLast(boolean isLast);

    ChatMessageLeftItemBuilder time(long time);

    ChatMessageLeftItemBuilder id(Number... ids);

    ChatMessageLeftItemBuilder id(long id, long id2);

    ChatMessageLeftItemBuilder id(CharSequence key);

    ChatMessageLeftItemBuilder id(CharSequence key, long secondaryKey);

    ChatMessageLeftItemBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Set a listener that will be called when the model is bound to a view.
     *
     * @return This model instance
     */
    ChatMessageLeftItemBuilder onBind(OnModelBoundListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener);

    /**
     * @see #onBind(OnModelBoundListener)
     */
    ChatMessageLeftItemBuilder onUnbind(OnModelUnboundListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener);

    /**
     * @see #onBind(OnModelBoundListener)
     */
    ChatMessageLeftItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener);

    /**
     * @see #onBind(OnModelBoundListener)
     */
    ChatMessageLeftItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener);

    ChatMessageLeftItemBuilder w(long w);

    ChatMessageLeftItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

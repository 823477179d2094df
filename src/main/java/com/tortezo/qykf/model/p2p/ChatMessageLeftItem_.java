/*
 * Concrete Epoxy model for ChatMessageLeftItem rows. Its setters store message text, nick name,
 * index, url, h, w, last flag, time and a click listener in fields inherited from
 * ChatMessageLeftItem, and each calls onMutation first. addTo records the model's state, and
 * handlePreBind and handlePostBind check that state is unchanged around the bind. Four optional
 * listeners are fired from the bind, unbind and visibility callbacks. equals and hashCode cover
 * the data fields but only the presence of listeners, and those two methods decide whether a row
 * counts as changed.
 */
package com.tortezo.qykf.model.p2p;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.tortezo.qykf.R;

/**
 * Model for item_chat_message_left.xml layout.
 *
 */
public class ChatMessageLeftItem_ extends ChatMessageLeftItem
        implements GeneratedModel<ChatMessageLeftItem.Holder>, ChatMessageLeftItemBuilder {
    /**
     * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. Each stays null until set, and a null one is skipped when its event
     * arrives.
     */
    private OnModelBoundListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public ChatMessageLeftItem_() {
        super();
    }


    /**
     * A null listener clears any click handler. Otherwise the listener is wrapped in
     * WrappedEpoxyModelClickListener so it fits the same View.OnClickListener field as the
     * overload below, replacing whatever that one set.
     */
    @Override
    public ChatMessageLeftItem_ clickListener(
            OnModelClickListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> clickListener) {
        // Runs before the write so that a change made after addTo can be reported by the base
        // model rather than silently drifting from the bound view.
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public ChatMessageLeftItem_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Returns the stored listener, which for the model-aware overload is the wrapper, not the
     * listener passed in.
     */
    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public ChatMessageLeftItem_ content(String content) {
        onMutation();
        this.content = content;
        return this;
    }

    public String content() {
        return content;
    }

    @Override
    public ChatMessageLeftItem_ nickName(String nickName) {
        onMutation();
        this.nickName = nickName;
        return this;
    }

    public String nickName() {
        return nickName;
    }

    @Override
    public ChatMessageLeftItem_ index(int index) {
        onMutation();
        this.index = index;
        return this;
    }

    public int index() {
        return index;
    }

    @Override
    public ChatMessageLeftItem_ url(String url) {
        onMutation();
        this.url = url;
        return this;
    }

    public String url() {
        return url;
    }

    /**
     * h is stored as given, compared exactly in equals and folded into hashCode.
     */
    @Override
    public ChatMessageLeftItem_ h(long h) {
        onMutation();
        this.h = h;
        return this;
    }

    public long h() {
        return h;
    }

    @Override
    public ChatMessageLeftItem_ w(long w) {
        onMutation();
        this.w = w;
        return this;
    }

    public long w() {
        return w;
    }

    @Override
    public ChatMessageLeftItem_ isLast(boolean isLast) {
        onMutation();
        this.isLast = isLast;
        return this;
    }

    public boolean isLast() {
        return isLast;
    }

    @Override
    public ChatMessageLeftItem_ time(long time) {
        onMutation();
        this.time = time;
        return this;
    }

    public long time() {
        return time;
    }

    /**
     * The id and layout overrides only delegate to EpoxyModel and return this typed as
     * ChatMessageLeftItem_, so a chain keeps access to this class's setters after an id call.
     */
    @Override
    public ChatMessageLeftItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChatMessageLeftItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChatMessageLeftItem_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public ChatMessageLeftItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ChatMessageLeftItem_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ChatMessageLeftItem_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public ChatMessageLeftItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ChatMessageLeftItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * show, show(boolean) and hide delegate for the same chaining reason and keep no state in this
     * class.
     */
    @Override
    public ChatMessageLeftItem_ show() {
        super.show();
        return this;
    }

    @Override
    public ChatMessageLeftItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChatMessageLeftItem_ hide() {
        super.hide();
        return this;
    }

    /**
     * Adds through the base model first. Then addWithDebugValidation records the model's state at
     * this moment, which handlePreBind later checks against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              ChatMessageLeftItem.Holder dataBindingHolder, final int position) {
        // Fails with this message when the model's state no longer matches what addTo recorded,
        // meaning a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ChatMessageLeftItem.Holder object, int position) {
        // The bound listener runs before the check below, so a listener that changes the model
        // during the bind is caught by that check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChatMessageLeftItem_ onBind(OnModelBoundListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ChatMessageLeftItem.Holder object) {
        // The base unbind runs before the listener is told. The visibility callbacks below do the
        // reverse and notify the listener before the base class.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ChatMessageLeftItem_ onUnbind(OnModelUnboundListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, ChatMessageLeftItem.Holder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, state);
        }
        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public ChatMessageLeftItem_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ChatMessageLeftItem.Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel
                    .onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ChatMessageLeftItem_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ChatMessageLeftItem_, ChatMessageLeftItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    protected ChatMessageLeftItem.Holder createNewHolder() {
        // Each view gets its own Holder instance from here.
        return new ChatMessageLeftItem.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout is used when no layout(int) call has set another one.
        return R.layout.item_chat_message_left;
    }

    @Override
    public ChatMessageLeftItem_ reset() {
        // Puts every field this class sets back to its Java default, listeners included, before
        // the base class resets its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.clickListener = null;
        this.content = null;
        this.nickName = null;
        this.index = 0;
        this.url = null;
        this.h = 0L;
        this.w = 0L;
        this.isLast = false;
        this.time = 0L;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMessageLeftItem_)) return false;
        // The base model's own state is compared first, before any field here.
        if (!super.equals(o)) return false;
        ChatMessageLeftItem_ that = (ChatMessageLeftItem_) o;
        // Listeners count only by presence. Two models that each hold a different non-null bound
        // listener still compare equal here, so swapping one listener for another does not by
        // itself make the model unequal.
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The click listener follows the same presence-only rule. The data fields below are
        // compared by value, and a null string equals only null.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        if (nickName != null ? !nickName.equals(that.nickName) : that.nickName != null) {
            return false;
        }
        if (index != that.index) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (h != that.h) {
            return false;
        }
        if (w != that.w) {
            return false;
        }
        if (isLast != that.isLast) return false;
        if (time != that.time) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each term mirrors a check in equals, so equal models hash alike. Listeners add 1 when
        // set and 0 when not.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null
                ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        // A long is folded to an int by XORing its high and low 32 bits. For h = 0x100000005L the
        // high half is 1 and the low half is 5, so the term is 1 ^ 5 = 4.
        result = 31 * result + (int) (h ^ (h >>> 32));
        result = 31 * result + (int) (w ^ (w >>> 32));
        result = 31 * result + (isLast ? 1 : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Lists the data fields and the click listener, leaves out the four lifecycle listeners,
        // and appends the base model's own toString.
        return "ChatMessageLeftItem_{" +
                "clickListener=" + clickListener +
                ", content=" + content +
                ", nickName=" + nickName +
                ", index=" + index +
                ", url=" + url +
                ", h=" + h +
                ", w=" + w +
                ", isLast=" + isLast +
                ", time=" + time +
                "}" + super.toString();
    }
}

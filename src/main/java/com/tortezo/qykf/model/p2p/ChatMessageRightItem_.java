/*
 * An Epoxy model for a right-side chat message. Each chained setter calls onMutation, writes
 * through ChatMessageRightItem's own setter and returns this, and the matching getter reads back
 * through the base getter. It supplies the holder and the item_chat_message_right layout, and
 * Epoxy's lifecycle calls (addTo, the pre- and post-bind checks, unbind and the visibility
 * callbacks) forward to optional listeners. equals and hashCode cover every message field plus
 * whether each listener is set, which is what Epoxy's diffing and its changed-since-added checks
 * compare. reset returns each field to its default.
 */
package com.tortezo.qykf.model.p2p;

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
 * Generated-style model for ChatMessageRightItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class ChatMessageRightItem_ extends ChatMessageRightItem implements GeneratedModel<ChatMessageRightItem.Holder>, ChatMessageRightItemBuilder {
  /**
   * Optional callbacks, each set by its chained method and invoked by the matching lifecycle
   * override; null skips that step.
   */
  private OnModelBoundListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo: it records hashCode on the first controller, and the pre- and
    // post-bind checks compare against that value.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChatMessageRightItem.Holder object,
      final int position) {
    // Fails if any field in hashCode changed after the model was added, for example content edited
    // between building and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChatMessageRightItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Comes after the bound listener, so the check also catches a listener that changes the model
    // during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatMessageRightItem_ onBind(OnModelBoundListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> onModelBoundListener) {
    // onMutation runs before the write, so a change to a model already added is reported first.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ChatMessageRightItem.Holder object) {
    // The base unbind runs first, then the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChatMessageRightItem_ onUnbind(OnModelUnboundListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatMessageRightItem.Holder object) {
    // The listener is called before the base handler, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatMessageRightItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatMessageRightItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatMessageRightItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ChatMessageRightItem_ content(String content) {
    onMutation();
    // Writes through the base setter instead of a field, and content() reads back with getContent.
    super.setContent(content);
    return this;
  }

  public String content() {
    return super.getContent();
  }

  @Override
  public ChatMessageRightItem_ nickName(String nickName) {
    onMutation();
    super.setNickName(nickName);
    return this;
  }

  public String nickName() {
    return super.getNickName();
  }

  @Override
  public ChatMessageRightItem_ index(int index) {
    onMutation();
    // index is an int and is compared and hashed as it is.
    super.setIndex(index);
    return this;
  }

  public int index() {
    return super.getIndex();
  }

  @Override
  public ChatMessageRightItem_ time(long time) {
    onMutation();
    super.setTime(time);
    return this;
  }

  public long time() {
    return super.getTime();
  }

  @Override
  public ChatMessageRightItem_ w(long w) {
    onMutation();
    // w and h are longs handled exactly like time in equals and hashCode.
    super.setW(w);
    return this;
  }

  public long w() {
    return super.getW();
  }

  @Override
  public ChatMessageRightItem_ h(long h) {
    onMutation();
    super.setH(h);
    return this;
  }

  public long h() {
    return super.getH();
  }

  @Override
  public ChatMessageRightItem_ url(String url) {
    onMutation();
    super.setUrl(url);
    return this;
  }

  public String url() {
    return super.getUrl();
  }

  @Override
  public ChatMessageRightItem_ isLast(boolean isLast) {
    onMutation();
    // Stored with setLast and read back through the base class's isLast, which equals and hashCode
    // use.
    super.setLast(isLast);
    return this;
  }

  @Override
  public ChatMessageRightItem_ clickListener(OnModelClickListener<ChatMessageRightItem_, ChatMessageRightItem.Holder> clickListener) {
    onMutation();
    // Null clears the listener instead of being wrapped. Otherwise the wrapper turns the model
    // listener into a View.OnClickListener that passes the model and holder along.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
    }
    return this;
  }

  @Override
  public ChatMessageRightItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    // Both clickListener forms share the base setter, so whichever call comes later wins.
    super.setClickListener(clickListener);
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  @Override
  public ChatMessageRightItem_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only forward to EpoxyModel and
    // return this so chains keep the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public ChatMessageRightItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatMessageRightItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatMessageRightItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatMessageRightItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChatMessageRightItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChatMessageRightItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatMessageRightItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChatMessageRightItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatMessageRightItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatMessageRightItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ChatMessageRightItem.Holder createNewHolder() {
    // Gives Epoxy a fresh holder each time it needs a new view.
    return new ChatMessageRightItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) has set a different one.
    return R.layout.item_chat_message_right;
  }

  @Override
  public ChatMessageRightItem_ reset() {
    // Sets strings and listeners to null, index, time, w and h to 0, and the last flag to false,
    // then lets super.reset clear the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setContent(null);
    super.setNickName(null);
    super.setIndex(0);
    super.setTime(0L);
    super.setW(0L);
    super.setH(0L);
    super.setUrl(null);
    super.setLast(false);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChatMessageRightItem_)) return false;
    if (!super.equals(o)) return false;
    ChatMessageRightItem_ that = (ChatMessageRightItem_) o;
    // Listeners count only by whether they are set, so a new non-null listener on each build does
    // not make models unequal or trigger a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Strings are compared by equals, and two nulls count as equal.
    if (super.getContent() != null ? !super.getContent().equals(that.getContent()) : that.getContent() != null) {
      return false;
    }
    if (super.getNickName() != null ? !super.getNickName().equals(that.getNickName()) : that.getNickName() != null) {
      return false;
    }
    // index, time, w, h and the last flag are compared by value.
    if (super.getIndex() != that.getIndex()) {
      return false;
    }
    if (super.getTime() != that.getTime()) {
      return false;
    }
    if (super.getW() != that.getW()) {
      return false;
    }
    if (super.getH() != that.getH()) {
      return false;
    }
    if (super.getUrl() != null ? !super.getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (super.isLast() != that.isLast()) {
      return false;
    }
    // Like the other listeners, clickListener counts only by whether it is set.
    if ((super.getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same parts and order as equals, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.getContent() != null ? super.getContent().hashCode() : 0);
    result = 31 * result + (super.getNickName() != null ? super.getNickName().hashCode() : 0);
    result = 31 * result + super.getIndex();
    // A long folds its high half into the low half with (int)(v ^ (v >>> 32)); e.g. v = 4294967296
    // (2^32) gives v >>> 32 = 1, v ^ 1 = 4294967297, and casting to int leaves 1.
    result = 31 * result + (int) (super.getTime() ^ (super.getTime() >>> 32));
    result = 31 * result + (int) (super.getW() ^ (super.getW() >>> 32));
    result = 31 * result + (int) (super.getH() ^ (super.getH() >>> 32));
    result = 31 * result + (super.getUrl() != null ? super.getUrl().hashCode() : 0);
    // The last flag adds 1 or 0, as does the presence of clickListener on the next line.
    result = 31 * result + (super.isLast() ? 1 : 0);
    result = 31 * result + (super.getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists each message field, with clickListener printed through its own toString, then appends
    // EpoxyModel's description.
    return "ChatMessageRightItem_{"
        + "content=" + super.getContent()
        + ", nickName=" + super.getNickName()
        + ", index=" + super.getIndex()
        + ", time=" + super.getTime()
        + ", w=" + super.getW()
        + ", h=" + super.getH()
        + ", url=" + super.getUrl()
        + ", isLast=" + super.isLast()
        + ", clickListener=" + super.getClickListener()
        + "}"
        + super.toString();
  }
}

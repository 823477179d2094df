/*
 * Extends MessageItem with chainable setters and getters for its row fields (sender type, time,
 * index, names, text, unread count) and with optional bind, unbind and visibility listeners. Each
 * field and listener setter calls onMutation before writing, and addTo, handlePreBind and
 * handlePostBind check that the model's state has not changed since it was added to a controller.
 * A controller adds the model with addTo, and Epoxy then binds it with the pre- and post-bind
 * hooks, reports visibility and finally unbinds it. In the listener callbacks this model and its
 * holder are passed on. equals and hashCode cover every row field but only whether each listener
 * is set.
 */
package com.tortezo.qykf.model.message;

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

public class MessageItem_ extends MessageItem
    implements GeneratedModel<MessageItem.Holder>, MessageItemBuilder {
  /**
   * Four optional listeners follow, where null means no callback; equals and hashCode look only at
   * whether each one is set, not at which instance it is.
   */
  private OnModelBoundListener<MessageItem_, MessageItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MessageItem_, MessageItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MessageItem_, MessageItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MessageItem_, MessageItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, and then the debug validation records its state so the
    // later bind checks have something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MessageItem.Holder object,
      final int position) {
    // Fails if any setter ran after addTo, because a change at that point would go unseen by the
    // controller's diffing.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // Don't call through to super.handlePreBind() in generated models
  }

  @Override
  public void handlePostBind(final MessageItem.Holder object, int position) {
    // The bound listener runs after the view is bound, and the check that follows also catches any
    // change made by the listener itself.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Don't call through to super.handlePostBind() in generated models
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MessageItem_ onBind(
      OnModelBoundListener<MessageItem_, MessageItem.Holder> onModelBoundListener) {
    // onMutation must run before the assignment so a change made after the model was added is
    // rejected rather than silently applied.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(MessageItem.Holder object) {
    // Base unbinding runs first, so the listener sees the holder after the superclass has finished
    // with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MessageItem_ onUnbind(
      OnModelUnboundListener<MessageItem_, MessageItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MessageItem.Holder object) {
    // The user listener is told of the new visibility state before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MessageItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MessageItem_, MessageItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MessageItem.Holder object) {
    // Same order as the state callback: listener first, then the superclass with the same
    // percentages and pixel sizes.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MessageItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MessageItem_, MessageItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public MessageItem_ clickListener(OnModelClickListener<MessageItem_, MessageItem.Holder> clickListener) {
    onMutation();
    // Passing null clears the listener; otherwise the model-aware listener is wrapped so it can be
    // stored in the same View.OnClickListener field as the plain overload uses.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public MessageItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  /**
   * Returns the stored listener, which may be the wrapper built by the other overload.
   */
  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public MessageItem_ userType(int userType) {
    onMutation();
    super.userType = userType;
    return this;
  }

  public int userType() {
    return super.userType;
  }

  @Override
  public MessageItem_ time(long time) {
    onMutation();
    super.time = time;
    return this;
  }

  public long time() {
    return super.time;
  }

  @Override
  public MessageItem_ index(int index) {
    onMutation();
    super.index = index;
    return this;
  }

  public int index() {
    return super.index;
  }

  @Override
  public MessageItem_ nickName(String nickName) {
    onMutation();
    super.nickName = nickName;
    return this;
  }

  public String nickName() {
    return super.nickName;
  }

  @Override
  public MessageItem_ msgText(String msgText) {
    onMutation();
    super.msgText = msgText;
    return this;
  }

  public String msgText() {
    return super.msgText;
  }

  @Override
  public MessageItem_ hospitalName(String hospitalName) {
    onMutation();
    super.hospitalName = hospitalName;
    return this;
  }

  public String hospitalName() {
    return super.hospitalName;
  }

  @Override
  public MessageItem_ unreadCount(String unreadCount) {
    onMutation();
    super.unreadCount = unreadCount;
    return this;
  }

  public String unreadCount() {
    return super.unreadCount;
  }

  @Override
  public MessageItem_ id(long id) {
    // Each id, layout, span and visibility override only delegates to the superclass and returns
    // this, so a chain keeps the MessageItem_ type.
    super.id(id);
    return this;
  }

  @Override
  public MessageItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MessageItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MessageItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MessageItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MessageItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MessageItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MessageItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MessageItem_ show() {
    // show and hide set whether the row is displayed while it stays in the model list.
    super.show();
    return this;
  }

  @Override
  public MessageItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MessageItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MessageItem.Holder createNewHolder() {
    // Supplies a fresh holder for each view the list creates for this model.
    return new MessageItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when layout() has not been called on the model.
    return R.layout.item_message;
  }

  @Override
  public MessageItem_ reset() {
    // Returns every field here to its Java default (null or zero) before the superclass resets its
    // own state, so a reused model carries no row data or listeners.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListener = null;
    userType = 0;
    time = 0L;
    index = 0;
    nickName = null;
    msgText = null;
    hospitalName = null;
    unreadCount = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Listeners are compared only by whether they are null: two models holding different non-null
    // click listeners but the same text and numbers are equal, so diffing does not redraw a row
    // just because a listener instance was replaced.
    if (o == this) return true;
    if (!(o instanceof MessageItem_)) return false;
    if (!super.equals(o)) return false;
    MessageItem_ that = (MessageItem_) o;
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
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if (userType != that.userType) {
      return false;
    }
    if (time != that.time) {
      return false;
    }
    if (index != that.index) {
      return false;
    }
    // String fields use equals, with both-null counting as a match.
    if (nickName != null ? !nickName.equals(that.nickName) : that.nickName != null) {
      return false;
    }
    if (msgText != null ? !msgText.equals(that.msgText) : that.msgText != null) {
      return false;
    }
    if (hospitalName != null ? !hospitalName.equals(that.hospitalName) : that.hospitalName != null) {
      return false;
    }
    if (unreadCount != null ? !unreadCount.equals(that.unreadCount) : that.unreadCount != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching the presence-only test in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + userType;
    // The long time is folded into an int by XORing its high and low halves; for example
    // 0x100000002 becomes 0x100000003, which casts to 3.
    result = 31 * result + (int) (time ^ (time >>> 32));
    result = 31 * result + index;
    result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
    result = 31 * result + (msgText != null ? msgText.hashCode() : 0);
    result = 31 * result + (hospitalName != null ? hospitalName.hashCode() : 0);
    result = 31 * result + (unreadCount != null ? unreadCount.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only clickListener among the listeners appears, followed by the row fields and then the
    // superclass's own string.
    return "MessageItem_{"
        + "clickListener=" + clickListener
        + ", userType=" + userType
        + ", time=" + time
        + ", index=" + index
        + ", nickName=" + nickName
        + ", msgText=" + msgText
        + ", hospitalName=" + hospitalName
        + ", unreadCount=" + unreadCount
        + "}"
        + super.toString();
  }
}

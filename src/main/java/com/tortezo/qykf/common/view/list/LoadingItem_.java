/*
 * An Epoxy model extending LoadingItem that also implements LoadingItemBuilder. Each builder
 * setter calls onMutation, stores its value and returns this for chaining. It holds four optional
 * lifecycle listeners and calls each one, when set, from the matching bind, unbind or visibility
 * callback. equals and hashCode compare state, msg and tail by value, but compare listeners and
 * click only by whether they are set. reset clears everything the builder can set.
 */
package com.tortezo.qykf.common.view.list;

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

public class LoadingItem_ extends LoadingItem implements GeneratedModel<LoadingItem.Holder>, LoadingItemBuilder {
  /**
   * Optional callbacks set through the builder; each is invoked only when non-null, and reset sets
   * all four back to null.
   */
  private OnModelBoundListener<LoadingItem_, Holder> boundListener;
  private OnModelUnboundListener<LoadingItem_, Holder> unboundListener;
  private OnModelVisibilityStateChangedListener<LoadingItem_, Holder> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<LoadingItem_, Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for Epoxy's debug validation, which the
    // validateStateHasNotChangedSinceAdded checks in handlePreBind and handlePostBind depend on.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound listener runs after the holder has been bound, and the check that follows catches
    // a listener that changed this model during that call.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LoadingItem_ onBind(
      OnModelBoundListener<LoadingItem_, Holder> listener) {
    // onMutation runs before the field is assigned, so Epoxy sees the change while the model still
    // holds its old value; every setter below follows this order.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The base unbind runs first, so the unbound listener sees the holder after LoadingItem has
    // finished with it.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadingItem_ onUnbind(
      OnModelUnboundListener<LoadingItem_, Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    // The listener is notified before the base handling runs; onVisibilityChanged below uses the
    // same order.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LoadingItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingItem_, Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LoadingItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingItem_, Holder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public LoadingItem_ state(LoadMoreState state) {
    onMutation();
    this.state = state;
    return this;
  }

  public LoadMoreState state() {
    return state;
  }

  @Override
  public LoadingItem_ msg(LoadingItem.LoadingMessage msg) {
    onMutation();
    this.msg = msg;
    return this;
  }

  public LoadingItem.LoadingMessage msg() {
    return msg;
  }

  @Override
  public LoadingItem_ tail(CharSequence tail) {
    onMutation();
    this.tail = tail;
    return this;
  }

  public CharSequence tail() {
    return tail;
  }

  @Override
  public LoadingItem_ click(OnModelClickListener<LoadingItem_, Holder> listener) {
    onMutation();
    // A null listener clears click; otherwise the model-level listener is wrapped to fit the
    // View.OnClickListener field. Both click overloads write that one field, so the later call
    // wins.
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public LoadingItem_ click(View.OnClickListener click) {
    onMutation();
    this.click = click;
    return this;
  }

  public View.OnClickListener click() {
    return click;
  }

  @Override
  public LoadingItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingItem_ id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public LoadingItem_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public LoadingItem_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingItem_ id(CharSequence id, CharSequence... arg1) {
    super.id(id, arg1);
    return this;
  }

  @Override
  public LoadingItem_ id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public LoadingItem_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public LoadingItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public LoadingItem_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadingItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadingItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout when none is given through layout(int).
    return R.layout.item_more;
  }

  @Override
  public LoadingItem_ reset() {
    // All eight builder fields of this class are cleared before super.reset clears the base
    // model's settings.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    state = null;
    msg = null;
    tail = null;
    click = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadingItem_)) return false;
    if (!super.equals(o)) return false;
    LoadingItem_ that = (LoadingItem_) o;
    // Listeners compare only as set or unset, so two models with different non-null listeners are
    // equal and replacing only a listener does not make Epoxy's diffing see a change.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // state, msg and tail use null-safe value equality; msg depends on LoadingMessage's own
    // equals.
    if (state != null ? !state.equals(that.state) : that.state != null) {
      return false;
    }
    if (msg != null ? !msg.equals(that.msg) : that.msg != null) {
      return false;
    }
    if (tail != null ? !tail.equals(that.tail) : that.tail != null) {
      return false;
    }
    // click is compared the same way as the listeners, by presence only.
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener and click adds 1 when set and 0 otherwise, and each value
    // field adds its hashCode. With only state set, every other term is 0 and only
    // state.hashCode() moves the result.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (state != null ? state.hashCode() : 0);
    result = 31 * result + (msg != null ? msg.hashCode() : 0);
    result = 31 * result + (tail != null ? tail.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four listeners are left out, and the base model's own string is appended after the
    // closing brace.
    return "LoadingItem_{" +
        "state=" + state +
        ", msg=" + msg +
        ", tail=" + tail +
        ", click=" + click +
        "}" + super.toString();
  }
}

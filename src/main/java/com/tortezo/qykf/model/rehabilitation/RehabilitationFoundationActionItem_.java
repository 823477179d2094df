/*
 * Epoxy list model for one rehabilitation action row, adding chainable setters for the row's
 * fields and hooks for bind, unbind, visibility and click listeners. Every field setter calls
 * onMutation before writing, so Epoxy can reject changes made while the model sits in a
 * controller. addTo records the model's state, and handlePreBind and handlePostBind check that
 * state again around binding. equals and hashCode compare field values but only whether each
 * listener is set, which drives Epoxy's diffing. reset returns every field to its default before
 * the parent reset runs.
 */
package com.tortezo.qykf.model.rehabilitation;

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

public class RehabilitationFoundationActionItem_ extends RehabilitationFoundationActionItem
    implements GeneratedModel<RehabilitationFoundationActionItem.Holder>, RehabilitationFoundationActionItemBuilder {
  /**
   * Set through onBind and invoked in handlePostBind with this model, the holder and the adapter
   * position.
   */
  private OnModelBoundListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelBoundListener;

  private OnModelUnboundListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent has attached the model, recording its hashCode so the later
    // validateStateHasNotChangedSinceAdded calls can spot a field changed after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final RehabilitationFoundationActionItem.Holder object, final int position) {
    // Catches a change made between adding and binding: if any field in hashCode changed since
    // addTo, the check fails instead of binding stale state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RehabilitationFoundationActionItem.Holder object,
      final int position) {
    // The listener runs after the view is bound, and the check below runs after it, so a setter
    // called inside the listener also fails validation.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RehabilitationFoundationActionItem_ onBind(
      OnModelBoundListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelBoundListener) {
    // Must come before the assignment so Epoxy can refuse the change while the model is added; the
    // same pattern guards every setter below.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(RehabilitationFoundationActionItem.Holder object) {
    // The parent unbind runs first, so the listener sees the holder after the model's own cleanup.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public RehabilitationFoundationActionItem_ onUnbind(
      OnModelUnboundListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RehabilitationFoundationActionItem.Holder object) {
    // Here the listener runs before the parent handler, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RehabilitationFoundationActionItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RehabilitationFoundationActionItem.Holder object) {
    // Passes the visible fractions and pixel sizes through unchanged, then lets the parent handle
    // the same event.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RehabilitationFoundationActionItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ clickListener(
      OnModelClickListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> listener) {
    onMutation();
    // Passing null clears the click field; otherwise the model-aware listener is wrapped into the
    // plain View.OnClickListener type, which the other overload stores as given.
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ clickListener(
      View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return this.clickListener;
  }

  @Override
  public RehabilitationFoundationActionItem_ name(String name) {
    onMutation();
    this.name = name;
    return this;
  }

  public String name() {
    return this.name;
  }

  @Override
  public RehabilitationFoundationActionItem_ allTime(String allTime) {
    onMutation();
    this.allTime = allTime;
    return this;
  }

  public String allTime() {
    return this.allTime;
  }

  @Override
  public RehabilitationFoundationActionItem_ isFinish(int isFinish) {
    onMutation();
    this.isFinish = isFinish;
    return this;
  }

  public int isFinish() {
    return this.isFinish;
  }

  @Override
  public RehabilitationFoundationActionItem_ index(int index) {
    onMutation();
    this.index = index;
    return this;
  }

  public int index() {
    return this.index;
  }

  @Override
  public RehabilitationFoundationActionItem_ isLast(int isLast) {
    onMutation();
    this.isLast = isLast;
    return this;
  }

  public int isLast() {
    return this.isLast;
  }

  @Override
  public RehabilitationFoundationActionItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ show() {
    super.show();
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RehabilitationFoundationActionItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RehabilitationFoundationActionItem.Holder createNewHolder() {
    // A fresh holder per view; the parent fills it from the inflated layout.
    return new RehabilitationFoundationActionItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) set another resource for this model.
    return R.layout.item_foundation_rehabilitation_action;
  }

  @Override
  public RehabilitationFoundationActionItem_ reset() {
    // Listeners and fields go back to null or 0 before the parent reset, so a reused model keeps
    // no old values.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    clickListener = null;
    name = null;
    allTime = null;
    isFinish = 0;
    index = 0;
    isLast = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RehabilitationFoundationActionItem_)) return false;
    if (!super.equals(o)) return false;
    RehabilitationFoundationActionItem_ that = (RehabilitationFoundationActionItem_) o;
    // Only presence is compared, so two models whose listeners are set but different objects count
    // as equal and the diff will not rebind for a listener swap alone.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    // Null-safe comparison: two null names are equal, while null and "" are not.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (allTime != null ? !allTime.equals(that.allTime) : that.allTime != null) {
      return false;
    }
    if (isFinish != that.isFinish) {
      return false;
    }
    if (index != that.index) {
      return false;
    }
    if (isLast != that.isLast) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, matching equals; for example two models differing only in
    // which non-null click listener they hold get the same hash.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (allTime != null ? allTime.hashCode() : 0);
    // The int fields are added directly; overflow in the running product wraps silently and is
    // harmless for hashing.
    result = 31 * result + isFinish;
    result = 31 * result + index;
    result = 31 * result + isLast;
    return result;
  }

  @Override
  public String toString() {
    // Lists the click listener and data fields but not the four lifecycle listeners, then appends
    // the parent's description.
    return "RehabilitationFoundationActionItem_{"
        + "clickListener=" + clickListener
        + ", name=" + name
        + ", allTime=" + allTime
        + ", isFinish=" + isFinish
        + ", index=" + index
        + ", isLast=" + isLast
        + "}"
        + super.toString();
  }
}

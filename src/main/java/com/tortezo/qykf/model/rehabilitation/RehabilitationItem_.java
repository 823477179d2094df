/*
 * Describes one rehabilitation row in an Epoxy-driven list. It carries an action package id, a
 * finish time, a duration, a selected flag and a click listener in fields declared by
 * RehabilitationItem. Setters call onMutation, write the field and return this for chaining. Once
 * the model is added to an EpoxyController, addTo captures its state and both bind hooks compare
 * against it. equals and hashCode decide during Epoxy's diff whether a changed model rebinds its
 * row, so a model that differs only in isSelect is still treated as changed.
 */
package com.tortezo.qykf.model.rehabilitation;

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
 * Generated-style model for RehabilitationItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class RehabilitationItem_ extends RehabilitationItem implements GeneratedModel<RehabilitationItem.Holder>, RehabilitationItemBuilder {
  /**
   * Optional lifecycle callbacks. Null means none, and reset clears all four.
   */
  private OnModelBoundListener<RehabilitationItem_, RehabilitationItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RehabilitationItem_, RehabilitationItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RehabilitationItem_, RehabilitationItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RehabilitationItem_, RehabilitationItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state is captured after the model is placed in the controller. Any setter call after
    // this point makes the bind-time validation fail.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RehabilitationItem.Holder object,
      final int position) {
    // Checked before binding, because the diff that chose this row to bind was based on the state
    // captured at addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RehabilitationItem.Holder object, int position) {
    // The listener runs first, so a mutation it makes is caught by the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RehabilitationItem_ onBind(OnModelBoundListener<RehabilitationItem_, RehabilitationItem.Holder> onModelBoundListener) {
    // Registering a listener is itself a mutation, since listener presence is part of equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(RehabilitationItem.Holder object) {
    // Parent unbind first, then the listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RehabilitationItem_ onUnbind(OnModelUnboundListener<RehabilitationItem_, RehabilitationItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RehabilitationItem.Holder object) {
    // The listener is notified before the parent's handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RehabilitationItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RehabilitationItem_, RehabilitationItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RehabilitationItem.Holder object) {
    // The listener gets the visible percentages and pixel sizes before the parent does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RehabilitationItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RehabilitationItem_, RehabilitationItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public RehabilitationItem_ clickListener(OnModelClickListener<RehabilitationItem_, RehabilitationItem.Holder> clickListener) {
    onMutation();
    // Null clears the handler. A non-null model-aware listener is wrapped as a
    // View.OnClickListener, so the getter returns the wrapper.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public RehabilitationItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    // Stores the plain listener unchanged and replaces any earlier wrapped one.
    super.clickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public RehabilitationItem_ actionPackageId(int actionPackageId) {
    onMutation();
    super.actionPackageId = actionPackageId;
    return this;
  }

  public int actionPackageId() {
    return super.actionPackageId;
  }

  @Override
  public RehabilitationItem_ actionFinishTime(int actionFinishTime) {
    onMutation();
    // An int field, compared by value in equals and reset to 0.
    super.actionFinishTime = actionFinishTime;
    return this;
  }

  public int actionFinishTime() {
    return super.actionFinishTime;
  }

  @Override
  public RehabilitationItem_ actionPackageDuration(int actionPackageDuration) {
    onMutation();
    super.actionPackageDuration = actionPackageDuration;
    return this;
  }

  public int actionPackageDuration() {
    return super.actionPackageDuration;
  }

  @Override
  public RehabilitationItem_ isSelect(boolean isSelect) {
    onMutation();
    // Selection is part of equals, so a model built with the flag toggled diffs as changed and its
    // row is rebound.
    super.isSelect = isSelect;
    return this;
  }

  public boolean isSelect() {
    return super.isSelect;
  }

  @Override
  public RehabilitationItem_ id(long id) {
    // Each id overload delegates to EpoxyModel and only narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public RehabilitationItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RehabilitationItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RehabilitationItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RehabilitationItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RehabilitationItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RehabilitationItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RehabilitationItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RehabilitationItem_ show() {
    super.show();
    return this;
  }

  @Override
  public RehabilitationItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RehabilitationItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RehabilitationItem.Holder createNewHolder() {
    return new RehabilitationItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Applies unless layout(int) set another layout.
    return R.layout.item_rehabilitation;
  }

  @Override
  public RehabilitationItem_ reset() {
    // Listeners and the click handler return to null, the ints to 0 and isSelect to false, before
    // the parent resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.clickListener = null;
    super.actionPackageId = 0;
    super.actionFinishTime = 0;
    super.actionPackageDuration = 0;
    super.isSelect = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RehabilitationItem_)) return false;
    // The parent's state is compared first, and a difference there returns false at once.
    if (!super.equals(o)) return false;
    RehabilitationItem_ that = (RehabilitationItem_) o;
    // Listeners count only by being set or not, so replacing one non-null listener with another
    // does not make the models differ.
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
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    // The remaining fields are primitives compared by value; apart from the click listener there
    // are no object fields to null-check.
    if (super.actionPackageId != that.actionPackageId) {
      return false;
    }
    if (super.actionFinishTime != that.actionFinishTime) {
      return false;
    }
    if (super.actionPackageDuration != that.actionPackageDuration) {
      return false;
    }
    if (super.isSelect != that.isSelect) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the fields in equals order with the factor 31. isSelect is the last step, so
    // flipping it shifts the result by exactly 1. Changing actionPackageDuration by 1 shifts it by
    // 31, and changing actionFinishTime by 1 shifts it by 961.
    int result = super.hashCode();
    // Adds 1 or 0 per listener, mirroring the presence-only test in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    result = 31 * result + super.actionPackageId;
    result = 31 * result + super.actionFinishTime;
    result = 31 * result + super.actionPackageDuration;
    result = 31 * result + (super.isSelect ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the click listener and the four data fields, then appends the parent's toString; the
    // lifecycle listeners are left out.
    return "RehabilitationItem_{"
        + "clickListener=" + super.clickListener
        + ", actionPackageId=" + super.actionPackageId
        + ", actionFinishTime=" + super.actionFinishTime
        + ", actionPackageDuration=" + super.actionPackageDuration
        + ", isSelect=" + super.isSelect
        + "}"
        + super.toString();
  }
}

/*
 * Concrete Epoxy model for one rehabilitation action row. It adds fluent setters and getters over
 * the fields of RehabilitationActionItem, supplies the Holder and the item_rehabilitation_action
 * layout, and hooks optional bind, unbind and visibility callbacks into Epoxy's lifecycle. Each
 * setter calls onMutation before writing, so Epoxy can report changes made once the model is part
 * of a built controller. equals and hashCode decide whether a rebuilt row counts as changed: data
 * fields compare by value, while listeners count only as present or absent. reset returns every
 * field to its default so the instance can be reused.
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

public class RehabilitationActionItem_ extends com.tortezo.qykf.model.rehabilitation.RehabilitationActionItem implements GeneratedModel<RehabilitationActionItem.Holder>, RehabilitationActionItemBuilder {
  /**
   * Optional callbacks stay null until they are set. Each one runs only when it is non-null, and
   * equals and hashCode compare these fields only by whether they are present.
   */
  private OnModelBoundListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;


  public RehabilitationActionItem_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Super runs first so the model is registered with the controller. addWithDebugValidation then
    // records the model's state, so later checks can detect changes made after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, RehabilitationActionItem.Holder dataBindingHolder, final int position) {
    // Runs before the holder is bound. If any field changed since addTo, the state check fails
    // with this message, which keeps a model fixed once it has been handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RehabilitationActionItem.Holder holder, int position) {
    // The bound listener runs before the state check, so a listener that changes this model during
    // binding is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RehabilitationActionItem_ onBind(OnModelBoundListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RehabilitationActionItem.Holder holder) {
    // The base unbind runs first, so the holder is already released by the model before the
    // listener sees it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public RehabilitationActionItem_ onUnbind(
      OnModelUnboundListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RehabilitationActionItem.Holder holder) {
    // The listener hears the new visibility state before the base handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RehabilitationActionItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, RehabilitationActionItem.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }

  @Override
  public RehabilitationActionItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RehabilitationActionItem_ clickListener(
      OnModelClickListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> listener) {
    onMutation();
    // A typed listener is wrapped so it fits the same View.OnClickListener field. A null listener
    // clears the field rather than being wrapped.
    if (listener == null) {
        clickListener = null;
    } else {
        clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public RehabilitationActionItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // Replaces whatever listener either overload stored before, wrapped or not.
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return this.clickListener;
  }

  @Override
  public RehabilitationActionItem_ coverId(String coverId) {
    // Each setter calls onMutation before writing, so a change to a model already added to a
    // controller is reported before it takes effect.
    onMutation();
    this.coverId = coverId;
    return this;
  }

  public String coverId() {
    return this.coverId;
  }

  @Override
  public RehabilitationActionItem_ name(String name) {
    onMutation();
    this.name = name;
    return this;
  }

  public String name() {
    return this.name;
  }

  @Override
  public RehabilitationActionItem_ allTime(String allTime) {
    onMutation();
    this.allTime = allTime;
    return this;
  }

  public String allTime() {
    return this.allTime;
  }

  @Override
  public RehabilitationActionItem_ actionPackageId(int actionPackageId) {
    // Stored as a plain int; the controller unboxes the response value with intValue() before
    // passing it in.
    onMutation();
    this.actionPackageId = actionPackageId;
    return this;
  }

  public int actionPackageId() {
    return this.actionPackageId;
  }

  @Override
  public RehabilitationActionItem_ isFinish(int isFinish) {
    onMutation();
    this.isFinish = isFinish;
    return this;
  }

  public int isFinish() {
    return this.isFinish;
  }

  /**
   * The id, layout, span size and visibility overloads delegate to EpoxyModel and only narrow the
   * return type, so a chain keeps the RehabilitationActionItem_ type.
   */
  @Override
  public RehabilitationActionItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RehabilitationActionItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RehabilitationActionItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RehabilitationActionItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RehabilitationActionItem_ id(CharSequence key1, CharSequence... key2Others) {
    super.id(key1, key2Others);
    return this;
  }

  @Override
  public RehabilitationActionItem_ id(CharSequence key, long identifier) {
    super.id(key, identifier);
    return this;
  }

  @Override
  public RehabilitationActionItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RehabilitationActionItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RehabilitationActionItem_ show() {
    super.show();
    return this;
  }

  @Override
  public RehabilitationActionItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RehabilitationActionItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RehabilitationActionItem.Holder createNewHolder() {
    // Each newly created view gets its own Holder instance from here.
    return new RehabilitationActionItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used only when layout() was never called; a layout set through layout() takes precedence.
    return R.layout.item_rehabilitation_action;
  }

  @Override
  public RehabilitationActionItem_ reset() {
    // Listeners and strings go back to null and ints to 0 before super.reset restores the base
    // model state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListener = null;
    coverId = null;
    name = null;
    allTime = null;
    actionPackageId = 0;
    isFinish = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RehabilitationActionItem_)) return false;
    if (!super.equals(o)) return false;
    RehabilitationActionItem_ that = (RehabilitationActionItem_) o;
    // Listeners match when both are null or both are set. Swapping one lambda for another
    // therefore does not, on its own, count as a change when Epoxy diffs models.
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
    // Strings compare by value, and null equals only null: name "A" against null differs, while
    // null against null matches.
    if (coverId != null ? !coverId.equals(that.coverId) : that.coverId != null) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (allTime != null ? !allTime.equals(that.allTime) : that.allTime != null) {
      return false;
    }
    // Numeric fields compare directly, so isFinish 0 against 1 counts as a change and the row is
    // rebound.
    if (actionPackageId != that.actionPackageId) {
      return false;
    }
    return isFinish == that.isFinish;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, so equal models hash equally; each listener adds only 1 or 0.
    // This is also the value the state checks compare. Example: with super giving 0, no listeners,
    // null strings, actionPackageId 2 and isFinish 1, the eight earlier terms leave 0, then 31*0+2
    // = 2, then 31*2+1 = 63.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (coverId != null ? coverId.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (allTime != null ? allTime.hashCode() : 0);
    result = 31 * result + actionPackageId;
    result = 31 * result + isFinish;
    return result;
  }

  @Override
  public String toString() {
    // The click listener prints through its own toString; the four callback fields are not listed.
    return "RehabilitationActionItem_{" +
        "clickListener=" + clickListener +
        ", coverId=" + coverId +
        ", name=" + name +
        ", allTime=" + allTime +
        ", actionPackageId=" + actionPackageId +
        ", isFinish=" + isFinish +
        "}" + super.toString();
  }
}

/*
 * An Epoxy model for a header that shows a time string. It extends TodayTrainHeaderItem, writes
 * that class's clickListener and time fields directly, and supplies the holder and the
 * item_today_train_header layout. Every setter calls onMutation before it writes, so Epoxy can
 * report changes made after the model was added to a controller. Epoxy drives the lifecycle: addTo
 * registers the model, handlePreBind and handlePostBind wrap each bind, and unbind and the
 * visibility callbacks forward to optional listeners. equals and hashCode cover time and whether
 * each listener is set, which is what Epoxy's diffing and its changed-since-added checks compare.
 */
package com.tortezo.qykf.model.my;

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
 * Generated-style model for TodayTrainHeaderItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class TodayTrainHeaderItem_ extends TodayTrainHeaderItem implements GeneratedModel<TodayTrainHeaderItem.Holder>, TodayTrainHeaderItemBuilder {
  /**
   * Optional callbacks, each set by its matching chained method and called from the lifecycle
   * overrides below; null means the step is skipped.
   */
  private OnModelBoundListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo: it records the model's hashCode on its first controller, and the
    // bind-time checks compare against that value.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TodayTrainHeaderItem.Holder object,
      final int position) {
    // Fails if hashCode now differs from the value recorded in addTo, that is, if time or whether
    // a listener is set changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TodayTrainHeaderItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model during the bind is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TodayTrainHeaderItem_ onBind(OnModelBoundListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelBoundListener) {
    // onMutation comes before the write, so a change to a model that is already added is reported
    // before any field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(TodayTrainHeaderItem.Holder object) {
    // The base unbind runs first, and only then is the listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TodayTrainHeaderItem_ onUnbind(OnModelUnboundListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TodayTrainHeaderItem.Holder object) {
    // The listener is called before the base handler, which is the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TodayTrainHeaderItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TodayTrainHeaderItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TodayTrainHeaderItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ clickListener(OnModelClickListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> clickListener) {
    onMutation();
    // Null clears the field instead of being wrapped, so clickListener() then returns null.
    // Otherwise the wrapper turns the model listener into a View.OnClickListener that passes the
    // model and holder along.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  /**
   * Returns whatever is stored, which is the wrapper when the model-listener form was used.
   */
  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public TodayTrainHeaderItem_ time(String time) {
    onMutation();
    super.time = time;
    return this;
  }

  public String time() {
    return super.time;
  }

  @Override
  public TodayTrainHeaderItem_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only forward to EpoxyModel and
    // return this so chains keep the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ show() {
    super.show();
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TodayTrainHeaderItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TodayTrainHeaderItem.Holder createNewHolder() {
    // Gives Epoxy a fresh holder each time it needs a new view.
    return new TodayTrainHeaderItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) has set a different one.
    return R.layout.item_today_train_header;
  }

  @Override
  public TodayTrainHeaderItem_ reset() {
    // Listeners and fields go back to null before super.reset clears the base state, so the model
    // is as blank as a new one.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.clickListener = null;
    super.time = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodayTrainHeaderItem_)) return false;
    if (!super.equals(o)) return false;
    TodayTrainHeaderItem_ that = (TodayTrainHeaderItem_) o;
    // Listeners count only by whether they are set, so swapping one non-null listener for another
    // leaves models equal and Epoxy does not rebind for it.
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
    // time is compared by value, and two nulls count as equal.
    if (super.time != null ? !super.time.equals(that.time) : that.time != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same parts as equals, in the same order, so equal models hash alike; each step is
    // 31 * result + part, e.g. a base hash h with the bound listener set gives 31h + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    result = 31 * result + (super.time != null ? super.time.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints clickListener and time, then appends EpoxyModel's own description.
    return "TodayTrainHeaderItem_{"
        + "clickListener=" + super.clickListener
        + ", time=" + super.time
        + "}"
        + super.toString();
  }
}

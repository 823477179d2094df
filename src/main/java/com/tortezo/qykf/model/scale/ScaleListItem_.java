/*
 * Turns ScaleListItem into a row model for an Epoxy controller, with chained setters for title,
 * isFinish and the click listener, optional bound, unbound and visibility callbacks, and the
 * equality Epoxy uses to diff rows. Each field setter calls onMutation before it writes. addTo
 * records the model's state, and both bind hooks check that state again, so all changes must be
 * made before the model is added. Listeners count toward equality only by whether they are set,
 * while title and isFinish are compared by value.
 */
package com.tortezo.qykf.model.scale;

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
 * Generated-style model for ScaleListItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class ScaleListItem_ extends ScaleListItem implements GeneratedModel<ScaleListItem.Holder>, ScaleListItemBuilder {
  /**
   * Callback run at the end of each bind, after the holder has been filled; null means no
   * callback. All four listener fields stay null until their setter runs, and reset sets them back
   * to null.
   */
  private OnModelBoundListener<ScaleListItem_, ScaleListItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ScaleListItem_, ScaleListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Gets the raw visibility-state code from onVisibilityStateChanged before the superclass hook
   * sees it.
   */
  private OnModelVisibilityStateChangedListener<ScaleListItem_, ScaleListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ScaleListItem_, ScaleListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first. addWithDebugValidation then records the state that the
    // pre-bind and post-bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ScaleListItem.Holder object,
      final int position) {
    // Throws if a hashed field changed after addTo; position only names the row in the error.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ScaleListItem.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model
    // during bind is reported instead of being shown unnoticed.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScaleListItem_ onBind(OnModelBoundListener<ScaleListItem_, ScaleListItem.Holder> onModelBoundListener) {
    // onMutation runs before the write so Epoxy can refuse the change if this model is already in
    // a controller; passing null removes the callback.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ScaleListItem.Holder object) {
    // The base unbind runs first, so the listener gets the holder after the superclass's own
    // cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ScaleListItem_ onUnbind(OnModelUnboundListener<ScaleListItem_, ScaleListItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ScaleListItem.Holder object) {
    // The listener is told first, with this model, the holder and the state code, and the
    // superclass hook runs after it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ScaleListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleListItem_, ScaleListItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScaleListItem.Holder object) {
    // Percentages and pixel sizes go unchanged to the listener and then to the superclass.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ScaleListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleListItem_, ScaleListItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ScaleListItem_ title(String title) {
    onMutation();
    super.title = title;
    return this;
  }

  public String title() {
    return super.title;
  }

  /**
   * isFinish is a plain int with no range check here; reset sets it back to 0, the same value an
   * unset model has.
   */
  @Override
  public ScaleListItem_ isFinish(int isFinish) {
    onMutation();
    super.isFinish = isFinish;
    return this;
  }

  public int isFinish() {
    return super.isFinish;
  }

  @Override
  public ScaleListItem_ clickListener(OnModelClickListener<ScaleListItem_, ScaleListItem.Holder> clickListener) {
    onMutation();
    // A null argument clears the handler instead of wrapping null.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      // Wrapping turns the model-aware listener into the View.OnClickListener the field holds, so
      // the getter returns the wrapper, not the argument.
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ScaleListItem_ clickListener(android.view.View.OnClickListener clickListener) {
    // Stored as given, in the same field as the other overload, so whichever overload is called
    // last wins.
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  /**
   * This and the id, layout, span and show/hide overloads below only forward to EpoxyModel and
   * narrow the return type, so a chain can go on to this class's own setters.
   */
  @Override
  public ScaleListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ScaleListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScaleListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScaleListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScaleListItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ScaleListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ScaleListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScaleListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ScaleListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ScaleListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScaleListItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScaleListItem.Holder createNewHolder() {
    // A new, empty holder for each view Epoxy creates for this model.
    return new ScaleListItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) has set a different resource.
    return R.layout.listitem_scale_list;
  }

  @Override
  public ScaleListItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.title = null;
    super.isFinish = 0;
    super.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Other model types fail the instanceof test; super.equals then compares the base model state.
    if (!(o instanceof ScaleListItem_)) return false;
    if (!super.equals(o)) return false;
    ScaleListItem_ that = (ScaleListItem_) o;
    // A new listener object on each rebuild does not make the row differ, because only null versus
    // non-null is checked.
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
    // Title is compared by value, and two nulls count as equal.
    if (super.title != null ? !super.title.equals(that.title) : that.title != null) {
      return false;
    }
    if (super.isFinish != that.isFinish) {
      return false;
    }
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the fields in the same order and by the same rules as equals, multiplying by 31 at
    // each step with int overflow wrapping. For the last three steps, with title null, isFinish 1
    // and no click listener, starting from r: 31r, then 961r+1, then 29791r+31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.title != null ? super.title.hashCode() : 0);
    result = 31 * result + super.isFinish;
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the three fields, then appends the base model's text.
    return "ScaleListItem_{"
        + "title=" + super.title
        + ", isFinish=" + super.isFinish
        + ", clickListener=" + super.clickListener
        + "}"
        + super.toString();
  }
}

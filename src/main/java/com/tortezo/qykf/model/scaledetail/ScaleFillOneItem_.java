/*
 * Configures and tracks one fill-one row for an Epoxy controller. Setters write into fields
 * inherited from ScaleFillOneItem and call onMutation first, which lets the library catch a model
 * being changed after it was added. The bound, unbound and visibility listeners are stored here
 * and fired around the parent's own callbacks. equals and hashCode cover verifyData by value but
 * the listeners only by whether they are set. The controller and the pre-bind and post-bind checks
 * rely on that pair to tell whether a row changed.
 */
package com.tortezo.qykf.model.scaledetail;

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
 * Generated-style model for ScaleFillOneItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class ScaleFillOneItem_ extends ScaleFillOneItem implements GeneratedModel<ScaleFillOneItem.Holder>, ScaleFillOneItemBuilder {
  /**
   * Optional hooks stored by the chained setters. Each stays null until it is set, and reset
   * clears it again.
   */
  private OnModelBoundListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent has added the model. It records the model's state at this point, so
    // that the later bind checks can compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ScaleFillOneItem.Holder object,
      final int position) {
    // Runs before binding. It fails with this message if a setter changed the model after addTo,
    // because the controller's diff was computed from the earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ScaleFillOneItem.Holder object, int position) {
    // The bound listener runs after binding and receives the adapter position. The check that
    // follows catches a listener, or the bind itself, that changes the model while it is being
    // bound.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScaleFillOneItem_ onBind(OnModelBoundListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelBoundListener) {
    // Every setter calls onMutation before writing, so that changing a model that is already added
    // is reported instead of going unnoticed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ScaleFillOneItem.Holder object) {
    // The parent's unbind runs first, and the user's unbound listener is called after it with the
    // same holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ScaleFillOneItem_ onUnbind(OnModelUnboundListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ScaleFillOneItem.Holder object) {
    // Here the user's listener runs before the parent's handler, which is the opposite order to
    // unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ScaleFillOneItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScaleFillOneItem.Holder object) {
    // Gets the visible percentages and pixel sizes unchanged, and then passes them on to the
    // parent in the same order.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ScaleFillOneItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ScaleFillOneItem_ clickListener(OnModelClickListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> clickListener) {
    onMutation();
    // A null listener clears the field. A non-null one is wrapped into a plain
    // View.OnClickListener, so one inherited field can hold both kinds of listener.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ScaleFillOneItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  /**
   * Returns whatever the field holds. If the model-aware overload was used, that is the wrapper,
   * not the listener that was passed in.
   */
  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public ScaleFillOneItem_ verifyData(String verifyData) {
    onMutation();
    super.verifyData = verifyData;
    return this;
  }

  public String verifyData() {
    return super.verifyData;
  }

  /**
   * The id, layout, span and visibility overrides only call the parent and narrow the return type
   * to this class. This keeps this model's own setters reachable further along a chain.
   */
  @Override
  public ScaleFillOneItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ScaleFillOneItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScaleFillOneItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScaleFillOneItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScaleFillOneItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ScaleFillOneItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ScaleFillOneItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScaleFillOneItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ScaleFillOneItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ScaleFillOneItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScaleFillOneItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScaleFillOneItem.Holder createNewHolder() {
    // Returns a new, empty Holder on each call; the model does not keep it.
    return new ScaleFillOneItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) has not been given another layout.
    return R.layout.item_fill_one;
  }

  @Override
  public ScaleFillOneItem_ reset() {
    // Resets every listener and the row fields to null, then lets the parent reset its own state.
    // The model can then be set up again from a blank start.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.clickListener = null;
    super.verifyData = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ScaleFillOneItem_)) return false;
    if (!super.equals(o)) return false;
    ScaleFillOneItem_ that = (ScaleFillOneItem_) o;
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
    if (super.verifyData != null ? !super.verifyData.equals(that.verifyData) : that.verifyData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals: each listener adds only 1 or 0, and verifyData adds its string hash.
    // Example: with a parent hash h, nothing set and verifyData null, six steps of multiplying by
    // 31 give 31^6·h, which wraps on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    result = 31 * result + (super.verifyData != null ? super.verifyData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only clickListener and verifyData, then appends the parent's text after the closing
    // brace.
    return "ScaleFillOneItem_{"
        + "clickListener=" + super.clickListener
        + ", verifyData=" + super.verifyData
        + "}"
        + super.toString();
  }
}

/*
 * Configures and tracks one scale-result row for an Epoxy controller. Its setters store
 * actionPackageId, isSelect and the click listener in fields inherited from
 * ScaleResultContentItem, each after calling onMutation so that late changes to an added model are
 * caught. Bound, unbound and visibility listeners live here and are fired around the parent's
 * callbacks. equals and hashCode compare actionPackageId and isSelect exactly and the listeners
 * only by presence. These two methods decide whether a row counts as changed, and the bind checks
 * compare against them.
 */
package com.tortezo.qykf.model.scaleresult;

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
 * Generated-style model for ScaleResultContentItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class ScaleResultContentItem_ extends ScaleResultContentItem implements GeneratedModel<ScaleResultContentItem.Holder>, ScaleResultContentItemBuilder {
  /**
   * Optional hooks, null until their setters run and nulled again by reset.
   */
  private OnModelBoundListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the parent adds the model. It records the current state, which handlePreBind
    // and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ScaleResultContentItem.Holder object,
      final int position) {
    // Stops the bind with this message if the model was changed between addTo and now, because the
    // controller diffed the earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ScaleResultContentItem.Holder object, int position) {
    // The bound listener gets the model, the holder and the position once binding is done. The
    // following check then catches a change to the model made during binding.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScaleResultContentItem_ onBind(OnModelBoundListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelBoundListener) {
    // onMutation comes before the write in every setter, so changing an already added model is
    // reported.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ScaleResultContentItem.Holder object) {
    // The user's unbound listener is called only after the parent's unbind has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ScaleResultContentItem_ onUnbind(OnModelUnboundListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ScaleResultContentItem.Holder object) {
    // The user's visibility listener is called before the parent handler, the reverse of the
    // unbind order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ScaleResultContentItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScaleResultContentItem.Holder object) {
    // Forwards the height and width percentages and the pixel sizes unchanged, first to the user
    // listener and then to the parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ScaleResultContentItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ScaleResultContentItem_ clickListener(OnModelClickListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> clickListener) {
    onMutation();
    // null clears the field. Any other listener is wrapped into a View.OnClickListener so that one
    // field serves both overloads.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ScaleResultContentItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  /**
   * May return the wrapper rather than the listener given to the model-aware overload.
   */
  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public ScaleResultContentItem_ actionPackageId(int actionPackageId) {
    // Stored as given; the only check on it is that it takes part in equality and hashing.
    onMutation();
    super.actionPackageId = actionPackageId;
    return this;
  }

  public int actionPackageId() {
    return super.actionPackageId;
  }

  @Override
  public ScaleResultContentItem_ isSelect(boolean isSelect) {
    // A change to isSelect alone is enough to make two otherwise equal models differ.
    onMutation();
    super.isSelect = isSelect;
    return this;
  }

  public boolean isSelect() {
    return super.isSelect;
  }

  /**
   * These overrides call the parent and return this class, so a chain can still reach
   * actionPackageId and isSelect after setting the id, layout, span or visibility.
   */
  @Override
  public ScaleResultContentItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ScaleResultContentItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScaleResultContentItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScaleResultContentItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScaleResultContentItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ScaleResultContentItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ScaleResultContentItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScaleResultContentItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ScaleResultContentItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ScaleResultContentItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScaleResultContentItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScaleResultContentItem.Holder createNewHolder() {
    // Each call makes a new, empty Holder.
    return new ScaleResultContentItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) supplied a different layout.
    return R.layout.item_scale_result;
  }

  @Override
  public ScaleResultContentItem_ reset() {
    // Returns listeners to null, actionPackageId to 0 and isSelect to false, and only then resets
    // the parent.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.clickListener = null;
    super.actionPackageId = 0;
    super.isSelect = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ScaleResultContentItem_)) return false;
    if (!super.equals(o)) return false;
    ScaleResultContentItem_ that = (ScaleResultContentItem_) o;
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
    if (super.actionPackageId != that.actionPackageId) {
      return false;
    }
    if (super.isSelect != that.isSelect) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with a parent hash h, no listeners, actionPackageId 5 and isSelect true, the five
    // presence steps give 31^5·h. The id step then gives 31^6·h + 5, and the flag step gives
    // 31^7·h + 156. Values wrap on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    result = 31 * result + super.actionPackageId;
    result = 31 * result + (super.isSelect ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the click listener and both fields, then the parent's text after the brace; the hooks
    // are left out.
    return "ScaleResultContentItem_{"
        + "clickListener=" + super.clickListener
        + ", actionPackageId=" + super.actionPackageId
        + ", isSelect=" + super.isSelect
        + "}"
        + super.toString();
  }
}

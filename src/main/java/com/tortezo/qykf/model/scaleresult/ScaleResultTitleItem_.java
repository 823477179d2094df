/*
 * Epoxy model for a scale result title row, extending ScaleResultTitleItem with fluent setters,
 * optional lifecycle listeners, and equals and hashCode that Epoxy uses to diff one build against
 * the next. Every setter calls onMutation before changing a field, which lets Epoxy report changes
 * made to a model already added to a controller. addTo records the state at add time, and the
 * pre-bind and post-bind hooks check it has not changed since. Each listener is invoked with this
 * model and its holder, and reset puts every field back to its default.
 */
package com.tortezo.qykf.model.scaleresult;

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

public class ScaleResultTitleItem_ extends ScaleResultTitleItem implements GeneratedModel<ScaleResultTitleItem.Holder>, ScaleResultTitleItemBuilder {
  /**
   * The four listener fields are null unless set, and each callback below checks for null before
   * calling.
   */
  private OnModelBoundListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it is added so the later validateStateHasNotChangedSinceAdded
    // calls have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ScaleResultTitleItem.Holder object,
      final int position) {
    // Runs before binding and fails if any field changed after addTo, using the same state that
    // equals and hashCode cover.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ScaleResultTitleItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs after the base bind but before the second check, so a listener
      // that changes the model is caught by that check.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScaleResultTitleItem_ onBind(
      OnModelBoundListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> listener) {
    // onMutation comes before the assignment so a change to an already added model is reported
    // before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ScaleResultTitleItem.Holder object) {
    // The base unbind runs first, so the listener sees the holder after the base class has
    // released it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ScaleResultTitleItem_ onUnbind(
      OnModelUnboundListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ScaleResultTitleItem.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Unlike unbind, the listener here is notified before the base class handles the new
      // visibility state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ScaleResultTitleItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScaleResultTitleItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ScaleResultTitleItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ScaleResultTitleItem_ clickListener(
      OnModelClickListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> clickListener) {
    onMutation();
    // Passing null clears the listener; otherwise the typed listener is wrapped so it can be
    // stored in the plain View.OnClickListener field.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * May return the wrapper built by the typed overload rather than the listener the caller passed.
   */
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public ScaleResultTitleItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ScaleResultTitleItem_ isSelect(boolean isSelect) {
    onMutation();
    this.isSelect = isSelect;
    return this;
  }

  public boolean isSelect() {
    return isSelect;
  }

  @Override
  public ScaleResultTitleItem_ actionPackageId(int actionPackageId) {
    onMutation();
    this.actionPackageId = actionPackageId;
    return this;
  }

  public int actionPackageId() {
    return actionPackageId;
  }

  @Override
  public ScaleResultTitleItem_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only delegate to the base model
    // and return this with the narrower type so chaining keeps the generated setters.
    super.id(id);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ id(CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ScaleResultTitleItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScaleResultTitleItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScaleResultTitleItem.Holder createNewHolder() {
    // Epoxy calls this to get a fresh holder each time it creates a new view for this model.
    return new ScaleResultTitleItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout() was not called with a custom resource.
    return R.layout.item_rehabilitation;
  }

  @Override
  public ScaleResultTitleItem_ reset() {
    // Restores defaults that match a new model: no listeners, no click listener, isSelect false,
    // actionPackageId 0; the base reset then clears its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListener = null;
    isSelect = false;
    actionPackageId = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ScaleResultTitleItem_)) return false;
    if (!super.equals(o)) return false;
    ScaleResultTitleItem_ that = (ScaleResultTitleItem_) o;
    // Listeners are compared only by whether they are set, so two models with different non-null
    // listeners count as equal and swapping a listener alone does not look like a change to the
    // diff.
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
    if (isSelect != that.isSelect) {
      return false;
    }
    if (actionPackageId != that.actionPackageId) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: listeners add only 1 or 0. With a base hash of 0, no listeners, isSelect
    // true and actionPackageId 5, the steps give 0 five times, then 1, then 31 * 1 + 5 = 36;
    // larger values wrap around in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (isSelect ? 1 : 0);
    result = 31 * result + actionPackageId;
    return result;
  }

  @Override
  public String toString() {
    // Prints only the click listener, isSelect and actionPackageId, then appends the base model's
    // own string.
    return "ScaleResultTitleItem_{"
        + "clickListener=" + clickListener
        + ", isSelect=" + isSelect
        + ", actionPackageId=" + actionPackageId
        + "}"
        + super.toString();
  }
}

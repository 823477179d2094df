/*
 * Epoxy model for one pain-rank row, holding isSelect, painRank and a click listener on top of
 * ExaminationPainRankItem. Each setter calls onMutation before writing, so Epoxy can refuse
 * changes to a model already added to a controller, and the pre- and post-bind hooks check that
 * the model's state did not change since it was added. Optional bound, unbound and visibility
 * callbacks are stored here and called around the base class's own handling. equals and hashCode
 * use the values, but only whether listeners are set, which is what Epoxy's diffing compares to
 * decide whether a row must be rebound.
 */
package com.tortezo.qykf.model.examinationdetail;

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
 * Generated-style model for ExaminationPainRankItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class ExaminationPainRankItem_ extends ExaminationPainRankItem implements GeneratedModel<ExaminationPainRankItem.Holder>, ExaminationPainRankItemBuilder {
  /**
   * Optional callbacks, where null means none. Each is set only through its chained setter and
   * cleared by reset.
   */
  private OnModelBoundListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ExaminationPainRankItem.Holder object,
      final int position) {
    // Runs before binding and fails with this message if the model changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ExaminationPainRankItem.Holder object, int position) {
    // The bound callback runs after the base bind, with this model, the holder and the position.
    // The check below fails if the callback changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ExaminationPainRankItem_ onBind(OnModelBoundListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelBoundListener) {
    // Marks the change before storing it, so Epoxy can refuse it if the model is already in a
    // controller. The other setters follow the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ExaminationPainRankItem.Holder object) {
    // The base unbind runs before the callback. This is the reverse of the visibility hooks, where
    // the callback runs first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ExaminationPainRankItem_ onUnbind(OnModelUnboundListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ExaminationPainRankItem.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ExaminationPainRankItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExaminationPainRankItem.Holder object) {
    // Passes the visible fractions and pixel sizes through unchanged, then lets the base class
    // react.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ExaminationPainRankItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ExaminationPainRankItem_ isSelect(boolean isSelect) {
    onMutation();
    // Selection is part of equals and hashCode, so flipping it makes the model differ and the row
    // is rebound.
    super.isSelect = isSelect;
    return this;
  }

  public boolean isSelect() {
    return super.isSelect;
  }

  @Override
  public ExaminationPainRankItem_ painRank(int painRank) {
    onMutation();
    super.painRank = painRank;
    return this;
  }

  public int painRank() {
    return super.painRank;
  }

  @Override
  public ExaminationPainRankItem_ clickListener(OnModelClickListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> clickListener) {
    onMutation();
    // A null listener clears the click. Otherwise the listener is wrapped so that, at click time,
    // the callback gets this model, the holder and the position.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ExaminationPainRankItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    // A plain view listener is stored as it is, replacing any wrapped one set before.
    super.clickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public ExaminationPainRankItem_ id(long id) {
    // The id, layout, span, show and hide overrides only narrow the return type to this class, so
    // chains can continue on to the item's own setters.
    super.id(id);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ExaminationPainRankItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExaminationPainRankItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ExaminationPainRankItem.Holder createNewHolder() {
    // A fresh holder for each view created.
    return new ExaminationPainRankItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) set another layout.
    return R.layout.app_item_examination_pain_rank;
  }

  @Override
  public ExaminationPainRankItem_ reset() {
    // Clears every callback and value back to its field default before the base reset, so a reused
    // model starts empty.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.isSelect = false;
    super.painRank = 0;
    super.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExaminationPainRankItem_)) return false;
    // Base fields are compared first. Listeners are then compared only by whether they are set, so
    // swapping one listener for another keeps the models equal and does not force a rebind.
    if (!super.equals(o)) return false;
    ExaminationPainRankItem_ that = (ExaminationPainRankItem_) o;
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
    if (super.isSelect != that.isSelect) {
      return false;
    }
    if (super.painRank != that.painRank) {
      return false;
    }
    // The click listener counts by presence only, like the callbacks; isSelect and painRank above
    // count by value.
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term folds in as result*31+term. Presence flags and isSelect add 1 or 0, and painRank
    // adds its value, so models that are equal hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.isSelect ? 1 : 0);
    result = 31 * result + super.painRank;
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the item's own values before the base class's text. Listeners print through their own
    // toString.
    return "ExaminationPainRankItem_{"
        + "isSelect=" + super.isSelect
        + ", painRank=" + super.painRank
        + ", clickListener=" + super.clickListener
        + "}"
        + super.toString();
  }
}

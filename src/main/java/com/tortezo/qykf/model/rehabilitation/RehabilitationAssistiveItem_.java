/*
 * Describes one row in an Epoxy-driven RecyclerView list. It carries a cover id, name, muscle
 * level, duration text, action package id, article list and click listener in fields declared by
 * RehabilitationAssistiveItem. Callers chain setters, each of which calls onMutation before
 * writing, then add the model to an EpoxyController. addTo captures the state at that point, and
 * the pre- and post-bind hooks check that it has not changed since. equals and hashCode feed
 * Epoxy's diff, so any field they cover decides whether a changed model causes the row to be
 * rebound.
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
 * Generated-style model for RehabilitationAssistiveItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class RehabilitationAssistiveItem_ extends RehabilitationAssistiveItem implements GeneratedModel<RehabilitationAssistiveItem.Holder>, RehabilitationAssistiveItemBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two visibility setters. Null means no
   * callback, and reset puts all four back to null.
   */
  private OnModelBoundListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo puts the model into the controller first. addWithDebugValidation then captures
    // its state, so the later validate calls can detect any change made after this point.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RehabilitationAssistiveItem.Holder object,
      final int position) {
    // Runs before the view is bound. It fails if a setter changed the model after addTo, because
    // the controller's diff was worked out from the earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RehabilitationAssistiveItem.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that mutates the model during
    // bind is reported too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RehabilitationAssistiveItem_ onBind(OnModelBoundListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelBoundListener) {
    // onMutation comes before the write so Epoxy can flag a change to a model that is already
    // added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(RehabilitationAssistiveItem.Holder object) {
    // The parent's unbind runs first, and the listener sees the holder only after that.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RehabilitationAssistiveItem_ onUnbind(OnModelUnboundListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RehabilitationAssistiveItem.Holder object) {
    // The listener hears of the new visibility state before the parent's own handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RehabilitationAssistiveItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RehabilitationAssistiveItem.Holder object) {
    // The listener receives the visible percentages and pixel sizes before the parent handles
    // them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RehabilitationAssistiveItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ clickListener(OnModelClickListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> clickListener) {
    onMutation();
    // A null listener clears the click handler. Otherwise the model-aware listener is wrapped as a
    // plain View.OnClickListener, so clickListener() later returns the wrapper, not the object
    // passed in.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    // The plain View listener is stored as given and replaces any wrapped one set earlier.
    super.clickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public RehabilitationAssistiveItem_ readyArticles(java.util.List<com.tortezo.qykf.common.response.ReadyArticle> readyArticles) {
    onMutation();
    // Keeps the caller's list reference. equals uses List.equals and hashCode uses List.hashCode,
    // so editing the list's contents after addTo changes the hash that the bind checks compare.
    super.readyArticles = readyArticles;
    return this;
  }

  public java.util.List<com.tortezo.qykf.common.response.ReadyArticle> readyArticles() {
    return super.readyArticles;
  }

  @Override
  public RehabilitationAssistiveItem_ actionPackageDuration(String actionPackageDuration) {
    onMutation();
    super.actionPackageDuration = actionPackageDuration;
    return this;
  }

  public String actionPackageDuration() {
    return super.actionPackageDuration;
  }

  @Override
  public RehabilitationAssistiveItem_ actionPackageId(int actionPackageId) {
    onMutation();
    // A primitive int, so the reset value is 0 rather than null.
    super.actionPackageId = actionPackageId;
    return this;
  }

  public int actionPackageId() {
    return super.actionPackageId;
  }

  @Override
  public RehabilitationAssistiveItem_ muscleLevel(String muscleLevel) {
    onMutation();
    super.muscleLevel = muscleLevel;
    return this;
  }

  public String muscleLevel() {
    return super.muscleLevel;
  }

  @Override
  public RehabilitationAssistiveItem_ name(String name) {
    onMutation();
    super.name = name;
    return this;
  }

  public String name() {
    return super.name;
  }

  @Override
  public RehabilitationAssistiveItem_ coverId(String coverId) {
    onMutation();
    super.coverId = coverId;
    return this;
  }

  public String coverId() {
    return super.coverId;
  }

  @Override
  public RehabilitationAssistiveItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ show() {
    super.show();
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RehabilitationAssistiveItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RehabilitationAssistiveItem.Holder createNewHolder() {
    // Each view created for this model gets a fresh Holder.
    return new RehabilitationAssistiveItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout has been set through layout(int).
    return R.layout.item_rehabilitation_assistive;
  }

  @Override
  public RehabilitationAssistiveItem_ reset() {
    // Clears every listener and data field to its Java default before super.reset, so a reused
    // model starts with no callbacks and no data.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.clickListener = null;
    super.readyArticles = null;
    super.actionPackageDuration = null;
    super.actionPackageId = 0;
    super.muscleLevel = null;
    super.name = null;
    super.coverId = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RehabilitationAssistiveItem_)) return false;
    // super.equals compares the base model state first, and a mismatch there ends the check early.
    if (!super.equals(o)) return false;
    RehabilitationAssistiveItem_ that = (RehabilitationAssistiveItem_) o;
    // Listeners are compared only by presence. Swapping one non-null listener for another leaves
    // the models equal, so Epoxy will not rebind for that change alone.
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
    // Object fields use a null-safe comparison: both null counts as equal, and exactly one null
    // does not.
    if (super.readyArticles != null ? !super.readyArticles.equals(that.readyArticles) : that.readyArticles != null) {
      return false;
    }
    if (super.actionPackageDuration != null ? !super.actionPackageDuration.equals(that.actionPackageDuration) : that.actionPackageDuration != null) {
      return false;
    }
    if (super.actionPackageId != that.actionPackageId) {
      return false;
    }
    if (super.muscleLevel != null ? !super.muscleLevel.equals(that.muscleLevel) : that.muscleLevel != null) {
      return false;
    }
    if (super.name != null ? !super.name.equals(that.name) : that.name != null) {
      return false;
    }
    if (super.coverId != null ? !super.coverId.equals(that.coverId) : that.coverId != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the fields in the same order as equals, using the factor 31. For example, raising
    // actionPackageId by 1 raises the result by 31 cubed, 29791, because three more steps follow
    // it; int overflow wraps silently.
    int result = super.hashCode();
    // Listeners add only 1 or 0, matching the presence test in equals, so equal models keep equal
    // hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    result = 31 * result + (super.readyArticles != null ? super.readyArticles.hashCode() : 0);
    result = 31 * result + (super.actionPackageDuration != null ? super.actionPackageDuration.hashCode() : 0);
    result = 31 * result + super.actionPackageId;
    result = 31 * result + (super.muscleLevel != null ? super.muscleLevel.hashCode() : 0);
    result = 31 * result + (super.name != null ? super.name.hashCode() : 0);
    result = 31 * result + (super.coverId != null ? super.coverId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The parent's toString is appended after the closing brace. The four lifecycle listeners are
    // not printed.
    return "RehabilitationAssistiveItem_{"
        + "clickListener=" + super.clickListener
        + ", readyArticles=" + super.readyArticles
        + ", actionPackageDuration=" + super.actionPackageDuration
        + ", actionPackageId=" + super.actionPackageId
        + ", muscleLevel=" + super.muscleLevel
        + ", name=" + super.name
        + ", coverId=" + super.coverId
        + "}"
        + super.toString();
  }
}

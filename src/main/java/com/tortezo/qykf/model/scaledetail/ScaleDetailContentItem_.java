/*
 * Turns ScaleDetailContentItem into a row model for an Epoxy controller, with chained setters for
 * the selection flag, content text, question type, child question list and two listeners, and
 * optional bound, unbound and visibility callbacks. Each field setter calls onMutation before it
 * writes. addTo records the state, and the pre-bind and post-bind hooks check it again, so a model
 * must not change once added. Strings and the flag are compared by value, while the list and all
 * listeners count only by whether they are null.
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
 * Generated-style model for ScaleDetailContentItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class ScaleDetailContentItem_ extends ScaleDetailContentItem implements GeneratedModel<ScaleDetailContentItem.Holder>, ScaleDetailContentItemBuilder {
  /**
   * Callback run after each bind; null means none. This field and the three below are only set
   * through their setters and are cleared by reset.
   */
  private OnModelBoundListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Gets the raw visibility-state code before the superclass hook runs.
   */
  private OnModelVisibilityStateChangedListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the added state that the two validateStateHasNotChangedSinceAdded calls later
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ScaleDetailContentItem.Holder object,
      final int position) {
    // Throws if a hashed field changed between addTo and this bind; position only names the row in
    // the error.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ScaleDetailContentItem.Holder object, int position) {
    // The listener runs before the second check, so a change it makes to this model during bind is
    // reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScaleDetailContentItem_ onBind(OnModelBoundListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelBoundListener) {
    // onMutation comes before the assignment so Epoxy can refuse the change on a model already in
    // a controller; null removes the callback.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ScaleDetailContentItem.Holder object) {
    // The superclass cleanup runs before the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ScaleDetailContentItem_ onUnbind(OnModelUnboundListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ScaleDetailContentItem.Holder object) {
    // The listener gets this model, the holder and the state code before the base hook runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ScaleDetailContentItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScaleDetailContentItem.Holder object) {
    // Sizes and percentages are passed on unchanged, first to the listener, then to the
    // superclass.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ScaleDetailContentItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ScaleDetailContentItem_ isSelect(boolean isSelect) {
    // reset sets this back to false, the value of an unset model.
    onMutation();
    super.isSelect = isSelect;
    return this;
  }

  public boolean isSelect() {
    return super.isSelect;
  }

  @Override
  public ScaleDetailContentItem_ content(String content) {
    onMutation();
    super.content = content;
    return this;
  }

  public String content() {
    return super.content;
  }

  @Override
  public ScaleDetailContentItem_ questionType(String questionType) {
    onMutation();
    super.questionType = questionType;
    return this;
  }

  public String questionType() {
    return super.questionType;
  }

  @Override
  public ScaleDetailContentItem_ childQuestions(java.util.List<com.tortezo.qykf.common.response.Question> childQuestions) {
    // The reference is stored as given, so later changes to the caller's list are visible to this
    // model. Those changes also leave equals and hashCode unchanged while the list stays non-null.
    onMutation();
    super.childQuestions = childQuestions;
    return this;
  }

  public java.util.List<com.tortezo.qykf.common.response.Question> childQuestions() {
    return super.childQuestions;
  }

  @Override
  public ScaleDetailContentItem_ clickListener(OnModelClickListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> clickListener) {
    onMutation();
    // A null argument clears the handler rather than wrapping null.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      // The wrapper adapts the model-aware listener to the View.OnClickListener the field holds,
      // so the getter returns the wrapper, not the argument.
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ScaleDetailContentItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    // Shares the field with the wrapping overload, so whichever is called last replaces the other.
    super.clickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public ScaleDetailContentItem_ scaleDetailOnListener(ScaleDetailOnListener scaleDetailOnListener) {
    // Stored as given, with no wrapping and no null check.
    onMutation();
    super.scaleDetailOnListener = scaleDetailOnListener;
    return this;
  }

  public ScaleDetailOnListener scaleDetailOnListener() {
    return super.scaleDetailOnListener;
  }

  @Override
  public ScaleDetailContentItem_ id(long id) {
    // This and the other id, layout, span and show/hide overloads only forward to EpoxyModel,
    // returning this type so a chain can go on.
    super.id(id);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ScaleDetailContentItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScaleDetailContentItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScaleDetailContentItem.Holder createNewHolder() {
    // A new holder for each view Epoxy creates for this model.
    return new ScaleDetailContentItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) has chosen a different resource.
    return R.layout.item_scale_detail_content;
  }

  @Override
  public ScaleDetailContentItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.isSelect = false;
    super.content = null;
    super.questionType = null;
    super.childQuestions = null;
    super.clickListener = null;
    super.scaleDetailOnListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Other model types are rejected first; super.equals then compares the base model state.
    if (!(o instanceof ScaleDetailContentItem_)) return false;
    if (!super.equals(o)) return false;
    ScaleDetailContentItem_ that = (ScaleDetailContentItem_) o;
    // Listeners count only by being set or not, so a new listener object on each rebuild does not
    // make the row differ.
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
    // Content and questionType are compared by value, and two nulls count as equal.
    if (super.content != null ? !super.content.equals(that.content) : that.content != null) {
      return false;
    }
    if (super.questionType != null ? !super.questionType.equals(that.questionType) : that.questionType != null) {
      return false;
    }
    // Two different non-null lists pass this test, because only null versus non-null is checked.
    if ((super.childQuestions == null) != (that.childQuestions == null)) {
      return false;
    }
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((super.scaleDetailOnListener == null) != (that.scaleDetailOnListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, multiplying by 31 at each step with int overflow wrapping; the list and
    // listeners add 1 or 0. For the last three steps, with childQuestions set and both listeners
    // null, starting from r: 31r+1, then 961r+31, then 29791r+961.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.isSelect ? 1 : 0);
    result = 31 * result + (super.content != null ? super.content.hashCode() : 0);
    result = 31 * result + (super.questionType != null ? super.questionType.hashCode() : 0);
    result = 31 * result + (super.childQuestions != null ? 1 : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    result = 31 * result + (super.scaleDetailOnListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the six fields, then appends the base model's text.
    return "ScaleDetailContentItem_{"
        + "isSelect=" + super.isSelect
        + ", content=" + super.content
        + ", questionType=" + super.questionType
        + ", childQuestions=" + super.childQuestions
        + ", clickListener=" + super.clickListener
        + ", scaleDetailOnListener=" + super.scaleDetailOnListener
        + "}"
        + super.toString();
  }
}

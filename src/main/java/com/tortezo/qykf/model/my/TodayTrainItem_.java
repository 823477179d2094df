/*
 * Implements the builder as an Epoxy list item model for today's training. It keeps listeners and
 * data in fields and returns itself from every setter. Each listener and data setter calls
 * onMutation first, which lets the library reject changes made after the model joins an
 * EpoxyController. addTo records the model's state on adding, and the pre- and post-bind hooks
 * check that state is unchanged. equals and hashCode compare data by value but listeners only by
 * presence, which decides whether two models count as the same. reset clears the listeners and
 * data held here.
 */
package com.tortezo.qykf.model.my;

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
import com.tortezo.qykf.common.response.Action;

import java.util.List;

public class TodayTrainItem_ extends TodayTrainItem implements GeneratedModel<TodayTrainItem.Holder>, TodayTrainItemBuilder {
  /**
   * Optional callback run from handlePostBind after each bind; null means none. It is set through
   * onBind.
   */
  private OnModelBoundListener<TodayTrainItem_, TodayTrainItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run from unbind after the superclass has unbound the holder.
   */
  private OnModelUnboundListener<TodayTrainItem_, TodayTrainItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback told of visibility state changes before the superclass handler sees them.
   */
  private OnModelVisibilityStateChangedListener<TodayTrainItem_, TodayTrainItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TodayTrainItem_, TodayTrainItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This must follow super.addTo so the state recorded for later checks is the state at the
    // moment of adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TodayTrainItem.Holder dataBindingHolder, final int position) {
    // Fails with this message if any setter ran between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TodayTrainItem.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the check, so a listener that changes the model is also reported.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TodayTrainItem_ onBind(
      OnModelBoundListener<TodayTrainItem_, TodayTrainItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TodayTrainItem.Holder holder) {
    // The superclass unbinds first, then the optional listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public TodayTrainItem_ onUnbind(
      OnModelUnboundListener<TodayTrainItem_, TodayTrainItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TodayTrainItem.Holder holder) {
    // The listener is told first, then the superclass handler runs with the same state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TodayTrainItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TodayTrainItem_, TodayTrainItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TodayTrainItem.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public TodayTrainItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TodayTrainItem_, TodayTrainItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TodayTrainItem_ clickListener(
      OnModelClickListener<TodayTrainItem_, TodayTrainItem.Holder> clickListener) {
    onMutation();
    // Null clears the listener. Otherwise the model-aware callback is wrapped into a View
    // listener, so a click also delivers this model and its holder.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public TodayTrainItem_ clickListener(
      @androidx.annotation.Nullable View.OnClickListener clickListener) {
    onMutation();
    // Stored as given with no wrapping, so null also clears.
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Returns whatever is stored, which may be the wrapper built by the overload above.
   */
  public View.OnClickListener clickListener() {
    return this.clickListener;
  }

  @Override
  public TodayTrainItem_ finishList(String finishList) {
    onMutation();
    this.finishList = finishList;
    return this;
  }

  public String finishList() {
    return this.finishList;
  }

  @Override
  public TodayTrainItem_ needList(String needList) {
    onMutation();
    this.needList = needList;
    return this;
  }

  public String needList() {
    return this.needList;
  }

  @Override
  public TodayTrainItem_ actionPackageId(int actionPackageId) {
    onMutation();
    this.actionPackageId = actionPackageId;
    return this;
  }

  public int actionPackageId() {
    return this.actionPackageId;
  }

  @Override
  public TodayTrainItem_ actionList(List<Action> actionList) {
    onMutation();
    this.actionList = actionList;
    return this;
  }

  public List<Action> actionList() {
    return this.actionList;
  }

  @Override
  public TodayTrainItem_ id(long id) {
    // The id, layout, span and show or hide overloads only delegate to the superclass and narrow
    // the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public TodayTrainItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TodayTrainItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TodayTrainItem_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodayTrainItem_ id(@androidx.annotation.Nullable CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TodayTrainItem_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TodayTrainItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TodayTrainItem_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TodayTrainItem_ show() {
    super.show();
    return this;
  }

  @Override
  public TodayTrainItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TodayTrainItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TodayTrainItem.Holder createNewHolder() {
    // A fresh holder is created for each view Epoxy builds for this model.
    return new TodayTrainItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless a different one is set through layout().
    return R.layout.item_today_train;
  }

  @Override
  public TodayTrainItem_ reset() {
    // The fields here are cleared before super.reset so the model returns to the state of a new
    // instance.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListener = null;
    finishList = null;
    needList = null;
    // An int has no null, so 0 is its empty value.
    actionPackageId = 0;
    actionList = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodayTrainItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TodayTrainItem_ that = (TodayTrainItem_) o;
    // Listeners are compared only as set versus unset. Replacing one non-null listener with
    // another does not by itself make two models differ.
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
    // The strings are compared by value, and two null values count as equal.
    if (finishList != null ? !finishList.equals(that.finishList) : that.finishList != null) {
      return false;
    }
    if (needList != null ? !needList.equals(that.needList) : that.needList != null) {
      return false;
    }
    if (actionPackageId != that.actionPackageId) {
      return false;
    }
    // List equality compares element by element using each Action's own equals.
    if (actionList != null ? !actionList.equals(that.actionList) : that.actionList != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, which mirrors equals. A click listener on an otherwise empty
    // model shifts the result by 31^4 = 923521, because four more steps multiply by 31 after it.
    result = 31 * result + ((onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((onModelVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (finishList != null ? finishList.hashCode() : 0);
    result = 31 * result + (needList != null ? needList.hashCode() : 0);
    // The int is added directly. For example, 5 contributes 5 × 31 = 155 to the result, since only
    // one more step follows.
    result = 31 * result + actionPackageId;
    result = 31 * result + (actionList != null ? actionList.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the click listener and the data fields are listed before the superclass text. The other
    // listeners are left out.
    return "TodayTrainItem_{"
        + "clickListener=" + clickListener
        + ", finishList=" + finishList
        + ", needList=" + needList
        + ", actionPackageId=" + actionPackageId
        + ", actionList=" + actionList
        + "}"
        + super.toString();
  }
}

/*
 * Configures and tracks one user-info detail row for an Epoxy controller. Setters store five
 * strings, treatmentType and the click listener in fields inherited from UserInfoItem, calling
 * onMutation before each write so that changes after the model is added are caught. Bound, unbound
 * and visibility listeners are kept here and fired around the parent's callbacks. equals and
 * hashCode compare the strings by value, treatmentType exactly, and listeners only by presence.
 * The controller and the bind checks use these to decide whether the row changed.
 */
package com.tortezo.qykf.model.userinfo;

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
 * Generated-style model for UserInfoItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class UserInfoItem_ extends UserInfoItem implements GeneratedModel<UserInfoItem.Holder>, UserInfoItemBuilder {
  /**
   * Optional hooks, null until set and cleared by reset.
   */
  private OnModelBoundListener<UserInfoItem_, UserInfoItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UserInfoItem_, UserInfoItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UserInfoItem_, UserInfoItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UserInfoItem_, UserInfoItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent adds the model and records its state for the bind checks to compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UserInfoItem.Holder object,
      final int position) {
    // Fails with this message if any field changed after addTo, since the controller's diff was
    // based on the state at that time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final UserInfoItem.Holder object, int position) {
    // The bound listener runs once binding is done, with the position. The check afterwards
    // catches a listener or bind that changes the model while it is being bound.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UserInfoItem_ onBind(OnModelBoundListener<UserInfoItem_, UserInfoItem.Holder> onModelBoundListener) {
    // Each setter calls onMutation before writing, so editing an already added model is reported
    // rather than silently ignored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(UserInfoItem.Holder object) {
    // The parent's unbind comes first, and the unbound listener runs afterwards with the same
    // holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public UserInfoItem_ onUnbind(OnModelUnboundListener<UserInfoItem_, UserInfoItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UserInfoItem.Holder object) {
    // The user's listener runs before the parent here, which is the opposite order to unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public UserInfoItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserInfoItem_, UserInfoItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UserInfoItem.Holder object) {
    // Passes the visible percentages and pixel sizes through unchanged, first to the user listener
    // and then to the parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public UserInfoItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UserInfoItem_, UserInfoItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public UserInfoItem_ affectedSideName(String affectedSideName) {
    // The five string setters store the value as given, including null. A null and a non-null
    // value make two models unequal.
    onMutation();
    super.affectedSideName = affectedSideName;
    return this;
  }

  public String affectedSideName() {
    return super.affectedSideName;
  }

  @Override
  public UserInfoItem_ operationName(String operationName) {
    onMutation();
    super.operationName = operationName;
    return this;
  }

  public String operationName() {
    return super.operationName;
  }

  @Override
  public UserInfoItem_ rehName(String rehName) {
    onMutation();
    super.rehName = rehName;
    return this;
  }

  public String rehName() {
    return super.rehName;
  }

  @Override
  public UserInfoItem_ operationTime(String operationTime) {
    onMutation();
    super.operationTime = operationTime;
    return this;
  }

  public String operationTime() {
    return super.operationTime;
  }

  @Override
  public UserInfoItem_ staffName(String staffName) {
    onMutation();
    super.staffName = staffName;
    return this;
  }

  public String staffName() {
    return super.staffName;
  }

  @Override
  public UserInfoItem_ treatmentType(int treatmentType) {
    // treatmentType is compared exactly and added straight into the hash. Any other number
    // therefore counts as a different row.
    onMutation();
    super.treatmentType = treatmentType;
    return this;
  }

  public int treatmentType() {
    return super.treatmentType;
  }

  @Override
  public UserInfoItem_ clickListener(OnModelClickListener<UserInfoItem_, UserInfoItem.Holder> clickListener) {
    onMutation();
    // null clears the click listener. Otherwise the listener is wrapped into a
    // View.OnClickListener, so one field covers both overloads.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public UserInfoItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  /**
   * Returns the stored field, which is the wrapper when the model-aware overload was used.
   */
  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  /**
   * These overrides call the parent and narrow the return type, so a chain keeps access to this
   * model's text and number setters after setting the id, layout, span or visibility.
   */
  @Override
  public UserInfoItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UserInfoItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UserInfoItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UserInfoItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserInfoItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public UserInfoItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UserInfoItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UserInfoItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public UserInfoItem_ show() {
    super.show();
    return this;
  }

  @Override
  public UserInfoItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UserInfoItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected UserInfoItem.Holder createNewHolder() {
    // Creates a new, empty Holder on each call.
    return new UserInfoItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Applies whenever layout(int) was not given another layout.
    return R.layout.item_user_info_detail;
  }

  @Override
  public UserInfoItem_ reset() {
    // Returns listeners and strings to null, treatmentType to 0 and the click listener to null,
    // then resets the parent last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.affectedSideName = null;
    super.operationName = null;
    super.rehName = null;
    super.operationTime = null;
    super.staffName = null;
    super.treatmentType = 0;
    super.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserInfoItem_)) return false;
    if (!super.equals(o)) return false;
    UserInfoItem_ that = (UserInfoItem_) o;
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
    if (super.affectedSideName != null ? !super.affectedSideName.equals(that.affectedSideName) : that.affectedSideName != null) {
      return false;
    }
    if (super.operationName != null ? !super.operationName.equals(that.operationName) : that.operationName != null) {
      return false;
    }
    if (super.rehName != null ? !super.rehName.equals(that.rehName) : that.rehName != null) {
      return false;
    }
    if (super.operationTime != null ? !super.operationTime.equals(that.operationTime) : that.operationTime != null) {
      return false;
    }
    if (super.staffName != null ? !super.staffName.equals(that.staffName) : that.staffName != null) {
      return false;
    }
    if (super.treatmentType != that.treatmentType) {
      return false;
    }
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with a parent hash h, nothing set, all strings null and treatmentType 2, the first
    // nine steps give 31^9·h. The treatmentType step gives 31^10·h + 2, and the click step gives
    // 31^11·h + 62. Values wrap on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.affectedSideName != null ? super.affectedSideName.hashCode() : 0);
    result = 31 * result + (super.operationName != null ? super.operationName.hashCode() : 0);
    result = 31 * result + (super.rehName != null ? super.rehName.hashCode() : 0);
    result = 31 * result + (super.operationTime != null ? super.operationTime.hashCode() : 0);
    result = 31 * result + (super.staffName != null ? super.staffName.hashCode() : 0);
    result = 31 * result + super.treatmentType;
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the six fields and the click listener, then appends the parent's text after the brace;
    // the hooks are left out.
    return "UserInfoItem_{"
        + "affectedSideName=" + super.affectedSideName
        + ", operationName=" + super.operationName
        + ", rehName=" + super.rehName
        + ", operationTime=" + super.operationTime
        + ", staffName=" + super.staffName
        + ", treatmentType=" + super.treatmentType
        + ", clickListener=" + super.clickListener
        + "}"
        + super.toString();
  }
}

/*
 * Holds the state of one rich text row and routes Epoxy lifecycle callbacks around the base
 * MaterialsDetailRichTextItem. Setters call onMutation before writing a field. equals and hashCode
 * read content by value, but each listener and the click listener only by whether it is null. As a
 * result, the checks made before and after binding notice a content edit or a listener being set
 * or cleared, but not one non-null listener replacing another. The optional listeners fire at
 * bind, unbind and visibility changes, and reset clears them together with content and the click
 * listener.
 */
package com.tortezo.qykf.model.materialsdetail;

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
 * Generated-style model for MaterialsDetailRichTextItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class MaterialsDetailRichTextItem_ extends MaterialsDetailRichTextItem implements GeneratedModel<MaterialsDetailRichTextItem.Holder>, MaterialsDetailRichTextItemBuilder {
  /**
   * Optional callbacks stored by onBind, onUnbind and the two visibility setters; each stays null
   * until set and goes back to null on reset.
   */
  private OnModelBoundListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The base add comes first, then registration for the debug validation that later compares this
   * model's state.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MaterialsDetailRichTextItem.Holder object,
      final int position) {
    // Runs before binding and reports this message if content or listener presence changed since
    // addTo, such as content set to a new string after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MaterialsDetailRichTextItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Fires ahead of the validation below, so any change the bound listener makes to content or
      // listener presence is reported as a change during bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MaterialsDetailRichTextItem_ onBind(OnModelBoundListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelBoundListener) {
    // Flags the write before it is stored; only the move between null and non-null affects equals.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(MaterialsDetailRichTextItem.Holder object) {
    // The base unbind finishes before the listener is told, so the listener sees the holder in its
    // unbound state.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MaterialsDetailRichTextItem_ onUnbind(OnModelUnboundListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MaterialsDetailRichTextItem.Holder object) {
    // The listener hears the new state before the base class does, the opposite order from unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MaterialsDetailRichTextItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MaterialsDetailRichTextItem.Holder object) {
    // Passes both visible fractions and both pixel sizes through unchanged, then lets the base
    // class handle them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MaterialsDetailRichTextItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ content(String content) {
    // Content takes part in equals by value, so editing it after adding, for example from "x" to
    // "y", is caught by the add-time check.
    onMutation();
    super.content = content;
    return this;
  }

  public String content() {
    return super.content;
  }

  @Override
  public MaterialsDetailRichTextItem_ clickListener(OnModelClickListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> clickListener) {
    onMutation();
    // A null argument clears the click handling rather than wrapping null.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      // The wrapper turns the listener that receives the model and holder into a plain view click
      // listener stored in the shared base field.
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public MaterialsDetailRichTextItem_ id(long id) {
    // Every id overload hands its arguments to the base model and returns this, so the chain keeps
    // this class's type.
    super.id(id);
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show, show(boolean) and hide also delegate and return this, so visibility fits into the chain.
   */
  @Override
  public MaterialsDetailRichTextItem_ show() {
    super.show();
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MaterialsDetailRichTextItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MaterialsDetailRichTextItem.Holder createNewHolder() {
    // Supplies a new, empty holder whenever a view is created for this model.
    return new MaterialsDetailRichTextItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // The text layout is used unless layout(int) replaces it.
    return R.layout.item_materials_detail_text;
  }

  @Override
  public MaterialsDetailRichTextItem_ reset() {
    // Clears the listeners, content and click listener before the base reset, so a reused model
    // starts from the same state as a new one.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.content = null;
    super.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MaterialsDetailRichTextItem_)) return false;
    // The base fields must match before this class's fields are examined.
    if (!super.equals(o)) return false;
    MaterialsDetailRichTextItem_ that = (MaterialsDetailRichTextItem_) o;
    // Presence only: models with content "x" and different non-null bound listeners still compare
    // equal.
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
    // Null-safe comparison, in which null equals null but null never equals "x".
    if (super.content != null ? !super.content.equals(that.content) : that.content != null) {
      return false;
    }
    // Like the listeners, the click listener counts only by presence.
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals field by field: each listener adds 1 if set, and content adds its own hash or
    // 0. With base hash h and one bound listener set, this step gives 31h + 1, which is then
    // multiplied by 31 at each remaining step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.content != null ? super.content.hashCode() : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows content and the click listener, followed by the base model's string.
    return "MaterialsDetailRichTextItem_{"
        + "content=" + super.content
        + ", clickListener=" + super.clickListener
        + "}"
        + super.toString();
  }
}

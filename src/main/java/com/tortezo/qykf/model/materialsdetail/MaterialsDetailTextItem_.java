/*
 * Epoxy model for one text row of the materials detail list, holding the content, the type and a
 * click listener in the parent's fields. Each setter calls onMutation first. addTo then registers
 * the model with debug validation, and both bind hooks check that nothing has changed since, so
 * equals and hashCode also serve as the change detector. The four listener fields are called at
 * bind, unbind and visibility time, and reset puts everything back to defaults so the model can be
 * reused.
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
 * Generated-style model for MaterialsDetailTextItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class MaterialsDetailTextItem_ extends MaterialsDetailTextItem implements GeneratedModel<MaterialsDetailTextItem.Holder>, MaterialsDetailTextItemBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two visibility setters, where null
   * means none. Only whether each is set, not which object it is, counts in equals and hashCode.
   */
  private OnModelBoundListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, this lets Epoxy note the model's state at the moment it joined the
    // controller, so handlePreBind and handlePostBind can compare against it later.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MaterialsDetailTextItem.Holder object,
      final int position) {
    // Runs just before the view is bound and fails through Epoxy's validation if the state used by
    // equals and hashCode differs from what it was at addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MaterialsDetailTextItem.Holder object, int position) {
    // The bound listener fires after binding but before the second check, so a listener that
    // changes this model during the bind is caught below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MaterialsDetailTextItem_ onBind(OnModelBoundListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelBoundListener) {
    // onMutation runs before every change so Epoxy can refuse edits to a model already added to a
    // controller; each setter in this class starts the same way.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(MaterialsDetailTextItem.Holder object) {
    // The parent unbinds first, so the unbound listener sees the holder after the parent's own
    // cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MaterialsDetailTextItem_ onUnbind(OnModelUnboundListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MaterialsDetailTextItem.Holder object) {
    // Unlike unbind, the listener hears about the new visibility state before the parent handles
    // it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MaterialsDetailTextItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MaterialsDetailTextItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MaterialsDetailTextItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ content(String content) {
    onMutation();
    super.content = content;
    return this;
  }

  public String content() {
    return super.content;
  }

  @Override
  public MaterialsDetailTextItem_ type(int type) {
    onMutation();
    super.type = type;
    return this;
  }

  public int type() {
    return super.type;
  }

  @Override
  public MaterialsDetailTextItem_ clickListener(OnModelClickListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> clickListener) {
    onMutation();
    // A null listener clears the click handler. Otherwise the typed listener is wrapped into a
    // View.OnClickListener that passes it the model, the view and the position, so both overloads
    // write the same single field.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  /**
   * Returns whichever listener was stored last, which is the wrapper when the typed overload was
   * used.
   */
  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  /**
   * Every id overload only forwards to EpoxyModel and narrows the return type so a chain keeps
   * this class's setters; the controller uses the string form, such as 0_text.
   */
  @Override
  public MaterialsDetailTextItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ show() {
    super.show();
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MaterialsDetailTextItem_ hide() {
    super.hide();
    return this;
  }

  /**
   * Gives each new view its own fresh holder. getDefaultLayout names the layout used unless
   * layout(int) picked another.
   */
  @Override
  protected MaterialsDetailTextItem.Holder createNewHolder() {
    return new MaterialsDetailTextItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_materials_detail_text;
  }

  @Override
  public MaterialsDetailTextItem_ reset() {
    // Clears every listener and field, with type going to 0, before the parent resets its own
    // state, so a reused model carries nothing over.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.content = null;
    super.type = 0;
    super.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MaterialsDetailTextItem_)) return false;
    if (!super.equals(o)) return false;
    MaterialsDetailTextItem_ that = (MaterialsDetailTextItem_) o;
    // Listeners compare only by presence. Two models whose listeners are different non-null
    // objects still count as equal, so swapping one listener for another does not by itself make
    // Epoxy rebind the row.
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
    // content compares by value, with null equal only to null; type compares as a plain int.
    if (super.content != null ? !super.content.equals(that.content) : that.content != null) {
      return false;
    }
    if (super.type != that.type) {
      return false;
    }
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field, with each presence flag adding 1 or 0. Example: no listeners,
    // content "ab" (hash 3105), type 1 and no click listener give ((h*31^5 + 3105)*31 + 1)*31,
    // where h is the parent's hash and int overflow wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.content != null ? super.content.hashCode() : 0);
    result = 31 * result + super.type;
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows content, type and the click listener, then appends the parent's own description.
    return "MaterialsDetailTextItem_{"
        + "content=" + super.content
        + ", type=" + super.type
        + ", clickListener=" + super.clickListener
        + "}"
        + super.toString();
  }
}

/*
 * Epoxy model for one video row. The url, the play flag and the click listener sit in the parent's
 * fields, while the callback goes through the parent's setCallBack and getCallBack accessors.
 * Setters call onMutation and the bind hooks check the state recorded at addTo, both through
 * equals and hashCode. The stored listeners are called around bind, unbind and visibility changes,
 * and reset clears all of them along with the data for reuse.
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
 * Generated-style model for MaterialsDetailVideoItem: a chained setter and a getter for each field, plus the bound,
 * unbound and visibility listeners.
 */
public class MaterialsDetailVideoItem_ extends MaterialsDetailVideoItem implements GeneratedModel<MaterialsDetailVideoItem.Holder>, MaterialsDetailVideoItemBuilder {
  /**
   * Lifecycle callbacks, each null until its setter is called. Equality and hashing look only at
   * whether each one is set.
   */
  private OnModelBoundListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state for Epoxy's debug checks, which both bind hooks rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MaterialsDetailVideoItem.Holder object,
      final int position) {
    // Fails if anything that feeds equals or hashCode changed between addTo and this bind, for
    // example a new url set on a model that is already added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MaterialsDetailVideoItem.Holder object, int position) {
    // The listener runs first and the check after, so changes made to the model inside the bound
    // listener are detected.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MaterialsDetailVideoItem_ onBind(OnModelBoundListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(MaterialsDetailVideoItem.Holder object) {
    // The parent's unbind comes before the listener, so the listener runs after the parent is done
    // with the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MaterialsDetailVideoItem_ onUnbind(OnModelUnboundListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MaterialsDetailVideoItem.Holder object) {
    // Here the listener is notified before the parent reacts to the new visibility state, the
    // reverse of the unbind order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MaterialsDetailVideoItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MaterialsDetailVideoItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MaterialsDetailVideoItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ url(String url) {
    // The controller fills this from the block's resourceId, not from its content.
    onMutation();
    super.url = url;
    return this;
  }

  public String url() {
    return super.url;
  }

  @Override
  public MaterialsDetailVideoItem_ isPlay(Boolean isPlay) {
    // Boxed, so null is a third value apart from true and false. reset returns it to null, and
    // equals treats null and false as different.
    onMutation();
    super.isPlay = isPlay;
    return this;
  }

  public Boolean isPlay() {
    return super.isPlay;
  }

  @Override
  public MaterialsDetailVideoItem_ clickListener(OnModelClickListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> clickListener) {
    onMutation();
    // Null clears the handler. A non-null typed listener is wrapped as a View.OnClickListener so
    // it is given the model, the view and the position, and it shares the single field with the
    // plain overload.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public MaterialsDetailVideoItem_ callBack(MaterialsDetailVideoItem.IView callBack) {
    // Unlike the other fields, the callback is written through the parent's setter. The controller
    // passes an object that hands the row's video view, its two image views and the matching block
    // to the screen.
    onMutation();
    super.setCallBack(callBack);
    return this;
  }

  public MaterialsDetailVideoItem.IView callBack() {
    return super.getCallBack();
  }

  /**
   * The id overloads just forward to EpoxyModel and return this class, so setters stay chainable
   * after an id call.
   */
  @Override
  public MaterialsDetailVideoItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ show() {
    super.show();
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MaterialsDetailVideoItem_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each new view gets its own holder. getDefaultLayout supplies the video layout unless
   * layout(int) chose another.
   */
  @Override
  protected MaterialsDetailVideoItem.Holder createNewHolder() {
    return new MaterialsDetailVideoItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_video;
  }

  @Override
  public MaterialsDetailVideoItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.url = null;
    super.isPlay = null;
    super.clickListener = null;
    super.setCallBack(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MaterialsDetailVideoItem_)) return false;
    if (!super.equals(o)) return false;
    MaterialsDetailVideoItem_ that = (MaterialsDetailVideoItem_) o;
    // Only presence counts, so replacing one non-null listener with another leaves the model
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
    if (super.url != null ? !super.url.equals(that.url) : that.url != null) {
      return false;
    }
    if (super.isPlay != null ? !super.isPlay.equals(that.isPlay) : that.isPlay != null) {
      return false;
    }
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    // The callback is compared with equals. The controller creates a new anonymous callback on
    // every pass, and that object has plain identity equality, so a video model from a later pass
    // never equals the earlier one and Epoxy's diff treats the row as changed.
    if (super.getCallBack() != null ? !super.getCallBack().equals(that.getCallBack()) : that.getCallBack() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in each field in the same order equals checks them. Example: no listeners, null url,
    // isPlay true (Boolean hash 1231), no click listener and callback hash c give ((h*31^6 +
    // 1231)*31)*31 + c, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.url != null ? super.url.hashCode() : 0);
    result = 31 * result + (super.isPlay != null ? super.isPlay.hashCode() : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    result = 31 * result + (super.getCallBack() != null ? super.getCallBack().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows url, isPlay, the click listener and the callback, followed by the parent's own
    // description.
    return "MaterialsDetailVideoItem_{"
        + "url=" + super.url
        + ", isPlay=" + super.isPlay
        + ", clickListener=" + super.clickListener
        + ", callBack=" + super.getCallBack()
        + "}"
        + super.toString();
  }
}

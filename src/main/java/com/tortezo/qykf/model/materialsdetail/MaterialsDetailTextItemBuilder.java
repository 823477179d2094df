/*
 * Declares chained setters for one text row model: its content, an int type, click handling,
 * several forms of id, layout, span size, and the bound, unbound and visibility listeners. Each
 * method returns the builder so calls can be chained. The listener parameters are typed with
 * MaterialsDetailTextItem_ and its holder, so callbacks receive the concrete model.
 */
package com.tortezo.qykf.model.materialsdetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of MaterialsDetailTextItem; MaterialsDetailTextItem_ implements each one returning itself.
 */
public interface MaterialsDetailTextItemBuilder {

  MaterialsDetailTextItemBuilder content(String content);

  /**
   * Besides content, the int type is the only row-specific field setter here; this interface
   * places no range on it.
   */
  MaterialsDetailTextItemBuilder type(int type);

  /**
   * This form of click listener receives the model and holder; the next overload takes a plain
   * view listener instead.
   */
  MaterialsDetailTextItemBuilder clickListener(OnModelClickListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> clickListener);

  MaterialsDetailTextItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  MaterialsDetailTextItemBuilder id(long id);

  /**
   * Several numbers can be combined to form one id.
   */
  MaterialsDetailTextItemBuilder id(Number... ids);

  MaterialsDetailTextItemBuilder id(long id1, long id2);

  MaterialsDetailTextItemBuilder id(CharSequence key);

  MaterialsDetailTextItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MaterialsDetailTextItemBuilder id(CharSequence key, long id);

  MaterialsDetailTextItemBuilder layout(int layoutRes);

  MaterialsDetailTextItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MaterialsDetailTextItemBuilder onBind(OnModelBoundListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelBoundListener);

  MaterialsDetailTextItemBuilder onUnbind(OnModelUnboundListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelUnboundListener);

  /**
   * The visibility state and visibility change listeners are set separately, and each receives the
   * typed model and holder.
   */
  MaterialsDetailTextItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelVisibilityStateChangedListener);

  MaterialsDetailTextItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MaterialsDetailTextItem_, MaterialsDetailTextItem.Holder> onModelVisibilityChangedListener);
}

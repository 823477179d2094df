/*
 * Declares the chained setters a caller uses to configure one image row model: its content, click
 * handling, identity, layout, span size, and the bound, unbound and visibility listeners. Each
 * method returns the builder so calls can be strung together, and MaterialsDetailImageItem_
 * supplies the bodies by returning itself.
 */
package com.tortezo.qykf.model.materialsdetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of MaterialsDetailImageItem; MaterialsDetailImageItem_ implements each one returning itself.
 */
public interface MaterialsDetailImageItemBuilder {

  MaterialsDetailImageItemBuilder content(String content);

  /**
   * Takes a listener that also receives the model and its holder. The implementing class wraps it
   * into a plain view click listener, so this overload and the next write the same field and the
   * later call wins.
   */
  MaterialsDetailImageItemBuilder clickListener(OnModelClickListener<MaterialsDetailImageItem_, MaterialsDetailImageItem.Holder> clickListener);

  MaterialsDetailImageItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  MaterialsDetailImageItemBuilder id(long id);

  /**
   * Passes every number on to the base model's id, so one row can be keyed by several values at
   * once.
   */
  MaterialsDetailImageItemBuilder id(Number... ids);

  MaterialsDetailImageItemBuilder id(long id1, long id2);

  MaterialsDetailImageItemBuilder id(CharSequence key);

  MaterialsDetailImageItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MaterialsDetailImageItemBuilder id(CharSequence key, long id);

  MaterialsDetailImageItemBuilder layout(int layoutRes);

  MaterialsDetailImageItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MaterialsDetailImageItemBuilder onBind(OnModelBoundListener<MaterialsDetailImageItem_, MaterialsDetailImageItem.Holder> onModelBoundListener);

  MaterialsDetailImageItemBuilder onUnbind(OnModelUnboundListener<MaterialsDetailImageItem_, MaterialsDetailImageItem.Holder> onModelUnboundListener);

  /**
   * The typed model and holder let a visibility listener reach this row's fields without casting.
   */
  MaterialsDetailImageItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MaterialsDetailImageItem_, MaterialsDetailImageItem.Holder> onModelVisibilityStateChangedListener);

  MaterialsDetailImageItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MaterialsDetailImageItem_, MaterialsDetailImageItem.Holder> onModelVisibilityChangedListener);
}

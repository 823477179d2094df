/*
 * Declares chained setters for one rich text row model, covering its content string, click
 * handling, several forms of id, layout, span size, and the bound, unbound and visibility
 * listeners. Every method returns the builder type, and MaterialsDetailRichTextItem_ implements
 * them by returning itself, so configuration reads as one chain.
 */
package com.tortezo.qykf.model.materialsdetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of MaterialsDetailRichTextItem; MaterialsDetailRichTextItem_ implements each one returning itself.
 */
public interface MaterialsDetailRichTextItemBuilder {

  MaterialsDetailRichTextItemBuilder content(String content);

  /**
   * The implementation wraps this model-aware click listener into the same field that the plain
   * overload sets, so only the later of the two calls takes effect.
   */
  MaterialsDetailRichTextItemBuilder clickListener(OnModelClickListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> clickListener);

  MaterialsDetailRichTextItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  MaterialsDetailRichTextItemBuilder id(long id);

  MaterialsDetailRichTextItemBuilder id(Number... ids);

  MaterialsDetailRichTextItemBuilder id(long id1, long id2);

  MaterialsDetailRichTextItemBuilder id(CharSequence key);

  /**
   * Takes a first key plus any number of further keys, and all of them are passed to the base
   * model's id.
   */
  MaterialsDetailRichTextItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MaterialsDetailRichTextItemBuilder id(CharSequence key, long id);

  MaterialsDetailRichTextItemBuilder layout(int layoutRes);

  MaterialsDetailRichTextItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MaterialsDetailRichTextItemBuilder onBind(OnModelBoundListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelBoundListener);

  /**
   * The unbind listener receives the model and the holder it is being detached from.
   */
  MaterialsDetailRichTextItemBuilder onUnbind(OnModelUnboundListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelUnboundListener);

  MaterialsDetailRichTextItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelVisibilityStateChangedListener);

  MaterialsDetailRichTextItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MaterialsDetailRichTextItem_, MaterialsDetailRichTextItem.Holder> onModelVisibilityChangedListener);
}

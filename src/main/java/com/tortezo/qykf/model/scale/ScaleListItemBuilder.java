/*
 * Declares the chained setters for configuring a ScaleListItem_ row: a title, an int isFinish
 * value, click handling, Epoxy ids, layout, span size and lifecycle listeners. Each setter returns
 * the builder so calls can be chained.
 */
package com.tortezo.qykf.model.scale;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of ScaleListItem; ScaleListItem_ implements each one returning itself.
 */
public interface ScaleListItemBuilder {

  ScaleListItemBuilder title(String title);

  ScaleListItemBuilder isFinish(int isFinish);

  /**
   * The typed overload receives the ScaleListItem_ model and its Holder; the other takes a plain
   * View.OnClickListener.
   */
  ScaleListItemBuilder clickListener(OnModelClickListener<ScaleListItem_, ScaleListItem.Holder> clickListener);

  ScaleListItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  /**
   * Each id overload yields one long id that Epoxy uses to match this row between diffs.
   */
  ScaleListItemBuilder id(long id);

  ScaleListItemBuilder id(Number... ids);

  ScaleListItemBuilder id(long id1, long id2);

  ScaleListItemBuilder id(CharSequence key);

  ScaleListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ScaleListItemBuilder id(CharSequence key, long id);

  ScaleListItemBuilder layout(int layoutRes);

  ScaleListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The listeners fire on the row's bind, unbind and visibility changes.
   */
  ScaleListItemBuilder onBind(OnModelBoundListener<ScaleListItem_, ScaleListItem.Holder> onModelBoundListener);

  ScaleListItemBuilder onUnbind(OnModelUnboundListener<ScaleListItem_, ScaleListItem.Holder> onModelUnboundListener);

  ScaleListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleListItem_, ScaleListItem.Holder> onModelVisibilityStateChangedListener);

  ScaleListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleListItem_, ScaleListItem.Holder> onModelVisibilityChangedListener);
}

/*
 * Declares the chainable setters for a scale-result list row: click listeners, the actionPackageId
 * number, the isSelect flag, the row id, the layout, the span size, and the bound, unbound and
 * visibility hooks. ScaleResultContentItem_ implements each method by storing the value and
 * returning itself, so a row can be configured in one chained expression before it is added to a
 * controller.
 */
package com.tortezo.qykf.model.scaleresult;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of ScaleResultContentItem; ScaleResultContentItem_ implements each one returning itself.
 */
public interface ScaleResultContentItemBuilder {

  /**
   * The model-aware click setter receives a listener typed to this model and its Holder, while the
   * other takes a plain view listener. Only one is kept, so the later call wins.
   */
  ScaleResultContentItemBuilder clickListener(OnModelClickListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> clickListener);

  ScaleResultContentItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  /**
   * actionPackageId and isSelect both count in the model's equality and hash. Changing either one
   * makes the controller treat the row as changed.
   */
  ScaleResultContentItemBuilder actionPackageId(int actionPackageId);

  ScaleResultContentItemBuilder isSelect(boolean isSelect);

  /**
   * Each id overload folds its numbers or keys into the one id the controller uses to match this
   * row across builds.
   */
  ScaleResultContentItemBuilder id(long id);

  ScaleResultContentItemBuilder id(Number... ids);

  ScaleResultContentItemBuilder id(long id1, long id2);

  ScaleResultContentItemBuilder id(CharSequence key);

  ScaleResultContentItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ScaleResultContentItemBuilder id(CharSequence key, long id);

  ScaleResultContentItemBuilder layout(int layoutRes);

  ScaleResultContentItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Each hook setter holds a single listener, so calling it again replaces the earlier one.
   */
  ScaleResultContentItemBuilder onBind(OnModelBoundListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelBoundListener);

  ScaleResultContentItemBuilder onUnbind(OnModelUnboundListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelUnboundListener);

  ScaleResultContentItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelVisibilityStateChangedListener);

  ScaleResultContentItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleResultContentItem_, ScaleResultContentItem.Holder> onModelVisibilityChangedListener);
}

/*
 * Declares the chainable setters that configure a fill-one list row before it goes into an Epoxy
 * controller: click listeners, the verifyData text, the row id, the layout, the span size, and the
 * bound, unbound and visibility hooks. ScaleFillOneItem_ implements each method by storing the
 * value and returning itself. Calls can therefore be chained in any order while the row is being
 * built.
 */
package com.tortezo.qykf.model.scaledetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of ScaleFillOneItem; ScaleFillOneItem_ implements each one returning itself.
 */
public interface ScaleFillOneItemBuilder {

  /**
   * Two click setters exist. The model-aware one takes a listener typed to this model and its
   * Holder, and the plain one takes an ordinary view listener. Whichever is called last replaces
   * the listener set before.
   */
  ScaleFillOneItemBuilder clickListener(OnModelClickListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> clickListener);

  ScaleFillOneItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  /**
   * verifyData is compared by value in the model's equality, so a different string marks the row
   * as changed.
   */
  ScaleFillOneItemBuilder verifyData(String verifyData);

  /**
   * The id overloads take one number, several numbers, or text keys, and combine them into the
   * single id the controller uses to match rows between builds.
   */
  ScaleFillOneItemBuilder id(long id);

  ScaleFillOneItemBuilder id(Number... ids);

  ScaleFillOneItemBuilder id(long id1, long id2);

  ScaleFillOneItemBuilder id(CharSequence key);

  ScaleFillOneItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ScaleFillOneItemBuilder id(CharSequence key, long id);

  /**
   * Overrides the layout that the model would otherwise fall back to.
   */
  ScaleFillOneItemBuilder layout(int layoutRes);

  ScaleFillOneItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The four hook setters each keep a single listener, so a second call replaces the first rather
   * than adding to it.
   */
  ScaleFillOneItemBuilder onBind(OnModelBoundListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelBoundListener);

  ScaleFillOneItemBuilder onUnbind(OnModelUnboundListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelUnboundListener);

  ScaleFillOneItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelVisibilityStateChangedListener);

  ScaleFillOneItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleFillOneItem_, ScaleFillOneItem.Holder> onModelVisibilityChangedListener);
}

/*
 * Lets callers set up a today-train header model through one chain of calls without naming the
 * concrete model class. Each method returns the builder, so the id, time, layout and listeners can
 * be set in a single expression. Listener types are bound to TodayTrainHeaderItem_ and its Holder,
 * so callbacks receive the concrete model.
 */
package com.tortezo.qykf.model.my;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of TodayTrainHeaderItem; TodayTrainHeaderItem_ implements each one returning itself.
 */
public interface TodayTrainHeaderItemBuilder {

  /**
   * Takes a listener that is given the model and holder as well as the clicked view; passing null
   * clears the click listener.
   */
  TodayTrainHeaderItemBuilder clickListener(OnModelClickListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> clickListener);

  /**
   * Both clickListener forms write to one field, so whichever call comes later wins.
   */
  TodayTrainHeaderItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  TodayTrainHeaderItemBuilder time(String time);

  TodayTrainHeaderItemBuilder id(long id);

  /**
   * Epoxy hashes several ids into a single long id; keep them stable across builds so diffing
   * matches the same header.
   */
  TodayTrainHeaderItemBuilder id(Number... ids);

  TodayTrainHeaderItemBuilder id(long id1, long id2);

  TodayTrainHeaderItemBuilder id(CharSequence key);

  TodayTrainHeaderItemBuilder id(CharSequence key, CharSequence... otherKeys);

  TodayTrainHeaderItemBuilder id(CharSequence key, long id);

  TodayTrainHeaderItemBuilder layout(int layoutRes);

  TodayTrainHeaderItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  TodayTrainHeaderItemBuilder onBind(OnModelBoundListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelBoundListener);

  TodayTrainHeaderItemBuilder onUnbind(OnModelUnboundListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelUnboundListener);

  TodayTrainHeaderItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelVisibilityStateChangedListener);

  TodayTrainHeaderItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TodayTrainHeaderItem_, TodayTrainHeaderItem.Holder> onModelVisibilityChangedListener);
}

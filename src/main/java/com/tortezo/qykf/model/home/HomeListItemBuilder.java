/*
 * Declares the chained setters for a home list item model: its title and click listener, plus id,
 * layout, span size, and the bind, unbind and visibility callbacks. Each setter returns the
 * builder so calls chain.
 */
package com.tortezo.qykf.model.home;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of HomeListItem; HomeListItem_ implements each one returning itself.
 */
public interface HomeListItemBuilder {

  /**
   * This model-aware click listener gets the model and its position; the plain overload gets only
   * the view.
   */
  HomeListItemBuilder clickListener(OnModelClickListener<HomeListItem_, HomeListItem.Holder> clickListener);

  HomeListItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  HomeListItemBuilder title(String title);

  /**
   * Each id overload turns its numbers or keys into the stable id Epoxy uses to match models
   * across rebuilds.
   */
  HomeListItemBuilder id(long id);

  HomeListItemBuilder id(Number... ids);

  HomeListItemBuilder id(long id1, long id2);

  HomeListItemBuilder id(CharSequence key);

  HomeListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  HomeListItemBuilder id(CharSequence key, long id);

  HomeListItemBuilder layout(int layoutRes);

  /**
   * Lets a grid give this item a span other than the default.
   */
  HomeListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  HomeListItemBuilder onBind(OnModelBoundListener<HomeListItem_, HomeListItem.Holder> onModelBoundListener);

  HomeListItemBuilder onUnbind(OnModelUnboundListener<HomeListItem_, HomeListItem.Holder> onModelUnboundListener);

  HomeListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeListItem_, HomeListItem.Holder> onModelVisibilityStateChangedListener);

  HomeListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeListItem_, HomeListItem.Holder> onModelVisibilityChangedListener);
}

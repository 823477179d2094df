/*
 * Fluent contract for setting up a RehabilitationItem row model: ids, layout, span size, click
 * handling, the selection and action-package values, and lifecycle listeners. Every method returns
 * the builder, so calls can be chained in one expression, and the listener types are bound to
 * RehabilitationItem_ and its Holder.
 */
package com.tortezo.qykf.model.rehabilitation;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link RehabilitationItem}.
 * <p>
 *  @see RehabilitationItem
 */
public interface RehabilitationItemBuilder {
  /**
   * Several id forms let a caller build a stable identity from longs, strings or mixed keys.
   */
  RehabilitationItemBuilder id(long id);

  RehabilitationItemBuilder id(long id1, long id2);

  RehabilitationItemBuilder id(CharSequence key);

  RehabilitationItemBuilder id(CharSequence key1, long key2);

  RehabilitationItemBuilder id(CharSequence key1, CharSequence... keys);

  RehabilitationItemBuilder id(Number... ids);

  RehabilitationItemBuilder layout(int layoutRes);

  RehabilitationItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Two click overloads: one receives the model and holder, the other a plain view click.
   */
  RehabilitationItemBuilder clickListener(
      OnModelClickListener<RehabilitationItem_, RehabilitationItem.Holder> clickListener);

  RehabilitationItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Row data setters; the ints are taken as given with no range stated here.
   */
  RehabilitationItemBuilder isSelect(boolean isSelect);

  RehabilitationItemBuilder actionPackageId(int id);

  RehabilitationItemBuilder actionPackageDuration(int duration);

  RehabilitationItemBuilder actionFinishTime(int finishTime);

  /**
   * Lifecycle hooks invoked with the concrete model type and its holder.
   */
  RehabilitationItemBuilder onBind(
      OnModelBoundListener<RehabilitationItem_, RehabilitationItem.Holder> onModelBoundListener);

  RehabilitationItemBuilder onUnbind(
      OnModelUnboundListener<RehabilitationItem_, RehabilitationItem.Holder> onModelUnboundListener);

  RehabilitationItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RehabilitationItem_, RehabilitationItem.Holder> onModelVisibilityStateChangedListener);

  RehabilitationItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RehabilitationItem_, RehabilitationItem.Holder> onModelVisibilityChangedListener);
}

/*
 * Lists the chained setters a caller uses to configure a RehabilitationFoundationActionItem_ row
 * before adding it to an Epoxy controller. Every method returns the builder type, so calls can be
 * strung together in one expression.
 */
package com.tortezo.qykf.model.rehabilitation;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of RehabilitationFoundationActionItem; RehabilitationFoundationActionItem_ implements each one returning itself.
 */
public interface RehabilitationFoundationActionItemBuilder {

  /**
   * One overload receives a listener typed to RehabilitationFoundationActionItem_ and its Holder;
   * the other takes a plain View.OnClickListener.
   */
  RehabilitationFoundationActionItemBuilder clickListener(OnModelClickListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> clickListener);

  RehabilitationFoundationActionItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  RehabilitationFoundationActionItemBuilder allTime(String allTime);

  RehabilitationFoundationActionItemBuilder index(int index);

  /**
   * isFinish and isLast take an int, not a boolean.
   */
  RehabilitationFoundationActionItemBuilder isFinish(int isFinish);

  RehabilitationFoundationActionItemBuilder isLast(int isLast);

  RehabilitationFoundationActionItemBuilder name(String name);

  /**
   * Each id overload folds its arguments into the single long id that Epoxy uses to match this row
   * across diffs. Models added in one controller pass should not share an id.
   */
  RehabilitationFoundationActionItemBuilder id(long id);

  RehabilitationFoundationActionItemBuilder id(Number... ids);

  RehabilitationFoundationActionItemBuilder id(long id1, long id2);

  RehabilitationFoundationActionItemBuilder id(CharSequence key);

  RehabilitationFoundationActionItemBuilder id(CharSequence key, CharSequence... otherKeys);

  RehabilitationFoundationActionItemBuilder id(CharSequence key, long id);

  /**
   * Replaces the model's default layout resource.
   */
  RehabilitationFoundationActionItemBuilder layout(int layoutRes);

  /**
   * The callback sets how many grid spans the row takes.
   */
  RehabilitationFoundationActionItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Lifecycle listener setters. Their type parameters fix the model and holder types that the
   * callback receives.
   */
  RehabilitationFoundationActionItemBuilder onBind(OnModelBoundListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelBoundListener);

  RehabilitationFoundationActionItemBuilder onUnbind(OnModelUnboundListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelUnboundListener);

  RehabilitationFoundationActionItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelVisibilityStateChangedListener);

  RehabilitationFoundationActionItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RehabilitationFoundationActionItem_, RehabilitationFoundationActionItem.Holder> onModelVisibilityChangedListener);
}

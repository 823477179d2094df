/*
 * Declares the chainable setup calls for one list row model. Every method stores one setting and
 * returns the same builder type, so calls can be strung together before the model is added to a
 * controller. RehabilitationActionItem_ implements it and returns itself from each call. The id
 * overloads key the row for Epoxy's diffing, the listener methods attach bind, unbind, visibility
 * and click callbacks, and the other setters carry the row's cover, name, total time, package id
 * and finish value.
 */
package com.tortezo.qykf.model.rehabilitation;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface RehabilitationActionItemBuilder {
  RehabilitationActionItemBuilder id(long id);

  RehabilitationActionItemBuilder id(long id1, long id2);

  RehabilitationActionItemBuilder id(CharSequence key);

  RehabilitationActionItemBuilder id(CharSequence key, long id);

  /**
   * Combines one or more string keys into a single id, so a row can be keyed by several parts
   * without building the string first.
   */
  RehabilitationActionItemBuilder id(CharSequence key1, CharSequence... key2Others);

  RehabilitationActionItemBuilder id(Number... ids);

  RehabilitationActionItemBuilder layout(int layoutRes);

  RehabilitationActionItemBuilder onBind(
      OnModelBoundListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> onModelBoundListener);

  RehabilitationActionItemBuilder onUnbind(
      OnModelUnboundListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> onModelUnboundListener);

  RehabilitationActionItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> onModelVisibilityStateChangedListener);

  RehabilitationActionItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> onModelVisibilityChangedListener);

  RehabilitationActionItemBuilder clickListener(
      OnModelClickListener<RehabilitationActionItem_, RehabilitationActionItem.Holder> clickListener);

  /**
   * Plain view listener form; the typed overload above also hands the model and holder to the
   * callback. In RehabilitationActionItem_ both overloads write the same click field, so whichever
   * is called last wins.
   */
  RehabilitationActionItemBuilder clickListener(View.OnClickListener clickListener);

  RehabilitationActionItemBuilder coverId(String coverId);

  RehabilitationActionItemBuilder name(String name);

  RehabilitationActionItemBuilder allTime(String allTime);

  RehabilitationActionItemBuilder actionPackageId(int actionPackageId);

  RehabilitationActionItemBuilder isFinish(int isFinish);

  RehabilitationActionItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

/*
 * Declares the chainable setup calls for the row the controller builds when an action has a muscle
 * level or a duration. Each setter stores one value and returns the builder, so calls can be
 * strung together. Besides Epoxy's id, layout, listener and span size settings, it carries the
 * cover, name, package id, muscle level, duration and a list of ReadyArticle entries.
 */
package com.tortezo.qykf.model.rehabilitation;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.tortezo.qykf.common.response.ReadyArticle;

import java.util.List;

public interface RehabilitationAssistiveItemBuilder {
  RehabilitationAssistiveItemBuilder id(long id);

  RehabilitationAssistiveItemBuilder id(long id1, long id2);

  RehabilitationAssistiveItemBuilder id(CharSequence key);

  RehabilitationAssistiveItemBuilder id(CharSequence key, long id);

  RehabilitationAssistiveItemBuilder id(CharSequence key1, CharSequence... key2Others);

  RehabilitationAssistiveItemBuilder id(Number... ids);

  RehabilitationAssistiveItemBuilder layout(int layoutRes);

  RehabilitationAssistiveItemBuilder onBind(
      OnModelBoundListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelBoundListener);

  RehabilitationAssistiveItemBuilder onUnbind(
      OnModelUnboundListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelUnboundListener);

  RehabilitationAssistiveItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelVisibilityStateChangedListener);

  RehabilitationAssistiveItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> onModelVisibilityChangedListener);

  RehabilitationAssistiveItemBuilder clickListener(
      OnModelClickListener<RehabilitationAssistiveItem_, RehabilitationAssistiveItem.Holder> clickListener);

  /**
   * Plain view listener counterpart of the typed overload above, which also hands the model and
   * holder to the callback.
   */
  RehabilitationAssistiveItemBuilder clickListener(View.OnClickListener clickListener);

  RehabilitationAssistiveItemBuilder coverId(String coverId);

  RehabilitationAssistiveItemBuilder name(String name);

  /**
   * Takes the whole article list in one call; RehabilitationArticleController passes the
   * response's list straight through.
   */
  RehabilitationAssistiveItemBuilder readyArticles(List<ReadyArticle> readyArticles);

  RehabilitationAssistiveItemBuilder muscleLevel(String muscleLevel);

  /**
   * Takes a primitive int, so a caller holding a boxed number has to unwrap it first, as the
   * controller does with intValue().
   */
  RehabilitationAssistiveItemBuilder actionPackageId(int actionPackageId);

  RehabilitationAssistiveItemBuilder actionPackageDuration(String actionPackageDuration);

  RehabilitationAssistiveItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

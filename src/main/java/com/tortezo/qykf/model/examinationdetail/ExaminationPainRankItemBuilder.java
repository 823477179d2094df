/*
 * Declares the chained setters for a pain-rank list item model, each returning the builder so
 * calls can be strung together before the model is added to an Epoxy controller. Besides the
 * item's own isSelect and painRank values, it covers the click listener, id, layout, span size,
 * and the bind, unbind and visibility callbacks.
 */
package com.tortezo.qykf.model.examinationdetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of ExaminationPainRankItem; ExaminationPainRankItem_ implements each one returning itself.
 */
public interface ExaminationPainRankItemBuilder {

  ExaminationPainRankItemBuilder isSelect(boolean isSelect);

  ExaminationPainRankItemBuilder painRank(int painRank);

  /**
   * There are two click setters. This one's callback receives the model and its position; the
   * plain view listener below does not.
   */
  ExaminationPainRankItemBuilder clickListener(OnModelClickListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> clickListener);

  ExaminationPainRankItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  /**
   * The id overloads give the model a stable id from numbers or text keys, which Epoxy uses to
   * match models across rebuilds.
   */
  ExaminationPainRankItemBuilder id(long id);

  ExaminationPainRankItemBuilder id(Number... ids);

  ExaminationPainRankItemBuilder id(long id1, long id2);

  ExaminationPainRankItemBuilder id(CharSequence key);

  ExaminationPainRankItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ExaminationPainRankItemBuilder id(CharSequence key, long id);

  /**
   * Overrides the item's default layout.
   */
  ExaminationPainRankItemBuilder layout(int layoutRes);

  /**
   * Lets a grid give this item a span other than the default.
   */
  ExaminationPainRankItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ExaminationPainRankItemBuilder onBind(OnModelBoundListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelBoundListener);

  ExaminationPainRankItemBuilder onUnbind(OnModelUnboundListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelUnboundListener);

  ExaminationPainRankItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelVisibilityStateChangedListener);

  ExaminationPainRankItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ExaminationPainRankItem_, ExaminationPainRankItem.Holder> onModelVisibilityChangedListener);
}

/*
 * Declares the chained setters for a content row of the scale detail list, each returning the
 * builder so calls can be chained; ScaleDetailContentItem_ implements every one by returning
 * itself. The field setters cover selection, text, question type, child questions and two kinds of
 * listener. They are followed by the id, layout, span and lifecycle-callback setters that other
 * models share.
 */
package com.tortezo.qykf.model.scaledetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of ScaleDetailContentItem; ScaleDetailContentItem_ implements each one returning itself.
 */
public interface ScaleDetailContentItemBuilder {

  ScaleDetailContentItemBuilder isSelect(boolean isSelect);

  ScaleDetailContentItemBuilder content(String content);

  ScaleDetailContentItemBuilder questionType(String questionType);

  /**
   * Takes the list of Question objects that the row holds.
   */
  ScaleDetailContentItemBuilder childQuestions(java.util.List<com.tortezo.qykf.common.response.Question> childQuestions);

  /**
   * Of the two clickListener overloads, this one is typed on the model and its holder; the next
   * takes a plain view listener.
   */
  ScaleDetailContentItemBuilder clickListener(OnModelClickListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> clickListener);

  ScaleDetailContentItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  ScaleDetailContentItemBuilder scaleDetailOnListener(ScaleDetailOnListener scaleDetailOnListener);

  /**
   * The six id overloads are different ways to form the row's stable id: from numbers, from
   * strings, or from a string with a number.
   */
  ScaleDetailContentItemBuilder id(long id);

  ScaleDetailContentItemBuilder id(Number... ids);

  ScaleDetailContentItemBuilder id(long id1, long id2);

  ScaleDetailContentItemBuilder id(CharSequence key);

  ScaleDetailContentItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ScaleDetailContentItemBuilder id(CharSequence key, long id);

  ScaleDetailContentItemBuilder layout(int layoutRes);

  ScaleDetailContentItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Callback setters for bind, unbind and the two kinds of visibility event.
   */
  ScaleDetailContentItemBuilder onBind(OnModelBoundListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelBoundListener);

  ScaleDetailContentItemBuilder onUnbind(OnModelUnboundListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelUnboundListener);

  ScaleDetailContentItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelVisibilityStateChangedListener);

  ScaleDetailContentItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder> onModelVisibilityChangedListener);
}

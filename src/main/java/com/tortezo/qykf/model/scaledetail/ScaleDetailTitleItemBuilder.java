/*
 * Declares the chained setters for a title row of the scale detail list; ScaleDetailTitleItem_
 * implements each one by returning itself so calls can be chained. The field setters cover the
 * title, two kinds of click listener, verifyData, answerContent and questionType. They are
 * followed by the id, layout, span and lifecycle-callback setters common to these models.
 */
package com.tortezo.qykf.model.scaledetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of ScaleDetailTitleItem; ScaleDetailTitleItem_ implements each one returning itself.
 */
public interface ScaleDetailTitleItemBuilder {

  ScaleDetailTitleItemBuilder title(String title);

  /**
   * This overload is typed on the model and its holder; the next one takes a plain view listener.
   */
  ScaleDetailTitleItemBuilder clickListener(OnModelClickListener<ScaleDetailTitleItem_, ScaleDetailTitleItem.Holder> clickListener);

  ScaleDetailTitleItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  /**
   * verifyData, answerContent and questionType are plain strings.
   */
  ScaleDetailTitleItemBuilder verifyData(String verifyData);

  ScaleDetailTitleItemBuilder answerContent(String answerContent);

  ScaleDetailTitleItemBuilder questionType(String questionType);

  /**
   * Six ways to give the row a stable id: numbers, strings, or a string with a number.
   */
  ScaleDetailTitleItemBuilder id(long id);

  ScaleDetailTitleItemBuilder id(Number... ids);

  ScaleDetailTitleItemBuilder id(long id1, long id2);

  ScaleDetailTitleItemBuilder id(CharSequence key);

  ScaleDetailTitleItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ScaleDetailTitleItemBuilder id(CharSequence key, long id);

  ScaleDetailTitleItemBuilder layout(int layoutRes);

  ScaleDetailTitleItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Callback setters for bind, unbind and the two visibility events.
   */
  ScaleDetailTitleItemBuilder onBind(OnModelBoundListener<ScaleDetailTitleItem_, ScaleDetailTitleItem.Holder> onModelBoundListener);

  ScaleDetailTitleItemBuilder onUnbind(OnModelUnboundListener<ScaleDetailTitleItem_, ScaleDetailTitleItem.Holder> onModelUnboundListener);

  ScaleDetailTitleItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScaleDetailTitleItem_, ScaleDetailTitleItem.Holder> onModelVisibilityStateChangedListener);

  ScaleDetailTitleItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ScaleDetailTitleItem_, ScaleDetailTitleItem.Holder> onModelVisibilityChangedListener);
}

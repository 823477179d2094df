/*
 * Declares the fluent setters for a scale result title row model, each returning the builder so
 * calls can be chained; ScaleResultTitleItem_ implements it and narrows each return type to
 * itself.
 */
package com.tortezo.qykf.model.scaleresult;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ScaleResultTitleItemBuilder {
  /**
   * Each id overload sets the Epoxy model id from the given values; rows need distinct ids so
   * Epoxy can match models across builds.
   */
  ScaleResultTitleItemBuilder id(long id);

  ScaleResultTitleItemBuilder id(CharSequence key);

  ScaleResultTitleItemBuilder id(long id1, long id2);

  ScaleResultTitleItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ScaleResultTitleItemBuilder id(CharSequence key, long id);

  ScaleResultTitleItemBuilder id(Number... ids);

  /**
   * Set this if you want to use a custom layout file.
   */
  ScaleResultTitleItemBuilder layout(int layoutRes);

  /**
   * Default: false
   */
  ScaleResultTitleItemBuilder isSelect(boolean isSelect);

  ScaleResultTitleItemBuilder actionPackageId(int actionPackageId);

  /**
   * Both clickListener overloads write the same field in ScaleResultTitleItem_, so whichever is
   * called last wins; this typed form is wrapped into a View.OnClickListener there.
   */
  ScaleResultTitleItemBuilder clickListener(OnModelClickListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> clickListener);

  ScaleResultTitleItemBuilder clickListener(View.OnClickListener clickListener);

  ScaleResultTitleItemBuilder onBind(OnModelBoundListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> onModelBoundListener);

  ScaleResultTitleItemBuilder onUnbind(OnModelUnboundListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> onModelUnboundListener);

  ScaleResultTitleItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> onModelVisibilityStateChangedListener);

  ScaleResultTitleItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ScaleResultTitleItem_, ScaleResultTitleItem.Holder> onModelVisibilityChangedListener);

  ScaleResultTitleItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

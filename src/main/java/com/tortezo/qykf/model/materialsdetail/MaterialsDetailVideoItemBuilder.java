/*
 * Sets out the calls available when configuring a video row: data setters for the url, the play
 * flag, click handling and the view callback; Epoxy's id, layout and span-size options; and the
 * four lifecycle listener hooks. The controller's video block calls id, url, isPlay and callBack.
 */
package com.tortezo.qykf.model.materialsdetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of MaterialsDetailVideoItem; MaterialsDetailVideoItem_ implements each one returning itself.
 */
public interface MaterialsDetailVideoItemBuilder {

  MaterialsDetailVideoItemBuilder url(String url);

  MaterialsDetailVideoItemBuilder isPlay(Boolean isPlay);

  /**
   * The typed form receives the model, the clicked view and its position, while the plain form is
   * a bare View listener; in the model, whichever is called last replaces the other.
   */
  MaterialsDetailVideoItemBuilder clickListener(OnModelClickListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> clickListener);

  MaterialsDetailVideoItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  MaterialsDetailVideoItemBuilder callBack(MaterialsDetailVideoItem.IView callBack);

  MaterialsDetailVideoItemBuilder id(long id);

  /**
   * Several numbers combine into one id. The string forms let the controller use ids such as
   * 0_video.
   */
  MaterialsDetailVideoItemBuilder id(Number... ids);

  MaterialsDetailVideoItemBuilder id(long id1, long id2);

  MaterialsDetailVideoItemBuilder id(CharSequence key);

  MaterialsDetailVideoItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MaterialsDetailVideoItemBuilder id(CharSequence key, long id);

  MaterialsDetailVideoItemBuilder layout(int layoutRes);

  MaterialsDetailVideoItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MaterialsDetailVideoItemBuilder onBind(OnModelBoundListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelBoundListener);

  MaterialsDetailVideoItemBuilder onUnbind(OnModelUnboundListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelUnboundListener);

  MaterialsDetailVideoItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelVisibilityStateChangedListener);

  MaterialsDetailVideoItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MaterialsDetailVideoItem_, MaterialsDetailVideoItem.Holder> onModelVisibilityChangedListener);
}

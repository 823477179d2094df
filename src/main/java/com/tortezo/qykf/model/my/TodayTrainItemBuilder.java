/*
 * Declares the chainable setter contract for a list item model of today's training. It covers
 * identity, layout, grid span, lifecycle and click listeners, and four data values: finish and
 * need strings, an action package number and a list of Action. Every method returns the builder,
 * so a whole item can be configured in one expression.
 */
package com.tortezo.qykf.model.my;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.tortezo.qykf.common.response.Action;

import java.util.List;

public interface TodayTrainItemBuilder {
  /**
   * Each id overload gives the item an identity that the list uses to match it across updates.
   * Calls can mix with the other setters in any order.
   */
  TodayTrainItemBuilder id(long id);

  TodayTrainItemBuilder id(long id1, long id2);

  TodayTrainItemBuilder id(@androidx.annotation.Nullable CharSequence key);

  TodayTrainItemBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  TodayTrainItemBuilder id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys);

  TodayTrainItemBuilder id(Number... ids);

  TodayTrainItemBuilder layout(int layoutRes);

  TodayTrainItemBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The listener types are bound to TodayTrainItem_ and its Holder, so callbacks receive the
   * concrete model and view holder.
   */
  TodayTrainItemBuilder onBind(OnModelBoundListener<TodayTrainItem_, TodayTrainItem.Holder> listener);

  TodayTrainItemBuilder onUnbind(OnModelUnboundListener<TodayTrainItem_, TodayTrainItem.Holder> listener);

  TodayTrainItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TodayTrainItem_, TodayTrainItem.Holder> listener);

  TodayTrainItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TodayTrainItem_, TodayTrainItem.Holder> listener);

  TodayTrainItemBuilder clickListener(OnModelClickListener<TodayTrainItem_, TodayTrainItem.Holder> clickListener);

  /**
   * This takes a plain View listener, or null to clear one.
   */
  TodayTrainItemBuilder clickListener(@androidx.annotation.Nullable View.OnClickListener clickListener);

  TodayTrainItemBuilder finishList(String finishList);

  TodayTrainItemBuilder needList(String needList);

  TodayTrainItemBuilder actionPackageId(int actionPackageId);

  TodayTrainItemBuilder actionList(List<Action> actionList);
}

/*
 * Declares the chainable configuration calls for the today-training bottom list item model: the
 * ids, the layout, the bound, unbound and visibility callbacks, the span size and a click handler.
 * Unlike the examination builder it has no text or item-type setters, so a caller can set only
 * these. Each call returns the builder so that calls can be chained before the model is added.
 */
package com.tortezo.qykf.model.my;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TodayTrainBottomItemBuilder {
    /**
     * Each id overload reduces its arguments to a single model id, which is used to match this row
     * across list updates.
     */
    TodayTrainBottomItemBuilder id(long id);

    TodayTrainBottomItemBuilder id(Number... ids);

    TodayTrainBottomItemBuilder id(long id, long id2);

    TodayTrainBottomItemBuilder id(CharSequence id);

    TodayTrainBottomItemBuilder id(CharSequence id, long id2);

    TodayTrainBottomItemBuilder id(CharSequence id, CharSequence... moreIds);

    TodayTrainBottomItemBuilder layout(int layoutRes);

    /**
     * The callback types are tied to TodayTrainBottomItem_ and its Holder, so callbacks get the
     * concrete model and holder rather than a base type.
     */
    TodayTrainBottomItemBuilder onBind(
            OnModelBoundListener<TodayTrainBottomItem_, TodayTrainBottomItem.Holder> onModelBound);

    TodayTrainBottomItemBuilder onUnbind(
            OnModelUnboundListener<TodayTrainBottomItem_, TodayTrainBottomItem.Holder> onModelUnbound);

    TodayTrainBottomItemBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<TodayTrainBottomItem_, TodayTrainBottomItem.Holder> onModelVisibilityChanged);

    TodayTrainBottomItemBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TodayTrainBottomItem_, TodayTrainBottomItem.Holder> onModelVisibilityStateChanged);

    TodayTrainBottomItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The model-aware click overload hands the listener the model and holder as well; the plain
     * overload below receives only the view.
     */
    TodayTrainBottomItemBuilder clickListener(
            OnModelClickListener<TodayTrainBottomItem_, TodayTrainBottomItem.Holder> clickListener);

    TodayTrainBottomItemBuilder clickListener(View.OnClickListener clickListener);
}

/*
 * Declares the chainable setters for a today-examination list item model: the ids, the item type,
 * the layout, the lifecycle and visibility callbacks, the span size, the title, the two side
 * results and a click handler. Each call returns the builder, so callers can chain the whole
 * configuration before adding the model to a controller. TodayExaminationItem_ implements it and
 * narrows each return type to itself.
 */
package com.tortezo.qykf.model.my;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TodayExaminationItemBuilder {
    /**
     * The id overloads all end in one model id, and Epoxy treats models with equal ids as the same
     * row when it diffs the list.
     */
    TodayExaminationItemBuilder id(long id);

    TodayExaminationItemBuilder id(Number... ids);

    TodayExaminationItemBuilder id(long id, long id2);

    TodayExaminationItemBuilder id(CharSequence id);

    TodayExaminationItemBuilder id(CharSequence id, long id2);

    TodayExaminationItemBuilder id(CharSequence id, CharSequence... moreIds);

    TodayExaminationItemBuilder itemType(String itemType);

    TodayExaminationItemBuilder layout(int layoutRes);

    /**
     * The listener types are tied to TodayExaminationItem_ and its Holder, so callbacks receive
     * the concrete model and holder.
     */
    TodayExaminationItemBuilder onBind(
            OnModelBoundListener<TodayExaminationItem_, TodayExaminationItem.Holder> onModelBound);

    TodayExaminationItemBuilder onUnbind(
            OnModelUnboundListener<TodayExaminationItem_, TodayExaminationItem.Holder> onModelUnbound);

    TodayExaminationItemBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<TodayExaminationItem_, TodayExaminationItem.Holder> onModelVisibilityChanged);

    TodayExaminationItemBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TodayExaminationItem_, TodayExaminationItem.Holder> onModelVisibilityStateChanged);

    TodayExaminationItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    TodayExaminationItemBuilder title(String title);

    TodayExaminationItemBuilder unAffectedSideResult(String unAffectedSideResult);

    TodayExaminationItemBuilder affectedSideResult(String affectedSideResult);

    /**
     * Both clickListener overloads set the same handler, so whichever is called last wins.
     */
    TodayExaminationItemBuilder clickListener(View.OnClickListener clickListener);

    TodayExaminationItemBuilder clickListener(
            OnModelClickListener<TodayExaminationItem_, TodayExaminationItem.Holder> clickListener);
}

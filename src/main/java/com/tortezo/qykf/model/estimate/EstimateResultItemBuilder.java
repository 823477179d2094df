/*
 * Declares the chainable setters for one estimate result row in an Epoxy list. EstimateResultItem_
 * implements each setter by calling onMutation before it stores the value. Its bind checks fail if
 * the model's state changes after the model was added to a controller.
 */
package com.tortezo.qykf.model.estimate;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface EstimateResultItemBuilder
{
    EstimateResultItemBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Model-aware variant. The implementation wraps it in WrappedEpoxyModelClickListener, and
     * passing null clears the listener.
     */
    EstimateResultItemBuilder clickListener(OnModelClickListener<EstimateResultItem_, EstimateResultItem.Holder> clickListener);

    EstimateResultItemBuilder question(String question);

    EstimateResultItemBuilder answer(String answer);

    EstimateResultItemBuilder index(int index);

    EstimateResultItemBuilder score(String score);

    EstimateResultItemBuilder unit(String unit);

    EstimateResultItemBuilder questionType(String questionType);

    EstimateResultItemBuilder isLast(boolean isLast);

    /**
     * Epoxy uses the id to tell models apart when diffing. The overloads below build that id from
     * numbers or text keys.
     */
    EstimateResultItemBuilder id(long id);

    EstimateResultItemBuilder id(long id1, long id2);

    EstimateResultItemBuilder id(CharSequence key);

    EstimateResultItemBuilder id(CharSequence key, long id);

    EstimateResultItemBuilder id(CharSequence key, CharSequence... otherKeys);

    EstimateResultItemBuilder id(Number... ids);

    /**
     * Replaces the default layout, item_estimate_result.
     */
    EstimateResultItemBuilder layout(int layoutRes);

    EstimateResultItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The listener runs after binding, before the check that the model did not change during bind.
     */
    EstimateResultItemBuilder onBind(
        OnModelBoundListener<EstimateResultItem_, EstimateResultItem.Holder> onModelBoundListener);

    EstimateResultItemBuilder onUnbind(
        OnModelUnboundListener<EstimateResultItem_, EstimateResultItem.Holder> onModelUnboundListener);

    EstimateResultItemBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<EstimateResultItem_, EstimateResultItem.Holder> onModelVisibilityChangedListener);

    EstimateResultItemBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<EstimateResultItem_, EstimateResultItem.Holder> onModelVisibilityStateChangedListener);
}

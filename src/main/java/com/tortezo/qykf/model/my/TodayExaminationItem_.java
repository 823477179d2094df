/*
 * Defines the concrete list model for a today-examination row. It extends TodayExaminationItem
 * with chainable setters and getters for the title, the item type, both side results and a click
 * listener, and it stores optional bound, unbound and visibility callbacks. Each setter calls
 * onMutation before writing, and addTo, handlePreBind and handlePostBind check that the model has
 * not changed since it was added, so all configuration has to happen before adding. equals and
 * hashCode compare the text fields by value but the listeners only by whether they are set, and
 * that decides whether a diff sees the row as changed.
 */
package com.tortezo.qykf.model.my;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.tortezo.qykf.R;

public class TodayExaminationItem_ extends TodayExaminationItem implements
        GeneratedModel<TodayExaminationItem.Holder>, TodayExaminationItemBuilder {
    /**
     * Optional callbacks, null until set through onBind, onUnbind, onVisibilityStateChanged or
     * onVisibilityChanged. Each hook below skips its callback while it is null.
     */
    private OnModelBoundListener<TodayExaminationItem_, TodayExaminationItem.Holder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<TodayExaminationItem_, TodayExaminationItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<TodayExaminationItem_, TodayExaminationItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<TodayExaminationItem_, TodayExaminationItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at the moment it is added, so that handlePreBind and
        // handlePostBind can compare against it later.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final TodayExaminationItem.Holder object, final int position) {
        // Fails with this message when the state recorded in addTo no longer matches the current
        // state, for example when a title is set after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final TodayExaminationItem.Holder object, int position) {
        // The bound callback runs after binding and before the second check. A callback that
        // changes any field compared in equals therefore trips the check that follows.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public TodayExaminationItem_ onBind(
            OnModelBoundListener<TodayExaminationItem_, TodayExaminationItem.Holder> listener) {
        // onMutation runs before the write so that a change to a model already added to a
        // controller can be reported. Every setter below follows the same pattern.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(TodayExaminationItem.Holder holder) {
        // The superclass unbinds first, and only then does the optional unbound callback run.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public TodayExaminationItem_ onUnbind(
            OnModelUnboundListener<TodayExaminationItem_, TodayExaminationItem.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            TodayExaminationItem.Holder holder) {
        // The callback sees the new visibility state before the superclass handles it. The
        // percentage hook below uses the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public TodayExaminationItem_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TodayExaminationItem_, TodayExaminationItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, TodayExaminationItem.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public TodayExaminationItem_ onVisibilityChanged(
            OnModelVisibilityChangedListener<TodayExaminationItem_, TodayExaminationItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TodayExaminationItem_ clickListener(
            OnModelClickListener<TodayExaminationItem_, TodayExaminationItem.Holder> clickListener) {
        onMutation();
        // A null argument clears the click handler. Otherwise the model-aware listener is wrapped
        // into a View.OnClickListener that passes it this model, the holder, the clicked view and
        // the position.
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public TodayExaminationItem_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        // The listener is stored as given and replaces any model-aware listener set earlier,
        // because both overloads write the same field.
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return this.clickListener;
    }

    @Override
    public TodayExaminationItem_ unAffectedSideResult(String unAffectedSideResult) {
        onMutation();
        this.unAffectedSideResult = unAffectedSideResult;
        return this;
    }

    public String unAffectedSideResult() {
        return this.unAffectedSideResult;
    }

    @Override
    public TodayExaminationItem_ affectedSideResult(String affectedSideResult) {
        onMutation();
        this.affectedSideResult = affectedSideResult;
        return this;
    }

    public String affectedSideResult() {
        return this.affectedSideResult;
    }

    @Override
    public TodayExaminationItem_ title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String title() {
        return this.title;
    }

    @Override
    public TodayExaminationItem_ itemType(String itemType) {
        onMutation();
        this.itemType = itemType;
        return this;
    }

    public String itemType() {
        return this.itemType;
    }

    /**
     * These overrides only narrow the return type to TodayExaminationItem_ so that chained calls
     * keep their access to the setters. EpoxyModel keeps the id, layout, span size and shown
     * state.
     */
    @Override
    public TodayExaminationItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TodayExaminationItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TodayExaminationItem_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public TodayExaminationItem_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TodayExaminationItem_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public TodayExaminationItem_ id(CharSequence id, CharSequence... moreIds) {
        super.id(id, moreIds);
        return this;
    }

    @Override
    public TodayExaminationItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TodayExaminationItem_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TodayExaminationItem_ show() {
        super.show();
        return this;
    }

    @Override
    public TodayExaminationItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TodayExaminationItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected TodayExaminationItem.Holder createNewHolder() {
        // Returns a fresh Holder each time a new view holder is needed for this model.
        return new TodayExaminationItem.Holder();
    }

    @Override
    public TodayExaminationItem_ reset() {
        // Clears every listener and text field before super.reset restores the base state, so a
        // reused model starts empty.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.clickListener = null;
        this.unAffectedSideResult = null;
        this.affectedSideResult = null;
        this.title = null;
        this.itemType = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // instanceof rejects null and other model classes, and super.equals then compares the base
        // model state before the fields below are checked.
        if (!(o instanceof TodayExaminationItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TodayExaminationItem_ that = (TodayExaminationItem_) o;
        // Listeners count only by whether they are set. Swapping one lambda for another leaves two
        // models equal, so a diff does not rebind; setting or clearing a listener does count as a
        // change.
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        // The text fields are compared by value, and two nulls count as equal.
        if (unAffectedSideResult != null ? !unAffectedSideResult.equals(that.unAffectedSideResult) : that.unAffectedSideResult != null) {
            return false;
        }
        if (affectedSideResult != null ? !affectedSideResult.equals(that.affectedSideResult) : that.affectedSideResult != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (itemType != null ? !itemType.equals(that.itemType) : that.itemType != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 when set and 0 when not, and each string adds its
        // own hash. Example: two models that differ only in whether the bound listener is set
        // differ by 1 after that step. Eight more multiplications by 31 follow, so their final
        // hashes differ by 31 to the eighth power, wrapped to int.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (unAffectedSideResult != null ? unAffectedSideResult.hashCode() : 0);
        result = 31 * result + (affectedSideResult != null ? affectedSideResult.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (itemType != null ? itemType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Of the listeners, only the click listener is printed; the bound, unbound and visibility
        // callbacks are left out.
        return "TodayExaminationItem_{" +
                "clickListener=" + clickListener +
                ", unAffectedSideResult=" + unAffectedSideResult +
                ", affectedSideResult=" + affectedSideResult +
                ", title=" + title +
                ", itemType=" + itemType +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout used when layout(int) was never called on this model.
        return R.layout.item_today_examintation;
    }
}

/*
 * Epoxy model for one follow-list row. It adds chained setters for the row's title, time, img,
 * selection flag and listeners on top of FollowListItem, and hooks each listener into Epoxy's
 * bind, unbind and visibility callbacks. Every setter calls onMutation first, so Epoxy can object
 * to changes made after the model was added to a controller. addTo records the model's state, and
 * handlePreBind and handlePostBind check it again around binding. equals and hashCode cover the
 * content fields, which Epoxy compares to decide whether a row needs rebinding.
 */
package com.tortezo.qykf.model.followtraining;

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

/**
 * 跟健列表项
 */
public class FollowListItem_ extends FollowListItem
        implements GeneratedModel<FollowListItem.Holder>, FollowListItemBuilder {
    /**
     * Listeners held only by this subclass; each stays null until its setter is called, and reset
     * clears all four.
     */
    private OnModelBoundListener<FollowListItem_, FollowListItem.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<FollowListItem_, FollowListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<FollowListItem_, FollowListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<FollowListItem_, FollowListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo and captures the model's hash at add time, which
        // validateStateHasNotChangedSinceAdded later compares against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, FollowListItem.Holder object, final int position) {
        // Compares the current hashCode with the one captured in addTo, so a setter called after
        // adding is reported before the view is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final FollowListItem.Holder object, int position) {
        // The bound listener runs before the second check, so a listener that calls a setter on
        // this model is caught by that check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public FollowListItem_ onBind(OnModelBoundListener<FollowListItem_, FollowListItem.Holder> onModelBoundListener_epoxyGeneratedModel) {
        // As in every setter here, onMutation runs before the field changes, letting Epoxy refuse
        // a change to a model already added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void unbind(FollowListItem.Holder holder) {
        // The superclass unbind runs first and the listener second, the reverse of the visibility
        // callbacks below.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public FollowListItem_ onUnbind(OnModelUnboundListener<FollowListItem_, FollowListItem.Holder> onModelUnboundListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FollowListItem.Holder holder) {
        // The listener is told before the superclass handles the change; visibilityState moves to
        // the last argument to match the listener's parameter order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public FollowListItem_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FollowListItem_, FollowListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FollowListItem.Holder holder) {
        // Same order as above: listener first, then the superclass, with the four measurements
        // passed through unchanged.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public FollowListItem_ onVisibilityChanged(OnModelVisibilityChangedListener<FollowListItem_, FollowListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public FollowListItem_ clickListener(OnModelClickListener<FollowListItem_, FollowListItem.Holder> onModelClickListener_epoxyGeneratedModel) {
        onMutation();
        // A null model listener clears the click listener; otherwise it is wrapped into a
        // View.OnClickListener, so both overloads share the one inherited field.
        if (onModelClickListener_epoxyGeneratedModel == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(onModelClickListener_epoxyGeneratedModel);
        }
        return this;
    }

    @Override
    public FollowListItem_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * The no-argument getters read the inherited fields without calling onMutation, so reading is
     * allowed at any time.
     */
    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public FollowListItem_ title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String title() {
        return title;
    }

    @Override
    public FollowListItem_ time(String time) {
        onMutation();
        this.time = time;
        return this;
    }

    public String time() {
        return time;
    }

    @Override
    public FollowListItem_ img(String img) {
        onMutation();
        this.img = img;
        return this;
    }

    public String img() {
        return img;
    }

    /**
     * isSelect takes part in equals and hashCode, so a rebuilt model with a different value makes
     * Epoxy rebind that row.
     */
    @Override
    public FollowListItem_ isSelect(boolean isSelect) {
        onMutation();
        this.isSelect = isSelect;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The id overloads forward to EpoxyModel and only narrow the return type, keeping this class's
     * own setters available further along a chain.
     */
    @Override
    public FollowListItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FollowListItem_ id(Number... arrary) {
        super.id(arrary);
        return this;
    }

    @Override
    public FollowListItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FollowListItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FollowListItem_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public FollowListItem_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    /**
     * A layout set here takes the place of getDefaultLayout for this model.
     */
    @Override
    public FollowListItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FollowListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * show, show(boolean) and hide only forward to EpoxyModel and return this; show(false) has the
     * same effect as hide().
     */
    @Override
    public FollowListItem_ show() {
        super.show();
        return this;
    }

    @Override
    public FollowListItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FollowListItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected FollowListItem.Holder createNewHolder() {
        // Epoxy calls this whenever it needs a holder for a newly created view.
        return new FollowListItem.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout(int) has not been called.
        return R.layout.item_follow_list;
    }

    @Override
    public FollowListItem_ reset() {
        // Every subclass field returns to its declared default before super.reset resets the base
        // EpoxyModel, so a reused instance keeps nothing from its last use.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        clickListener = null;
        title = null;
        time = null;
        img = null;
        isSelect = false;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FollowListItem_)) return false;
        // The base EpoxyModel fields are compared first; only then are this class's fields
        // checked.
        if (!super.equals(o)) return false;
        FollowListItem_ that = (FollowListItem_) o;
        // Listeners compare only by presence, not identity: replacing one non-null listener with
        // another leaves two models equal, so a new lambda on each build does not by itself force
        // a rebind.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        // Strings compare by value, and null matches only null: title "A" against null differs,
        // while two nulls match.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        if (img != null ? !img.equals(that.img) : that.img != null) return false;
        return isSelect == that.isSelect;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0 by presence, each string adds its own hash,
        // isSelect adds 1 or 0, and the running total is multiplied by 31 before each step.
        // Example: if only isSelect goes from false to true, the result grows by exactly 1, which
        // is enough for the add-time check to notice.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (img != null ? img.hashCode() : 0);
        result = 31 * result + (isSelect ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the content fields and the click listener, then appends the base model's string;
        // the four lifecycle listeners are left out.
        return "FollowListItem_{" +
                "clickListener=" + clickListener +
                ", title=" + title +
                ", time=" + time +
                ", img=" + img +
                ", isSelect=" + isSelect +
                "}" + super.toString();
    }
}

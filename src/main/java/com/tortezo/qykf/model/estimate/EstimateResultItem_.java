package com.tortezo.qykf.model.estimate;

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
 * Generated file. Do not edit directly
 */
public class EstimateResultItem_ extends EstimateResultItem implements GeneratedModel<EstimateResultItem.Holder>, EstimateResultItemBuilder {

    private OnModelBoundListener<EstimateResultItem_, EstimateResultItem.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EstimateResultItem_, EstimateResultItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EstimateResultItem_, EstimateResultItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EstimateResultItem_, EstimateResultItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    protected EstimateResultItem.Holder createNewHolder() {
        return new EstimateResultItem.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_estimate_result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final EstimateResultItem.Holder holderObject, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final EstimateResultItem.Holder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EstimateResultItem_ onBind(OnModelBoundListener<EstimateResultItem_, EstimateResultItem.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EstimateResultItem.Holder holder) {
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public EstimateResultItem_ onUnbind(OnModelUnboundListener<EstimateResultItem_, EstimateResultItem.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EstimateResultItem.Holder holder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public EstimateResultItem_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EstimateResultItem_, EstimateResultItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EstimateResultItem.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public EstimateResultItem_ onVisibilityChanged(OnModelVisibilityChangedListener<EstimateResultItem_, EstimateResultItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EstimateResultItem_ clickListener(OnModelClickListener<EstimateResultItem_, EstimateResultItem.Holder> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public EstimateResultItem_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public EstimateResultItem_ question(String question) {
        onMutation();
        this.question = question;
        return this;
    }

    public String question() {
        return question;
    }

    @Override
    public EstimateResultItem_ answer(String answer) {
        onMutation();
        this.answer = answer;
        return this;
    }

    public String answer() {
        return answer;
    }

    @Override
    public EstimateResultItem_ index(int index) {
        onMutation();
        this.index = index;
        return this;
    }

    public int index() {
        return index;
    }

    @Override
    public EstimateResultItem_ score(String score) {
        onMutation();
        this.score = score;
        return this;
    }

    public String score() {
        return score;
    }

    @Override
    public EstimateResultItem_ unit(String unit) {
        onMutation();
        this.unit = unit;
        return this;
    }

    public String unit() {
        return unit;
    }

    @Override
    public EstimateResultItem_ questionType(String questionType) {
        onMutation();
        this.questionType = questionType;
        return this;
    }

    public String questionType() {
        return questionType;
    }

    @Override
    public EstimateResultItem_ isLast(boolean isLast) {
        onMutation();
        this.isLast = isLast;
        return this;
    }

    public boolean isLast() {
        return isLast;
    }

    @Override
    public EstimateResultItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EstimateResultItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EstimateResultItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EstimateResultItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EstimateResultItem_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EstimateResultItem_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EstimateResultItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EstimateResultItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override 
    public EstimateResultItem_ show() {
        super.show();
        return this;
    }

    @Override
    public EstimateResultItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EstimateResultItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public EstimateResultItem_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        clickListener = null;
        question = null;
        answer = null;
        index = 0;
        score = null;
        unit = null;
        questionType = null;
        isLast = false;
        super.reset();
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EstimateResultItem_)) return false;
        if (!super.equals(o)) return false;
        EstimateResultItem_ that = (EstimateResultItem_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if (question != null ? !question.equals(that.question) : that.question != null) {
            return false;
        }
        if (answer != null ? !answer.equals(that.answer) : that.answer != null) {
            return false;
        }
        if (index != that.index) {
            return false;
        }
        if (score != null ? !score.equals(that.score) : that.score != null) {
            return false;
        }
        if (unit != null ? !unit.equals(that.unit) : that.unit != null) {
            return false;
        }
        if (questionType != null ? !questionType.equals(that.questionType) : that.questionType != null) {
            return false;
        }
        if (isLast != that.isLast) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (question != null ? question.hashCode() : 0);
        result = 31 * result + (answer != null ? answer.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + (unit != null ? unit.hashCode() : 0);
        result = 31 * result + (questionType != null ? questionType.hashCode() : 0);
        result = 31 * result + (isLast ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EstimateResultItem_{" +
            "clickListener=" + clickListener +
            ", question=" + question +
            ", answer=" + answer +
            ", index=" + index +
            ", score=" + score +
            ", unit=" + unit +
            ", questionType=" + questionType +
            ", isLast=" + isLast +
            "}" + super.toString();
    }
}

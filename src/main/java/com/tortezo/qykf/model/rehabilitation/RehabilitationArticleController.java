/*
 * Builds the rows for a rehabilitation list. Each PackageAction in the loaded list becomes one of
 * three row models, chosen by which of its fields are filled in. Row clicks are forwarded to the
 * screen's view together with the row's index. The dataList inherited from
 * EndlessLoadingController backs getList, and clearList empties it.
 */
package com.tortezo.qykf.model.rehabilitation;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.annimon.stream.Stream;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.base.EndlessLoadingController;
import com.tortezo.qykf.common.response.PackageAction;
import com.tortezo.qykf.common.utils.ListHelper;

import java.util.List;

public class RehabilitationArticleController extends EndlessLoadingController {
    /**
     * Receives every row click; the index it gets is the row's position in the list handed to
     * generateModels.
     */
    private RehabilitationContract.View iView;

    RehabilitationArticleController(RehabilitationContract.View iView) {
        this.iView = iView;
    }

    @Override
    protected void generateModels(List list) {
        if (list != null) {
            // mapIndexed numbers the items from 0, so each model is built with its own position. A
            // null list adds no rows.
            Stream.ofNullable((List<PackageAction>) list)
                    .mapIndexed(this::getListModel)
                    .forEach(this::add);
        }
    }

    public List getList() {
        return dataList;
    }

    @Override
    public void clearList() {
        if (ListHelper.hasData(dataList)){
            dataList.clear();
        }
        super.clearList();
    }

    private EpoxyModel getListModel(int index, PackageAction action) {
        EpoxyModel epoxyModel;
        // Rows with neither a muscle level nor a duration split by package id: id 1 gets the
        // foundation row and any other id the action row. If either field is non-empty, the
        // assistive row is used. For example, an empty muscle level and empty duration with
        // package id 3 gives a RehabilitationActionItem_.
        if (TextUtils.isEmpty(action.getMuscleLevel()) && TextUtils.isEmpty(action.getActionPackageDuration())) {
            if (action.getActionPackageId() == 1) {//基础康复
                epoxyModel = getFoundationRehabilitationActionItem(index, action);
            } else {//疾病康复
                epoxyModel = getRehabilitationActionItem(index, action);
            }
        } else {
            epoxyModel = getRehabilitationAssistiveItem(index, action);
        }
        return epoxyModel;
    }

    public RehabilitationAssistiveItem_ getRehabilitationAssistiveItem(int index, PackageAction action) {
        // The row id joins the action id and the index, so action id 7 at index 2 gives "7_2". The
        // same action listed twice still gets distinct ids.
        return new RehabilitationAssistiveItem_()
                .id(action.getId() + "_" + index)
                .actionPackageDuration(action.getActionPackageDuration())
                .readyArticles(action.getReadyArticles())
                .muscleLevel(action.getMuscleLevel())
                .actionPackageId(action.getActionPackageId().intValue())
                .coverId(action.getCoverId())
                .name(action.getName());
    }

    public RehabilitationActionItem_ getRehabilitationActionItem(int index, PackageAction action) {
        // getActionPackageId and isFinish must be non-null here, because intValue() is called on
        // them.
        return new RehabilitationActionItem_()
                .id(action.getId() + "_" + index)
                .actionPackageId(action.getActionPackageId().intValue())
                .allTime(action.getAllTime())
                .name(action.getName())
                .coverId(action.getCoverId())
                .isFinish(action.isFinish().intValue())
                .clickListener(v -> {
                    // A click anywhere except the status icon calls clickFoundationIndex; a click
                    // on the status icon calls clickFoundationListItem instead.
                    if (v.getId() != R.id.ivRehabilitationActionStatus) {
                        iView.clickFoundationIndex(index);
                    } else {
                        iView.clickFoundationListItem(index);
                    }
                });
    }

    public RehabilitationFoundationActionItem_ getFoundationRehabilitationActionItem(int index, PackageAction action) {
        // isLast receives the current size of dataList rather than a boolean, and the row also
        // gets its own index.
        return new RehabilitationFoundationActionItem_()
                .id(action.getId() + "_" + index)
                .allTime(action.getAllTime())
                .name(action.getName())
                .index(index)
                .isFinish(action.isFinish().intValue())
                .isLast(getList().size())
                .clickListener(v -> {
                    // Only the select icon reacts; clicks elsewhere on this row do nothing.
                    if (v.getId() == R.id.ivFoundationRehabilitationSelect) {
                        iView.clickFoundationListItem(index);
                    }
                });
    }
}

/*
 * Renders medical case cards showing the disease name with a phase suffix, a time, hospital,
 * department, staff name and reh name. The first item of mData shows its title in a separate top
 * text view, and every other item uses the normal one. Treatment type 2 shows the operation name
 * and time rows; any other value shows only the damage time row. Each bind sets both the
 * visibility and the text of these views, because a recycled row keeps whatever a previous item
 * set.
 */
package com.tortezo.qykf.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.net.bean.MedicalCaseBean;

import java.util.List;

public class MedicalCaseAdapter extends BaseQuickAdapter<MedicalCaseBean.ParamBodyDTO.ListDTO, BaseViewHolder> {
    public MedicalCaseAdapter(List<MedicalCaseBean.ParamBodyDTO.ListDTO> list) {
        super(R.layout.layout_medical_case, list);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, MedicalCaseBean.ParamBodyDTO.ListDTO item) {
        String diseaseName = TextUtils.isEmpty(item.getDiseaseName()) ? "" : item.getDiseaseName();
        // The position is found by searching mData for the item, not taken from the holder; this
        // costs a linear scan on each bind.
        boolean isFirst = mData.indexOf(item) == 0;
        if (isFirst) {//第一个adapter item
            baseViewHolder.setVisible(R.id.tv_disease_name_top, true);
            baseViewHolder.setVisible(R.id.tv_disease_name_normal, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_disease_name_top, false);
            baseViewHolder.setVisible(R.id.tv_disease_name_normal, true);
            // This text is overwritten below by the name with its suffix; the top view gets its
            // text only there.
            baseViewHolder.setText(R.id.tv_disease_name_normal, diseaseName);
        }
        if (item.getTreatmentType() == 2) {//急性期
            baseViewHolder.setVisible(R.id.linear_operation_name, true);
            baseViewHolder.setVisible(R.id.linear_operation_time, true);
            baseViewHolder.setVisible(R.id.linear_damage_time, false);
            baseViewHolder.setText(R.id.tv_operation_name, TextUtils.isEmpty(item.getOperationName()) ? "" : item.getOperationName());
            baseViewHolder.setText(R.id.tv_operation_time, TextUtils.isEmpty(item.getOperationTime()) ? "" : item.getOperationTime());
            // With disease "X", type 2 gives "X 急性期" with a space, while the other branch gives
            // "X手术" with none.
            baseViewHolder.setText(isFirst ? R.id.tv_disease_name_top : R.id.tv_disease_name_normal, diseaseName + " 急性期");
        } else {//手术
            baseViewHolder.setVisible(R.id.linear_damage_time, true);
            baseViewHolder.setVisible(R.id.linear_operation_name, false);
            baseViewHolder.setVisible(R.id.linear_operation_time, false);
            // Cards that are not type 2 show getOperationTime in the damage-time row.
            baseViewHolder.setText(R.id.tv_damage_time, TextUtils.isEmpty(item.getOperationTime()) ? "" : item.getOperationTime());
            baseViewHolder.setText(isFirst ? R.id.tv_disease_name_top : R.id.tv_disease_name_normal, diseaseName + "手术");
        }
        // Falls back from the hospital name to the parent hospital name, then to "".
        baseViewHolder.setText(R.id.tv_medical_hospital, !TextUtils.isEmpty(item.getHospitalName()) ? item.getHospitalName() : !TextUtils.isEmpty(item.getParentHospitalName()) ? item.getParentHospitalName() : "");
        baseViewHolder.setText(R.id.tv_medical_department, TextUtils.isEmpty(item.getDeptName()) ? "" : item.getDeptName());
        baseViewHolder.setText(R.id.tv_staff_name, TextUtils.isEmpty(item.getStaffName()) ? "" : item.getStaffName());
        baseViewHolder.setText(R.id.tv_reh_name, !TextUtils.isEmpty(item.getRehName()) ? item.getRehName(): "");
    }
}

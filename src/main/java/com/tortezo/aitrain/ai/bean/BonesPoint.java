/*
 * Describes one skeleton point used by a detection item: which pose landmark to read, its role
 * (plain point, axis, reference, or reference-or-axis), the coordinate axis, and the detection
 * item whose saved position may stand in for it. convertBonePoints turns a list of these into pose
 * points. It swaps a reference slot for the saved position from the shared detection-item registry
 * and, for three-point sets, moves the axis slot so it differs from the middle point on a single
 * axis.
 */
package com.tortezo.aitrain.ai.bean;

import com.google.gson.annotations.SerializedName;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.aitrain.ai.pose.YYPose;
import com.tortezo.aitrain.utils.QYDetectionItemManage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BonesPoint implements Serializable {

    /**
     * Role codes for type; convertBonePoints lets code 2 act as the axis slot when its detection
     * item has no saved position.
     */
    public static final int POINT = 0;
    public static final int AXIS = 1;
    public static final int REFERENCE_OR_AXIS = 2;
    public static final int REFERENCE = 3;

    public static final String X_AXIS = "x";
    public static final String Y_AXIS = "y";
    public static final String Z_AXIS = "z";

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoordinateAxis() {
        return this.coordinateAxis;
    }

    public void setCoordinateAxis(String coordinateAxis) {
        this.coordinateAxis = coordinateAxis;
    }

    @SerializedName("position")
    private int position;

    @SerializedName("type")
    private int type;

    @SerializedName("coordinate_axis")
    private String coordinateAxis;//x,y,z

    @SerializedName("ref_detection_item")
    private String detectionItemId;

    public String getDetectionItemId() {
        return detectionItemId;
    }

    public void setDetectionItemId(String detectionItemId) {
        this.detectionItemId = detectionItemId;
    }

    public static List<YYPoint> convertBonePoints(YYPose yyPose, List<BonesPoint> bonesPoints){
        List<YYPoint> rtnList = new ArrayList<>();
        // Both indexes keep the last match in list order, so with two AXIS entries only the later
        // one is used; -1 means none was found.
        int axisIndex = -1, samePlaneIndex = -1;
        for(int i = 0; i < bonesPoints.size(); ++i){
            BonesPoint bonesPoint = bonesPoints.get(i);
            rtnList.add(yyPose.position(bonesPoint.getPosition()).copy());
            //记录坐标轴点和参考点的位置
            if(bonesPoint.getType() == AXIS){
                axisIndex = i;
            }else if(bonesPoint.getType() == REFERENCE || bonesPoint.getType() == REFERENCE_OR_AXIS){
                samePlaneIndex = i;
            }
        }
        int pointStepIndex = axisIndex;
        // Only the last reference-type entry is resolved. When its detection item has no saved
        // position, a REFERENCE_OR_AXIS slot takes over as the axis slot, overriding any AXIS
        // entry.
        if(samePlaneIndex != -1){
            DetectionItem detectionItem = QYDetectionItemManage.getInstance().findDetectionItem(bonesPoints.get(samePlaneIndex).getDetectionItemId());
            if(detectionItem != null && detectionItem.getSavePositionPoint() != null){
                rtnList.set(samePlaneIndex, detectionItem.getSavePositionPoint());//参考点替换为检测项保存的位置
            }else if(bonesPoints.get(samePlaneIndex).getType() == REFERENCE_OR_AXIS){
                //没有保存的位置时，参考点自身作为坐标轴点
                pointStepIndex = samePlaneIndex;
            }
        }

        // Only three-point sets are adjusted. The axis slot becomes a copy() of the middle point
        // with one coordinate taken from the axis point: middle (0.4, 0.5, 0.1) and axis point
        // (0.7, 0.2, 0.3) on "x" give (0.7, 0.5, 0.1). An axis value other than x, y or z leaves
        // that slot as the unchanged middle-point copy.
        if(rtnList.size() == 3 && pointStepIndex != -1){
            YYPoint detectionPoint = rtnList.get(pointStepIndex);//基于变化量
            YYPoint resultStepPoint = rtnList.get(1).copy();//以中间点为基准叠加该轴上的变化量
            if(X_AXIS.equals(bonesPoints.get(pointStepIndex).getCoordinateAxis())){
                float xs = detectionPoint.x - rtnList.get(1).x;
                resultStepPoint.x = resultStepPoint .x + xs;
            }else if(Y_AXIS.equals(bonesPoints.get(pointStepIndex).getCoordinateAxis())){
                float ys = detectionPoint.y - rtnList.get(1).y;
                resultStepPoint.y = resultStepPoint .y + ys;
            }else if(Z_AXIS.equals(bonesPoints.get(pointStepIndex).getCoordinateAxis())){
                float zs = detectionPoint.z - rtnList.get(1).z;
                resultStepPoint.z = resultStepPoint .z + zs;
            }
            rtnList.set(pointStepIndex, resultStepPoint);
        }

        return rtnList;
    }
}

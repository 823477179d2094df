package com.tortezo.aitrain.ai.bean;

import com.google.gson.annotations.SerializedName;
import com.tortezo.aitrain.ai.pose.YYPose;
import com.tortezo.aitrain.utils.QYDetectionItemManage;

import java.io.Serializable;
import java.util.List;

/**
 * 训练侧检测: the detection items that show the left or the right side is being trained. The side
 * whose items all pass is the training side, left checked first; "any" when neither passes.
 */
public class QYTrainingSide implements Serializable {
    @SerializedName("left")
    private List<String> left;
    @SerializedName("right")
    private List<String> right;

    public String detectionTrainingSide(YYPose pose) {
        if (pose == null) {
            return "any";
        }
        if (allValid(left, pose)) {
            return "left";
        }
        if (allValid(right, pose)) {
            return "right";
        }
        return "any";
    }

    private static boolean allValid(List<String> ids, YYPose pose) {
        if (ids == null || ids.isEmpty()) {
            return false;
        }
        for (DetectionItem item : QYDetectionItemManage.getInstance().findProcessDetectionItems(ids)) {
            if (!item.validDetectionItem(pose)) {
                return false;
            }
        }
        return true;
    }
}

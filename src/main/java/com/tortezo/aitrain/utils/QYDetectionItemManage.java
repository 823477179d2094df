/*
 * Holds detection items by id in a process-wide singleton and looks them up, attaching to each
 * found item the item its refId names. Lookups return null until updateDetectionItems has loaded
 * the items.
 */
package com.tortezo.aitrain.utils;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.tortezo.aitrain.ai.bean.DetectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QYDetectionItemManage {
    // 单例模式
    private static class QYDetectionItemManageHolder {
        /**
         * Holder-class singleton: the instance is built when getInstance first loads this class,
         * and JVM class initialization makes that thread-safe.
         */
        private static final QYDetectionItemManage shareInstance = new QYDetectionItemManage();
    }

    public static QYDetectionItemManage getInstance() {
        return QYDetectionItemManageHolder.shareInstance;
    }

    QYDetectionItemManage() {
    }

    // 更新检测项信息
    private Map<String, DetectionItem> detectionItemMap = new HashMap<>();

    /**
     * Replaces the whole map rather than merging. For a repeated id the later item wins, and a
     * null list throws NullPointerException in the loop.
     */
    public void updateDetectionItems(List<DetectionItem> detectionItems) {
        detectionItemMap = new HashMap<>();
        for (DetectionItem item : detectionItems) {
            detectionItemMap.put(item.getId(), item);
        }
    }

    public DetectionItem findDetectionItem(String id) {
        if (!TextUtils.isEmpty(id) && detectionItemMap != null) {
            DetectionItem item = detectionItemMap.get(id);
            // The ref lookup recurses, so a chain A to B to C links A to B and B to C; a refId
            // equal to the item's own id is not followed. The link is written onto the stored item
            // on every lookup.
            if (item != null && item.getRefId() != null && !item.getRefId().equals(id)) {
                DetectionItem refItem = findDetectionItem(item.getRefId());
                item.setRefDetectionItem(refItem);
            }
            return item;
        }
        return null;
    }

    public List<DetectionItem> findProcessDetectionItems(List<String> ids) {
        List<DetectionItem> result = new ArrayList<>();
        // Keeps the order of ids and skips ids with no item; a null or empty list gives an empty
        // result.
        if (CollectionUtils.isEmpty(ids)) return result;
        for (String id : ids) {
            DetectionItem item = findDetectionItem(id);
            if (item != null) result.add(item);
        }
        return result;
    }
}

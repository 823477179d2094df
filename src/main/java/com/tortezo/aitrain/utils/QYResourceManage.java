/*
 * Groups resources by name in a process-wide singleton and returns one per lookup: either the
 * first stored for a name, or the first that fits a requested side. Lookups return null before
 * updateResources runs, for an empty name, and for an unknown name.
 */
package com.tortezo.aitrain.utils;

import android.text.TextUtils;

import com.tortezo.aitrain.ai.bean.QYResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QYResourceManage {
    // 单例模式
    private static class QYResourceManageHolder {
        private static final QYResourceManage shareInstance = new QYResourceManage();
    }

    public static QYResourceManage getInstance() {
        return QYResourceManageHolder.shareInstance;
    }

    QYResourceManage() {
    }

    // 更新资源信息
    private Map<String, List<QYResource>> resourceMap;

    /**
     * Rebuilds the map from scratch. Resources sharing a name keep their input order in one list,
     * and both lookups scan in that order.
     */
    public void updateResources(List<QYResource> resources) {
        resourceMap = new HashMap<>();
        for (QYResource resource : resources) {
            List<QYResource> list = resourceMap.get(resource.getName());
            if (list == null) {
                list = new ArrayList<>();
                resourceMap.put(resource.getName(), list);
            }
            list.add(resource);
        }
    }

    public QYResource findResource(String name) {
        if (!TextUtils.isEmpty(name) && resourceMap != null) {
            List<QYResource> matchResources = resourceMap.get(name);
            if (matchResources == null) return null;
            // A list is created only when a resource is added to it, so get(0) always has an
            // element.
            return matchResources.get(0);
        }
        return null;
    }

    public QYResource findResource(String name, String side) {
        if (!TextUtils.isEmpty(name) && resourceMap != null) {
            List<QYResource> matchResources = resourceMap.get(name);
            if (matchResources == null) return null;
            for (QYResource resource : matchResources) {
                // A resource matches when its side is null or "any", when the request is "any", or
                // when the sides are equal ignoring case. Example: [left, right] gives the second
                // for "right" and the first for "ANY". A null request matches only resources whose
                // side is null or "any".
                if (resource.getSide() == null || "any".equalsIgnoreCase(side) ||
                        resource.getSide().equalsIgnoreCase("any") ||
                        resource.getSide().equalsIgnoreCase(side)) {
                    return resource;
                }
            }
        }
        return null;
    }
}

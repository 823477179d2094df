/*
 * True only for a list that is non-null and holds at least one element.
 */
package com.tortezo.qykf.common.utils;

import java.util.List;

public final class ListHelper {

    private ListHelper() {
    }

    public static <T> boolean hasData(List<T> list) {
        return list != null && !list.isEmpty();
    }
}

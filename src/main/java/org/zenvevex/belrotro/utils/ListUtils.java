package org.zenvevex.belrotro.utils;

import java.util.List;

/** List checks. */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }
}

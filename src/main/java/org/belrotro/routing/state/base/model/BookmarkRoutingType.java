package org.belrotro.routing.state.base.model;

import ek.a_2;
import ek.b_2;

public enum BookmarkRoutingType {
    HOME,
    ADD_HOME,
    WORK,
    ADD_WORK,
    PIN1,
    PIN2,
    PIN3,
    PIN4;

    /**
     * Built once from values(), so the order follows declaration.
     */
    private static final a_2<BookmarkRoutingType> $ENTRIES = b_2.a(values());

    public static a_2<BookmarkRoutingType> getEntries() {
        return $ENTRIES;
    }
}

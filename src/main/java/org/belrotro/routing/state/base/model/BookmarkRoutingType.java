/*
 * Eight bookmark routing targets; getEntries returns the same list of all values, built once from
 * values() when the enum loads.
 */
package org.belrotro.routing.state.base.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookmarkRoutingType {
    HOME,
    ADD_HOME,
    WORK,
    ADD_WORK,
    PIN1,
    PIN2,
    PIN3,
    PIN4;

    private static final EnumEntries<BookmarkRoutingType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BookmarkRoutingType> getEntries() {
        return $ENTRIES;
    }
}

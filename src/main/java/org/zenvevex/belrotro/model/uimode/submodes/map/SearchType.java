/*
 * Two search kinds, IN_BOUND and WITH_CENTER, with their entries list built once from values() and
 * returned by getEntries.
 */
package org.zenvevex.belrotro.model.uimode.submodes.map;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchType {
    IN_BOUND,
    WITH_CENTER;

    private static final EnumEntries<SearchType> entries = EnumEntriesKt.enumEntries(SearchType.values());

    @NonNull
    public static EnumEntries<SearchType> getEntries() {
        return entries;
    }
}

/*
 * Two-state flag for the map search panel, NONE or SHOW, plus a parser from text that ignores
 * case.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum MapSearchPanelState {
    NONE,
    SHOW;

    private static final EnumEntries<MapSearchPanelState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * With only two constants, this is simply the negation of NONE.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<MapSearchPanelState> getEntries() {
        return entries;
    }

    public static final MapSearchPanelState.Companion Companion = new MapSearchPanelState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Any text other than the two names, in some casing, returns null. For example, "hide"
         * gives null because this enum has no HIDE constant.
         */
        public final MapSearchPanelState from(String name) {
            for (MapSearchPanelState entry : values()) {
                if (StringsKt.equals(entry.name(), name, true)) {
                    return entry;
                }
            }
            return null;
        }

        private Companion() {
        }
    }
}

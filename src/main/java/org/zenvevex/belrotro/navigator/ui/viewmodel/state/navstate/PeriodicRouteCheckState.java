/*
 * Represents whether the periodic route check prompt is unset, hidden or shown, and converts names
 * to constants without regard to case.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum PeriodicRouteCheckState {
    NONE,
    HIDE,
    SHOW;

    /**
     * Wraps values() once, so every call to getEntries returns this same list instead of a fresh
     * array.
     */
    private static final EnumEntries<PeriodicRouteCheckState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * True for SHOW alone: HIDE gives false, just as NONE does.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<PeriodicRouteCheckState> getEntries() {
        return entries;
    }

    public static final PeriodicRouteCheckState.Companion Companion = new PeriodicRouteCheckState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null instead of throwing on unknown text, leaving the caller to choose a
         * fallback.
         */
        public final PeriodicRouteCheckState from(String name) {
            for (PeriodicRouteCheckState entry : values()) {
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

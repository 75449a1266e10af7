/*
 * Radar widget state (absent, collapsed or expanded), with two derived checks and a parser that
 * ignores case.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum RadarState {
    NONE,
    COLLAPSED,
    EXPANDED;

    public static final RadarState.Companion Companion = new RadarState.Companion(null);
    private static final EnumEntries<RadarState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RadarState> getEntries() {
        return entries;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares names ignoring case and returns null when nothing matches; for example, "open"
         * gives null.
         */
        public final RadarState from(String name) {
            for (RadarState entry : values()) {
                if (StringsKt.equals(entry.name(), name, true)) {
                    return entry;
                }
            }
            return null;
        }

        private Companion() {
        }
    }

    /**
     * Counts any value other than NONE, so both COLLAPSED and EXPANDED return true.
     */
    public final boolean isShowing() {
        return this != NONE;
    }

    /**
     * Narrower than isShowing: COLLAPSED is showing but not expanded.
     */
    public final boolean isExpanded() {
        return this == EXPANDED;
    }
}

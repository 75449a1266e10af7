/*
 * Tracks whether the second maneuver hint is unset, hidden or shown, with a showing helper and a
 * text lookup that ignores case.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum SecondManeuverState {
    NONE,
    HIDE,
    SHOW;

    /**
     * Filled once from values() during class loading; getEntries returns that same instance each
     * time.
     */
    private static final EnumEntries<SecondManeuverState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * HIDE and NONE both give false.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<SecondManeuverState> getEntries() {
        return entries;
    }

    public static final SecondManeuverState.Companion Companion = new SecondManeuverState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the matching constant or null. The comparison is against constant names and
         * ignores case, so "SHOW" and "show" are equal here.
         */
        public final SecondManeuverState from(String name) {
            for (SecondManeuverState entry : values()) {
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

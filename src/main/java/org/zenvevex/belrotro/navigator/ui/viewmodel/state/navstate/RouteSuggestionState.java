/*
 * Visibility of the route suggestion (unset, hidden or shown), plus a parser from names.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum RouteSuggestionState {
    NONE,
    HIDE,
    SHOW;

    private static final EnumEntries<RouteSuggestionState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Only SHOW returns true, so a HIDE value and an untouched NONE look the same here.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<RouteSuggestionState> getEntries() {
        return entries;
    }

    public static final RouteSuggestionState.Companion Companion = new RouteSuggestionState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Iterates values() and matches ignoring case; for example, "route" matches nothing and
         * returns null.
         */
        public final RouteSuggestionState from(String name) {
            for (RouteSuggestionState entry : values()) {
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

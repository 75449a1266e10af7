/*
 * Tracks an alert's visibility as NONE, HIDE or SHOW, with a lookup from text that ignores case.
 * The entries list is built once from values() when the enum loads.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum AlertState {
    NONE,
    HIDE,
    SHOW;

    private static final EnumEntries<AlertState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Only SHOW counts, so NONE and HIDE both return false.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<AlertState> getEntries() {
        return entries;
    }

    public static final AlertState.Companion Companion = new AlertState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares the text against each constant name, ignoring case, so "show" gives SHOW. Text
         * that matches no name returns null rather than throwing as valueOf would.
         */
        public final AlertState from(String name) {
            for (AlertState entry : values()) {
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

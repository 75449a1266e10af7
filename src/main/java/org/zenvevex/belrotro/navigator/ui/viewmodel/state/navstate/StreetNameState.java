/*
 * Two-value state for the street name display, NONE or SHOW, with a showing check and a lookup
 * that ignores case.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum StreetNameState {
    NONE,
    SHOW;

    private static final EnumEntries<StreetNameState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Equivalent to "not NONE", since only two constants exist.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<StreetNameState> getEntries() {
        return entries;
    }

    public static final StreetNameState.Companion Companion = new StreetNameState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Text such as "hide" returns null because there is no HIDE constant here. Only "none" or
         * "show", in any casing, resolve.
         */
        public final StreetNameState from(String name) {
            for (StreetNameState entry : values()) {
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

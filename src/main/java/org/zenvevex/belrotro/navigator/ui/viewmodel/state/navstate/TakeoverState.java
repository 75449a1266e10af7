/*
 * Takeover visibility as NONE, HIDE or SHOW, with a showing helper and a lookup from text.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum TakeoverState {
    NONE,
    HIDE,
    SHOW;

    private static final EnumEntries<TakeoverState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Only SHOW is reported as showing.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<TakeoverState> getEntries() {
        return entries;
    }

    public static final TakeoverState.Companion Companion = new TakeoverState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Loops over values() comparing names without regard to case: "hide" gives HIDE, and
         * unmatched text gives null rather than an exception.
         */
        public final TakeoverState from(String name) {
            for (TakeoverState entry : values()) {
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

/*
 * Whether the unfollow controls are shown, as one of two values, NONE or SHOW, with a helper and a
 * name lookup.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum UnfollowControlsState {
    NONE,
    SHOW;

    private static final EnumEntries<UnfollowControlsState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * With only two constants, this is true exactly when the value is not NONE.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<UnfollowControlsState> getEntries() {
        return entries;
    }

    public static final UnfollowControlsState.Companion Companion = new UnfollowControlsState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Matching ignores case, so "Show" gives SHOW. "HIDE" gives null because no such constant
         * is declared.
         */
        public final UnfollowControlsState from(String name) {
            for (UnfollowControlsState entry : values()) {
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

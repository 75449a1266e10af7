/*
 * Three-way state for the other-routes button: NONE, HIDE or SHOW. It provides the entries list
 * and a name lookup, but no showing helper.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum OtherRoutesButtonState {
    NONE,
    HIDE,
    SHOW;

    private static final EnumEntries<OtherRoutesButtonState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OtherRoutesButtonState> getEntries() {
        return entries;
    }

    /**
     * One Companion is shared by every caller. It is constructed with a null marker, which is
     * discarded.
     */
    public static final OtherRoutesButtonState.Companion Companion = new OtherRoutesButtonState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Matching ignores case, so "Show" gives SHOW. When nothing matches, the loop ends and
         * null is returned.
         */
        public final OtherRoutesButtonState from(String name) {
            for (OtherRoutesButtonState entry : values()) {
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

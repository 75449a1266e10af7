/*
 * Visibility of the spoof alert as NONE, HIDE or SHOW, with a showing check and a name parser.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum SpoofAlertState {
    NONE,
    HIDE,
    SHOW;

    private static final EnumEntries<SpoofAlertState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns true only for SHOW.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<SpoofAlertState> getEntries() {
        return entries;
    }

    /**
     * A single Companion, built with a null marker argument.
     */
    public static final SpoofAlertState.Companion Companion = new SpoofAlertState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Ignores case when matching names and returns null when the loop finds no match, for
         * example for "NONE1".
         */
        public final SpoofAlertState from(String name) {
            for (SpoofAlertState entry : values()) {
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

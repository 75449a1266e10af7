/*
 * Zone info alert state with four values: none, hidden, small or large. It has the entries list
 * and a name lookup but no showing helper.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum ZoneInfoAlertState {
    NONE,
    HIDE,
    SMALL,
    LARGE;

    /**
     * Built once from values(), so it lists all four constants in declaration order.
     */
    private static final EnumEntries<ZoneInfoAlertState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ZoneInfoAlertState> getEntries() {
        return entries;
    }

    public static final ZoneInfoAlertState.Companion Companion = new ZoneInfoAlertState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Matches names ignoring case, so "large" gives LARGE. Text that names no constant returns
         * null.
         */
        public final ZoneInfoAlertState from(String name) {
            for (ZoneInfoAlertState entry : values()) {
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

/*
 * State of the route zone alert, one of NONE, HIDE or SHOW. It offers a showing check, the entries
 * list and name parsing.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum RouteZoneAlertState {
    NONE,
    HIDE,
    SHOW;

    private static final EnumEntries<RouteZoneAlertState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * True solely for SHOW; both NONE and HIDE give false.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<RouteZoneAlertState> getEntries() {
        return entries;
    }

    public static final RouteZoneAlertState.Companion Companion = new RouteZoneAlertState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Matching ignores case, so "sHoW" resolves to SHOW. No match returns null, so callers
         * need a null check before using the result.
         */
        public final RouteZoneAlertState from(String name) {
            for (RouteZoneAlertState entry : values()) {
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

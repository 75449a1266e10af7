/*
 * Visibility state for the online route alert, with a showing check and a lookup from a name
 * string.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum OnlineRouteAlertState {
    NONE,
    HIDE,
    SHOW;

    private static final EnumEntries<OnlineRouteAlertState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * HIDE and NONE both report false, so this check cannot tell an explicit hide from an unset
     * state.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static EnumEntries<OnlineRouteAlertState> getEntries() {
        return entries;
    }

    public static final OnlineRouteAlertState.Companion Companion = new OnlineRouteAlertState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the constant whose name equals the argument, ignoring case. No trimming is done,
         * so "SHOW " with a trailing space fails the comparison and null is returned.
         */
        public final OnlineRouteAlertState from(String name) {
            for (OnlineRouteAlertState entry : values()) {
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

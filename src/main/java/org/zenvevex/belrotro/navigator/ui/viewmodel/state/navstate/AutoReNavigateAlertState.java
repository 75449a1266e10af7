/*
 * Lists the three states of the automatic re-navigation alert and maps a state name given as text
 * back to one of its constants through the companion; SHOW is the only state that counts as
 * showing.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum AutoReNavigateAlertState {
    NONE,
    HIDE,
    SHOW;
    
    /**
     * Built once from values(), so getEntries returns the same shared list, in declaration order,
     * on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static EnumEntries<AutoReNavigateAlertState> getEntries() {
        return $ENTRIES;
    }

    /**
     * NONE and HIDE both return false.
     */
    public final boolean isShowing() {
        return this == SHOW;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Case-insensitive lookup by constant name, null when nothing matches
        public final AutoReNavigateAlertState from(String state) {
            for (AutoReNavigateAlertState value : AutoReNavigateAlertState.values()) {
                if (StringsKt.equals(value.name(), state, true)) {
                    return value;
                }
            }
            return null;
        }
    }
}

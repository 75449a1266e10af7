/*
 * State of the step list (absent, collapsed or expanded), exposing an expanded check, the entries
 * list and a lookup.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum StepListState {
    NONE,
    COLLAPSED,
    EXPANDED;

    private static final EnumEntries<StepListState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * False for NONE and COLLAPSED alike.
     */
    public final boolean isExpanded() {
        return this == EXPANDED;
    }

    public static EnumEntries<StepListState> getEntries() {
        return entries;
    }

    public static final StepListState.Companion Companion = new StepListState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant whose name equals the text, ignoring case. "Expanded" gives
         * EXPANDED, and unknown text gives null.
         */
        public final StepListState from(String name) {
            for (StepListState entry : values()) {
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

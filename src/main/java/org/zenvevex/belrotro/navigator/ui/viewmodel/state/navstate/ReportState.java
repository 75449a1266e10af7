/*
 * Report panel state (absent, collapsed or expanded), with an expanded check and a lookup that
 * ignores case.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum ReportState {
    NONE,
    COLLAPSED,
    EXPANDED;

    private static final EnumEntries<ReportState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns false for both NONE and COLLAPSED.
     */
    public final boolean isExpanded() {
        return this == EXPANDED;
    }

    public static EnumEntries<ReportState> getEntries() {
        return entries;
    }

    public static final ReportState.Companion Companion = new ReportState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Case is ignored, so "Collapsed" gives COLLAPSED. A misspelled name returns null.
         */
        public final ReportState from(String name) {
            for (ReportState entry : values()) {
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

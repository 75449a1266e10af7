/*
 * Describes the control panel as absent, collapsed or expanded, and parses these names from text
 * without regard to case.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum ControlPanelState {
    NONE,
    COLLAPSED,
    EXPANDED;

    private static final EnumEntries<ControlPanelState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Neither COLLAPSED nor NONE counts as expanded, so false covers both a hidden panel and a
     * folded one.
     */
    public final boolean isExpanded() {
        return this == EXPANDED;
    }

    public static EnumEntries<ControlPanelState> getEntries() {
        return entries;
    }

    /**
     * Created once with a null marker, which its constructor ignores.
     */
    public static final ControlPanelState.Companion Companion = new ControlPanelState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks values() and returns the first name that matches, ignoring case, so "expanded"
         * gives EXPANDED. A null result means nothing matched.
         */
        public final ControlPanelState from(String name) {
            for (ControlPanelState entry : values()) {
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

/*
 * Lists the two states of the unfollow panel and maps a state name given as text back to a
 * constant through the companion; SHOW is the only state that counts as showing.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum UnfollowPanelState {
    NONE,
    SHOW;
    
    /**
     * Built once from values(), so getEntries hands back one shared list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static EnumEntries<UnfollowPanelState> getEntries() {
        return $ENTRIES;
    }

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
        public final UnfollowPanelState from(String state) {
            // Scans in declaration order; a null or unknown name ends the loop and returns null
            // instead of throwing as valueOf would.
            for (UnfollowPanelState value : UnfollowPanelState.values()) {
                if (StringsKt.equals(value.name(), state, true)) {
                    return value;
                }
            }
            return null;
        }
    }
}

package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import ek.a_2;
import ek.b_2;

import mk.g_2;

import vk.z_2;

/**
 * Two states, and isShowing is true only for SHOW.
 */
public enum UnfollowPanelState {
    NONE,
    SHOW;
    
    /**
     * Built once when the class loads, from values() in declaration order.
     */
    private static final a_2 $ENTRIES = b_2.a(values());
    public static final Companion Companion = new Companion((g_2) null);

    public static a_2<UnfollowPanelState> getEntries() {
        return $ENTRIES;
    }

    public final boolean isShowing() {
        return this == SHOW;
    }

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        private Companion() {
        }

        // Case-insensitive lookup by constant name, null when nothing matches
        public final UnfollowPanelState from(String state) {
            for (UnfollowPanelState value : UnfollowPanelState.values()) {
                if (z_2.C(value.name(), state, true)) {
                    return value;
                }
            }
            return null;
        }
    }
}

/*
 * Holds three states for the battery saver indicator. It has no visibility helper, and text is
 * converted to a constant through the Companion instance.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum BatterySaverState {
    NONE,
    HIDE,
    SHOW;

    /**
     * Built once at class load from values(), so getEntries keeps declaration order: NONE, HIDE,
     * SHOW.
     */
    private static final EnumEntries<BatterySaverState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BatterySaverState> getEntries() {
        return entries;
    }

    public static final BatterySaverState.Companion Companion = new BatterySaverState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in declaration order, ignoring case, so "Hide" and "HIDE" both give
         * HIDE. Unknown text gives null, which callers must handle.
         */
        public final BatterySaverState from(String name) {
            for (BatterySaverState entry : values()) {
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

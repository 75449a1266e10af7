/*
 * Radio indicator state as NONE, HIDE or SHOW, with an entries list and a name lookup but no
 * visibility helper.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum RadioState {
    NONE,
    HIDE,
    SHOW;

    private static final EnumEntries<RadioState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RadioState> getEntries() {
        return entries;
    }

    /**
     * A shared Companion, created once with a null marker.
     */
    public static final RadioState.Companion Companion = new RadioState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares names ignoring case and returns the first match in declaration order. Null
         * means the text named no constant.
         */
        public final RadioState from(String name) {
            for (RadioState entry : values()) {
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

/*
 * Speed control UI state: nothing, a speed meter, or a settings dialog, with a dialog check and
 * parsing that ignores case.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum SpeedControlState {
    NONE,
    SHOW_SPEED_METER,
    SHOW_SETTING_DIALOG;

    private static final EnumEntries<SpeedControlState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * SHOW_SPEED_METER returns false, so the meter alone does not count as the dialog.
     */
    public final boolean isShowingDialog() {
        return this == SHOW_SETTING_DIALOG;
    }

    public static EnumEntries<SpeedControlState> getEntries() {
        return entries;
    }

    public static final SpeedControlState.Companion Companion = new SpeedControlState.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Needs the full underscored name: "show_setting_dialog" gives SHOW_SETTING_DIALOG, while
         * "setting dialog" returns null.
         */
        public final SpeedControlState from(String name) {
            for (SpeedControlState entry : values()) {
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

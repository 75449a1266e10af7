/*
 * Enumerates three UI modes, DEFAULT, PIP and ANDROID_AUTO, and exposes them through an entries
 * list cached at class load. It offers no lookup from text.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigatorUI {
    DEFAULT,
    PIP,
    ANDROID_AUTO;

    private static final EnumEntries<NavigatorUI> entries = EnumEntriesKt.<NavigatorUI>enumEntries(values());
    public static EnumEntries<NavigatorUI> getEntries() {
        return entries;
    }

}

/*
 * Click kinds recorded in suggestion log requests. Gson writes each constant under its
 * SerializedName, so SEARCH_KEYBOARD_BUTTON is sent and read as SEARCH_BUTTON, not under its own
 * name.
 */
package org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SuggestionClickType {

    @SerializedName("ITEM")
    ITEM,
    @SerializedName("SEARCH_BUTTON")
    SEARCH_KEYBOARD_BUTTON,
    @SerializedName("SEARCH_BUTTON_NOT_FOUND")
    SEARCH_BUTTON_NOT_FOUND;

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries<SuggestionClickType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SuggestionClickType> getEntries() {
        return $ENTRIES;
    }
};

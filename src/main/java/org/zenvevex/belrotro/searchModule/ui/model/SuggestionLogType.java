/*
 * Three constants telling which suggestion click is being logged.
 */
package org.zenvevex.belrotro.searchModule.ui.model;

public enum SuggestionLogType {
    CLICK_ON_ITEM,
    CLICK_ON_EMPTY_SUGGESTION_VIEW,
    CLICK_ON_SEARCH_IN_KEYBOARD
}

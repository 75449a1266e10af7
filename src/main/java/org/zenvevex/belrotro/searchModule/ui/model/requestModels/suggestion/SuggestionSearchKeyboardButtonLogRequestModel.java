/*
 * Suggestion log entry with the same shape as SuggestionEmptyItemLogRequestModel: id, term and
 * time difference, null item fields, ranks of -1 and isAd false. Only its click type differs,
 * being SEARCH_KEYBOARD_BUTTON.
 */
package org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion;

public final class SuggestionSearchKeyboardButtonLogRequestModel extends SuggestionLogRequestModel{

    public SuggestionSearchKeyboardButtonLogRequestModel(String id, String term, long timeDiff) {
        super(
                id,
                null,
                null,
                null,
                term,
                null,
                null,
                -1,
                -1,
                false,
                timeDiff,
                SuggestionClickType.SEARCH_KEYBOARD_BUTTON
        );
    }

}

/*
 * Suggestion log entry that keeps only id, term and time difference. The item fields are null,
 * both ranks are -1, isAd is false, and the click type is SEARCH_BUTTON_NOT_FOUND.
 */
package org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion;

public final class SuggestionEmptyItemLogRequestModel extends SuggestionLogRequestModel{

    public SuggestionEmptyItemLogRequestModel(String id, String term, long timeDiff) {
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
                SuggestionClickType.SEARCH_BUTTON_NOT_FOUND
        );
    }

}

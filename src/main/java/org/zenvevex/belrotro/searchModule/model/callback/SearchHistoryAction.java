/*
 * Reports a history entry being clicked or saved to the implementer.
 */
package org.zenvevex.belrotro.searchModule.model.callback;

import org.zenvevex.belrotro.database.searchHistory.SearchHistoryModel;

public interface SearchHistoryAction {
    void onClick(SearchHistoryModel model);
    void onSave(SearchHistoryModel model);
}

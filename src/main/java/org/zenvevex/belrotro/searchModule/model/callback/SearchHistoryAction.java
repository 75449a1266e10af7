package org.zenvevex.belrotro.searchModule.model.callback;

import app.core.data.search.history.model.SearchHistoryModel;

/**
 * Callbacks for one history entry: onClick when it is tapped, onSave when it is to be saved.
 */
public interface SearchHistoryAction {
    void onClick(SearchHistoryModel model);
    void onSave(SearchHistoryModel model);
}

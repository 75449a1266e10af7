/*
 * Callbacks for history entries. Click and delete accept any HistoryModel, but adding to bookmarks
 * takes only a LocationHistoryModel.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback;

import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;

/**
 * Listener to interact with search history items.
 */
public interface SearchHistoryAction {


    void onClick(HistoryModel historyModel);

    void onAddToBookmark(LocationHistoryModel locationHistoryModel);

    void onDelete(HistoryModel historyModel);
}

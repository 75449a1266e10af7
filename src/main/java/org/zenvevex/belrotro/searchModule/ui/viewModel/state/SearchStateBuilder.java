/*
 * Builds SearchUIState values by copying an earlier state and then overwriting chosen fields
 * through chained setters. The copy is shallow: lists and response objects stay shared with the
 * source state. build returns the builder's own instance, so setter calls made after build still
 * change the returned state. defaultState yields an empty query, DEFAULT status, UNKNOWN source
 * and an empty history list.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.state;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionsModel;

public class SearchStateBuilder {

    private final SearchUIState searchUIState;

    /**
     * A null uiState gives a state with every field at its Java default: null references, false
     * flags, and status and source both 0.
     */
    public SearchStateBuilder(SearchUIState uiState) {
        searchUIState = new SearchUIState(uiState);
    }

    /**
     * Query, source and status overwrite whatever was copied from uiState; all other fields keep
     * the copied values.
     */
    public SearchStateBuilder(SearchUIState uiState, @NonNull String query, @Status int status, @Source int source) {
        searchUIState = new SearchUIState(uiState);
        searchUIState.setQuery(query);
        searchUIState.setSource(source);
        searchUIState.setStatus(status);
    }

    public static SearchUIState defaultState() {
        // Starting from null leaves source at 0, which is MAP, so Source.UNKNOWN has to be passed
        // explicitly; the history list is set to empty rather than null.
        return new SearchStateBuilder(null, "", Status.DEFAULT, Source.UNKNOWN)
                .setHistoryModels(new ArrayList<>())
                .build();
    }

    /**
     * No copy is made here, so the builder and the caller share one mutable object.
     */
    public SearchUIState build() {
        return searchUIState;
    }

    public SearchStateBuilder setHaveItemInMap(boolean haveItemInMap) {
        searchUIState.setHaveItemInMap(haveItemInMap);
        return this;
    }

    public SearchStateBuilder setHistoryModels(List<HistoryModel> historyModels) {
        searchUIState.setHistoryModels(historyModels);
        return this;
    }

    public SearchStateBuilder setIncognito(boolean incognito) {
        searchUIState.setIncognito(incognito);
        return this;
    }

    public SearchStateBuilder setSearchResponse(SearchResponse searchResponse) {
        searchUIState.setSearchResponse(searchResponse);
        return this;
    }

    public SearchStateBuilder setShortcutObjects(List<SearchShortcutUiState> shortcuts) {
        searchUIState.setShortcutObjects(shortcuts);
        return this;
    }

    public SearchStateBuilder setShowingSuggestionEmptyState(boolean showingSuggestionEmptyState) {
        searchUIState.setShowingSuggestionEmptyState(showingSuggestionEmptyState);
        return this;
    }

    public SearchStateBuilder setSuggestionsModel(SuggestionsModel suggestionsModel) {
        searchUIState.setSuggestionsModel(suggestionsModel);
        return this;
    }
}

package unnamed;

import java.util.List;

/**
 * What the add-comment place search shows: the result rows, the loading and empty-state events
 * (1 shows the suggestions, 3 the empty message, 0 neither) and the chosen place, null until one
 * is chosen.
 */
public final class SearchUiState {
    public final List<AddCommentSearchItem> results;
    public final SingleEvent<Boolean> loading;
    public final SingleEvent<Integer> emptyState;
    public final SelectedPoi place;

    public SearchUiState(List<AddCommentSearchItem> results, SingleEvent<Boolean> loading, SingleEvent<Integer> emptyState, SelectedPoi place) {
        this.results = results;
        this.loading = loading;
        this.emptyState = emptyState;
        this.place = place;
    }

    public List<AddCommentSearchItem> getResults() {
        return results;
    }

    public SingleEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleEvent<Integer> getEmptyState() {
        return emptyState;
    }

    public SelectedPoi getPlace() {
        return place;
    }
}

package unnamed;

import android.util.Pair;

public class SearchHistoryState {

    public ValueHolder<Pair<String, Integer>> history;
    public ValueHolder<Pair<String, Integer>> selections;

    public SearchHistoryState() {
    }

    /**
     * Shares the same ValueHolder references rather than copying them. A change made through a
     * holder shows in both states.
     */
    public SearchHistoryState(SearchHistoryState searchHistoryState) {
        this.history = searchHistoryState.history;
        this.selections = searchHistoryState.selections;
    }

    public ValueHolder<Pair<String, Integer>> getSelections() {
        return this.selections;
    }

    public ValueHolder<Pair<String, Integer>> getHistory() {
        return this.history;
    }

    public void setSelections(ValueHolder<Pair<String, Integer>> searchResultResponse) {
        this.selections = searchResultResponse;
    }

    public void setHistory(ValueHolder<Pair<String, Integer>> searchResultResponse) {
        this.history = searchResultResponse;
    }
}

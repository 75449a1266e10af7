/*
 * Holds two StateFlow references, one for history and one for selections, each emitting a pair of
 * a string and an integer, with plain getters and setters. The no-argument constructor leaves both
 * null until the setters are called.
 */
package unnamed;

import android.util.Pair;
import kotlinx.coroutines.flow.StateFlow;

public class SearchHistoryState {

    public StateFlow<Pair<String, Integer>> history;
    public StateFlow<Pair<String, Integer>> selections;

    public SearchHistoryState() {
    }

    /**
     * Shares the same StateFlow references rather than copying them. A change made through a
     * holder shows in both states.
     */
    public SearchHistoryState(SearchHistoryState searchHistoryState) {
        this.history = searchHistoryState.history;
        this.selections = searchHistoryState.selections;
    }

    public StateFlow<Pair<String, Integer>> getSelections() {
        return this.selections;
    }

    public StateFlow<Pair<String, Integer>> getHistory() {
        return this.history;
    }

    /**
     * Replaces only this holder's reference; a state copied earlier keeps the old flow.
     */
    public void setSelections(StateFlow<Pair<String, Integer>> searchResultResponse) {
        this.selections = searchResultResponse;
    }

    public void setHistory(StateFlow<Pair<String, Integer>> searchResultResponse) {
        this.history = searchResultResponse;
    }
}

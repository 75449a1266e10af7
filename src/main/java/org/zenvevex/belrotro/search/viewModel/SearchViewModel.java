/*
 * Holds the search screen's state in seven holders of type s. Each holder is built the first time
 * its getter runs, and later calls return that same instance.
 */
package org.zenvevex.belrotro.search.viewModel;

import f.q.b0;
import f.q.s;

import org.zenvevex.belrotro.search.model.BoundModel;
import org.zenvevex.belrotro.search.model.SearchResult;

public class SearchViewModel extends b0 {

    /**
     * getMode() starts the mode holder at MODE_DEFAULT (0). Values 1 to 4 are the other codes it
     * can hold.
     */
    public final static int MODE_DEFAULT = 0;
    public final static int MODE_SEARCHING = 1;
    public final static int MODE_RESULT = 2;
    public final static int MODE_NOT_FOUND = 3;
    public final static int MODE_ERROR = 4;

    /**
     * Each field stays null until its getter first runs, so code must go through the getters
     * rather than read the fields directly.
     */
    private s<BoundModel> boundModel;
    private s<String> errorTitle;
    private s<Boolean> isOnlineSearch;
    private s<Integer> mode;
    private s<SearchResult.Result> result;
    private s<SearchResult.Result.SmartSearch> smartSearch;
    private s<String> titleSearch;

    public s<BoundModel> getBoundModel() {
        if (boundModel == null) {
            boundModel = new s<>(new BoundModel());
        }
        return boundModel;
    }

    public s<String> getErrorTitle() {
        if (errorTitle == null) {
            errorTitle = new s<>("");
        }
        return errorTitle;
    }

    public s<Boolean> getIsOnlineSearch() {
        if (isOnlineSearch == null) {
            isOnlineSearch = new s<>(Boolean.TRUE);
        }
        return isOnlineSearch;
    }

    public s<Integer> getMode() {
        if (mode == null) {
            mode = new s<>(MODE_DEFAULT);
        }
        return mode;
    }

    public s<SearchResult.Result> getResult() {
        if (result == null) {
            // Unlike the string, boolean, mode and bound-model holders, result and smartSearch
            // start with no value.
            result = new s<>();
        }
        return result;
    }

    public s<SearchResult.Result.SmartSearch> getSmartSearch() {
        if (smartSearch == null) {
            smartSearch = new s<>();
        }
        return smartSearch;
    }

    public s<String> getTitleSearch() {
        if (titleSearch == null) {
            titleSearch = new s<>("");
        }
        return titleSearch;
    }
}

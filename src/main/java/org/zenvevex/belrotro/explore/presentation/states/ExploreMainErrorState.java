/*
 * Turns an error code string into string resource ids for an error title and subtitle. It returns
 * either a pair wrapped in an instance or, through parseTitleError, a single title id, with -1 for
 * codes that method does not map.
 */
package org.zenvevex.belrotro.explore.presentation.states;

import org.zenvevex.belrotro.explore.R;

public class ExploreMainErrorState {
    private int titleResId;
    private int subtitleResId;

    public ExploreMainErrorState(int titleResId, int subtitleResId) {
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
    }

    /**
     * Matching is exact and case-sensitive, and a null code throws NullPointerException from the
     * switch. SERVER and any unknown code, such as "Server", both map to the server error pair.
     * NOT_FOUND and END_OF_DATA share the not-found title with the empty subtitle.
     */
    public static ExploreMainErrorState parseErrorString(String errorCode) {
        switch (errorCode) {
            case "SERVER": {
                return new ExploreMainErrorState(R.string.explore_module_server_error_title, R.string.explore_module_server_error_subtitle);
            }
            case "TIMEOUT":
            case "INTERNET_CONNECTION": {
                return new ExploreMainErrorState(R.string.explore_module_timeout_title, R.string.explore_module_timeout_subtitle);
            }
            case "NOT_FOUND":
            case "END_OF_DATA":{
                return new ExploreMainErrorState(R.string.explore_module_not_found_explore_message_title, R.string.explore_module_empty);
            }
            default: {
                return new ExploreMainErrorState(R.string.explore_module_server_error_title, R.string.explore_module_server_error_subtitle);
            }
        }
    }

    /**
     * Covers fewer codes than parseErrorString: NOT_FOUND, END_OF_DATA and unknown codes all
     * return -1, so callers must check for -1 before using the result as a resource id.
     */
    public static int parseTitleError(String errorCode) {
        switch (errorCode) {
            case "SERVER": {
                return R.string.explore_module_error_explore_server;
            }
            case "TIMEOUT":
            case "INTERNET_CONNECTION": {
                return R.string.explore_module_error_in_connecting_internet;
            }
            default: {
                return -1;
            }
        }
    }

    public int getSubtitleResId() {
        return subtitleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setSubtitleResId(int subtitleResId) {
        this.subtitleResId = subtitleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }
}

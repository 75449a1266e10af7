/*
 * Turns an error code string into a state that holds an error type constant and the string
 * resource ids for a title and a subtitle. Instances are built either directly or through
 * parseErrorString, and each field stays mutable through its setter.
 */
package org.zenvevex.belrotro.explore.views.states;

import org.zenvevex.belrotro.explore.R;

public class ExploreMainErrorState {

    /**
     * Type codes returned by getType. They are plain ints, so the constructor and setType accept
     * any value, not only these six.
     */
    public static final int UNKNOWN_ERROR=0;
    public static final int INTERNET_CONNECTION_ERROR=1;
    public static final int TIMEOUT_ERROR=2;
    public static final int SERVER_ERROR=3;
    public static final int END_OF_DATA_ERROR=4;
    public static final int NOT_FOUND_ERROR=5;

    private int type;
    private int titleResId;
    private int subtitleResId;

    public ExploreMainErrorState(int type,int titleResId , int subtitleResId) {
        this.type = type;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;

    }

    /**
     * Matches the exact, case-sensitive code, and because this is a String switch, a null argument
     * throws NullPointerException. INTERNET_CONNECTION and TIMEOUT share the timeout texts, and
     * END_OF_DATA and NOT_FOUND share the not-found texts, so only getType tells each pair apart.
     */
    public static ExploreMainErrorState parseErrorString(String exploreErrorMessage){
        switch (exploreErrorMessage) {
            case "INTERNET_CONNECTION":
                return new ExploreMainErrorState(INTERNET_CONNECTION_ERROR,
                        R.string.explore_module_timeout_title,
                        R.string.explore_module_timeout_subtitle);
            case "TIMEOUT":
                return new ExploreMainErrorState(TIMEOUT_ERROR,
                        R.string.explore_module_timeout_title,
                        R.string.explore_module_timeout_subtitle);
            case "SERVER":
               return new ExploreMainErrorState(SERVER_ERROR,
                       R.string.explore_module_server_error_title,
                       R.string.explore_module_server_error_subtitle);
            case "END_OF_DATA":
                return new ExploreMainErrorState(END_OF_DATA_ERROR,
                        R.string.explore_module_not_found_explore_message_title,
                        R.string.explore_module_not_found_explore_message_subtitle);
            case "NOT_FOUND":
                return new ExploreMainErrorState(NOT_FOUND_ERROR,
                        R.string.explore_module_not_found_explore_message_title,
                        R.string.explore_module_not_found_explore_message_subtitle);

        }
        // Any other code lands here as UNKNOWN_ERROR and reuses the server-error title and
        // subtitle.
        return new ExploreMainErrorState(UNKNOWN_ERROR,
                R.string.explore_module_server_error_title,
                R.string.explore_module_server_error_subtitle);
    }

    public int getSubtitleResId() {
        return subtitleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getType() {
        return type;
    }

    public void setSubtitleResId(int subtitleResId) {
        this.subtitleResId = subtitleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setType(int type) {
        this.type = type;
    }
}

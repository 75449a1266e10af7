/*
 * Maps an error string to the type code, title, subtitle, icon and retry flag that an explore
 * content error view needs. parseErrorString picks one of five known strings, and for two of them
 * the choice also depends on whether the screen shows experiences. Any other string falls back to
 * UNKNOWN_ERROR. The resulting model is mutable through setters, so a caller can adjust a parsed
 * model before using it.
 */
package org.zenvevex.belrotro.explore.views.states;

import org.zenvevex.belrotro.explore.R;

public class ExploreContentErrorModel {
    /**
     * Integer type codes stored in the type field; parseErrorString uses every one of them.
     */
    public static final int END_OF_DATA_ERROR = 4;
    public static final int INTERNET_CONNECTION_ERROR = 1;
    public static final int NOT_FOUND_ERROR = 5;

    /**
     * just has "try again" button
     */
    public static final int SERVER_ERROR = 3;
    public static final int TIMEOUT_ERROR = 2;
    /**
     * just has "try again" button
     */
    public static final int UNKNOWN_ERROR = 0;
    /**
     * Android resource ids for the icon and texts; the experience variants of END_OF_DATA and
     * NOT_FOUND store 0 here instead of a drawable id.
     */
    private int alertIconResId;
    private int subtitleResId;
    /**
     * Decides whether a retry action is offered; parseErrorString sets it true for
     * INTERNET_CONNECTION, TIMEOUT, SERVER and unrecognised strings, and false for END_OF_DATA and
     * NOT_FOUND.
     */
    private boolean showTryAgain;
    private int titleResId;

    private int type;

    public ExploreContentErrorModel(
            int type,
            int titleResId,
            int subtitleResId,
            int alertIconResId,
            boolean showTryAgain
    ) {
        this.type = type;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.alertIconResId = alertIconResId;
        this.showTryAgain = showTryAgain;
    }

    /**
     * Matching is exact and case-sensitive on the string; a null errorState throws
     * NullPointerException from the switch. Example: "NOT_FOUND" with isExperience true yields
     * type 4 (END_OF_DATA_ERROR), the experiences title, the explore subtitle, icon id 0 and no
     * retry. The same string with isExperience false yields type 5 (NOT_FOUND_ERROR) with the
     * warning icon.
     */
    public static ExploreContentErrorModel parseErrorString(boolean isExperience, String errorState) {

        switch (errorState) {

            // Uses the same title, subtitle and icon as TIMEOUT, so the two cases differ only in
            // their type code (1 versus 2).
            case "INTERNET_CONNECTION":
                return new ExploreContentErrorModel(
                        ExploreContentErrorModel.INTERNET_CONNECTION_ERROR,
                        R.string.explore_module_timeout_title,
                        R.string.explore_module_timeout_subtitle,
                        R.drawable.explore_module_ic_warning_sign,
                        true
                );

            case "TIMEOUT":
                return new ExploreContentErrorModel(
                        ExploreContentErrorModel.TIMEOUT_ERROR,
                        R.string.explore_module_timeout_title,
                        R.string.explore_module_timeout_subtitle,
                        R.drawable.explore_module_ic_warning_sign,
                        true
                );

            // Server errors and the default branch share the server-error texts and icon but keep
            // different type codes (3 versus 0).
            case "SERVER":
                return new ExploreContentErrorModel(
                        ExploreContentErrorModel.SERVER_ERROR,
                        R.string.explore_module_server_error_title,
                        R.string.explore_module_server_error_subtitle,
                        R.drawable.explore_module_ic_warning_sign,
                        true
                );

            // The isExperience flag changes only the title and icon here; both variants use the
            // explore subtitle and turn off retry.
            case "END_OF_DATA":
                if (isExperience) {
                    return new ExploreContentErrorModel(
                            ExploreContentErrorModel.END_OF_DATA_ERROR,
                            R.string.explore_module_not_found_experiences_message_title,
                            R.string.explore_module_not_found_explore_message_subtitle,
                            0,
                            false
                    );
                } else {
                    return new ExploreContentErrorModel(
                            ExploreContentErrorModel.END_OF_DATA_ERROR,
                            R.string.explore_module_not_found_explore_message_title,
                            R.string.explore_module_not_found_explore_message_subtitle,
                            R.drawable.explore_module_ic_warning_sign,
                            false
                    );
                }

            // In the experience branch the type code is END_OF_DATA_ERROR, so the result is
            // identical to END_OF_DATA with isExperience true.
            case "NOT_FOUND":
                if (isExperience) {
                    return new ExploreContentErrorModel(
                            ExploreContentErrorModel.END_OF_DATA_ERROR,
                            R.string.explore_module_not_found_experiences_message_title,
                            R.string.explore_module_not_found_explore_message_subtitle,
                            0,
                            false
                    );
                } else {
                    return new ExploreContentErrorModel(
                            ExploreContentErrorModel.NOT_FOUND_ERROR,
                            R.string.explore_module_not_found_explore_message_title,
                            R.string.explore_module_not_found_explore_message_subtitle,
                            R.drawable.explore_module_ic_warning_sign,
                            false
                    );
                }

            // Any string not listed above, including an empty one, lands here.
            default:
                return new ExploreContentErrorModel(
                        ExploreContentErrorModel.UNKNOWN_ERROR,
                        R.string.explore_module_server_error_title,
                        R.string.explore_module_server_error_subtitle,
                        R.drawable.explore_module_ic_warning_sign,
                        true
                );
        }
    }

    public int getAlertIconResId() {
        return alertIconResId;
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

    public boolean isShowTryAgain() {
        return showTryAgain;
    }

    public void setAlertIconResId(int alertIconResId) {
        this.alertIconResId = alertIconResId;
    }

    public void setShowTryAgain(boolean showTryAgain) {
        this.showTryAgain = showTryAgain;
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

/*
 * String constants naming how an explore item is drawn, from landscape, portrait and square image
 * sizes to comments, galleries, web views and divider or show-more rows.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

public @interface DisplayType {
    String LANDSCAPE_MEDIUM = "LANDSCAPE_MEDIUM";
    String LANDSCAPE_LARGE = "LANDSCAPE_LARGE";
    String LANDSCAPE_SMALL = "LANDSCAPE_SMALL";
    String LANDSCAPE_XSMALL = "LANDSCAPE_XSMALL";
    String LANDSCAPE_FIT = "LANDSCAPE_FIT";
    String PORTRAIT = "PORTRAIT";
    /**
     * Name and value differ: COMMENT holds COMMENT_WITH_PHOTO, so compare against the constant
     * rather than its name.
     */
    String COMMENT = "COMMENT_WITH_PHOTO";
    String GALLERY = "GALLERY";
    String WEB_VIEW = "WEB_VIEW";
    /**
     * Likewise ADD_EXPERIENCE holds EXPERIENCE_INVITATION.
     */
    String ADD_EXPERIENCE = "EXPERIENCE_INVITATION";
    /**
     * Same value as CategoryType.DIVIDER, so a string equal to one equals the other.
     */
    String DIVIDER = "DIVIDER";
    String SHOW_MORE = "SHOW_MORE";
    String TOP_CATEGORY = "TOP_CATEGORY";
    String SQUARE_MEDIUM = "SQUARE_MEDIUM";
    String SQUARE_LARGE = "SQUARE_LARGE";
    String SQUARE_SMALL = "SQUARE_SMALL";
    String NO_PHOTO = "NO_PHOTO";

}

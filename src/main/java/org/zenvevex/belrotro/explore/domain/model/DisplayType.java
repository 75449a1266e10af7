package org.zenvevex.belrotro.explore.domain.model;

/**
 * ExploreCategoryItem parcels the ordinal, so keep this order. SHOW_MORE and DIVIDER mark items
 * the client builds itself.
 */
public enum DisplayType {
    LANDSCAPE_FIT,
    LANDSCAPE_LARGE,
    LANDSCAPE_MEDIUM,
    LANDSCAPE_XSMALL,
    LANDSCAPE_SMALL,
    PORTRAIT,
    SQUARE_LARGE,
    SQUARE_MEDIUM,
    SQUARE_SMALL,
    NO_PHOTO,
    GALLERY,
    WEB_VIEW,
    SHOW_MORE,
    DIVIDER;
}

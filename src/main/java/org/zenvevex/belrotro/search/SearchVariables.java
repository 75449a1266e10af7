/*
 * Holds shared key strings and balloon dimensions for the search feature. The camel-case
 * SEARCH_DETAIL_ and SEARCH_ keys name the metadata entries that BalloonMetadataManager writes
 * onto balloons and BalloonMetadataExtractor reads back. The integer sizes are pixel values
 * converted from dp.
 */
package org.zenvevex.belrotro.search;

import org.zenvevex.belrotro.utils.DimensionUtils;

public class SearchVariables {
    public final static String PERSONAL_POINT = "PERSONAL_POINT";
    public final static String BOOKMARK_ID = "BOOKMARK_ID";
    public final static String POI_ID = "POI_ID";
    public final static String NAME = "NAME";
    public final static String HASH_ID = "HASH_ID";
    public static final String SHOW_ALL_BALLOON = "SHOW_ALL_BALLOON";
    public static final String X = "X";
    public static final String Y = "Y";
    public static final String ZOOM = "ZOOM";
    public static final String TYPE = "TYPE";
    public static final String HUB_URI = "HUB_URI";
    public static final String INFO_BOX_HANDLER = "INFO_BOX_HANDLER";
    /**
     * Writers and readers of balloon metadata look entries up by these exact strings, so changing
     * a value here changes the stored key for both sides at once.
     */
    public static final String SEARCH_DETAIL_LAT = "lat";
    public static final String SEARCH_DETAIL_LNG = "lng";
    public static final String SEARCH_DETAIL_ZOOM = "zoom";
    public static final String SEARCH_DETAIL_ID = "id";
    public static final String SEARCH_DETAIL_TYPE_TITLE = "typeTitle";
    public static final String SEARCH_DETAIL_HUB_URI = "hubUri";
    public static final String SEARCH_DETAIL_INFO_BOX_HANDLER = "infoBoxHandler";
    public static final String SEARCH_RESULT_ITEM_ID = "resultItemId";
    public static final String SEARCH_CROWD_ID = "crowdId";
    public static final String SEARCH_IS_AD = "searchIsAd";
    public static final String SEARCH_ID = "searchId";
    public static final String SEARCH_TIME = "searchTime";
    /**
     * BalloonMetadataExtractor throws if the entry under this key is missing, so every balloon it
     * reads must have been through attachMetadata first.
     */
    public static final String SEARCH_ICON_BASE_URL = "searchIconBaseUrl";
    /**
     * These pixel sizes are computed once, when the class is first initialised, and are never
     * recomputed afterwards.
     */
    public static final int BALLOON_STROKE_WIDTH = DimensionUtils.dp(1);
    public static final int BALLOON_STROKE_WIDTH_SELECTED = DimensionUtils.dp(2);
    public static final int BALLOON_CORNER_RADIUS = DimensionUtils.dp(8);
    public static final int BALLOON_TRIANGLE_HEIGHT = DimensionUtils.dp(3);
    public static final int BALLOON_TRIANGLE_WIDTH = DimensionUtils.dp(3);
    public static final int BALLOON_MARGIN_SELECTED = DimensionUtils.dp(2);
    public static final int BALLOON_MARGIN_LEFT_LEFT = DimensionUtils.dp(1);
    public static final int BALLOON_MARGIN_LEFT_RIGHT = DimensionUtils.dp(1);
    public static final int BALLOON_MARGIN_LEFT_RIGHT_WITH_LABEL = DimensionUtils.dp(1);
    public static final int BALLOON_MARGIN_LEFT_TOP = DimensionUtils.dp(1);
    public static final int BALLOON_MARGIN_LEFT_BOTTOM = DimensionUtils.dp(1);
    /**
     * The right-hand set is not a mirror of the left: it has zero left margin and 2 dp right
     * margin, against 1 dp on each side for the left set.
     */
    public static final int BALLOON_MARGIN_RIGHT_LEFT = DimensionUtils.dp(0);
    public static final int BALLOON_MARGIN_RIGHT_RIGHT = DimensionUtils.dp(2);
    public static final int BALLOON_MARGIN_RIGHT_TOP = DimensionUtils.dp(1);
    public static final int BALLOON_MARGIN_RIGHT_BOTTOM = DimensionUtils.dp(1);
    public static final String SOURCE = "SOURCE";
}

/*
 * Names the event titles, parameter keys and fixed values that ExploreEventLoggerHandler and
 * LoggerItemClickPayload pair up and pass to Explore.eventLogger.sendOneTimeEvent. Keys under the
 * payload heading come from getAsKeyValues as ten pairs in a fixed order, while the others are
 * added directly by the handler.
 */
package org.zenvevex.belrotro.explore.utils.logger;

public class LoggerConstants {
/**
 * These five keys are filled from the bundle's source, title, id, sortSlug and size entries when
 * exploreFragmentFinished finds them.
 */
public static final String KEY_SOURCE = "Source";
public static final String KEY_LIST_NAME = "List Name";
public static final String KEY_LIST_ID = "List Id";
public static final String KEY_COORDINATES = "Coordinates";
public static final String KEY_SORT_TYPE = "Sort Type";
public static final String KEY_ITEM_COUNT = "Item Count";
/**
 * Fallback value for absent coordinates, titles, ids or session, and the default of every builder
 * string field.
 */
public static final String KEY_UNKNOWN = "UNKNOWN";
public static final String KEY_DEFAULT = "DEFAULT";
/**
 * Milliseconds from exploreFragmentStarted to exploreFragmentFinished at the same level.
 */
public static final String KEY_DURATION = "Duration";
public static final String KEY_EXPLORE_SESSION = "Explore Session";
public static final String KEY_TARGET_SOURCE = "Target Source";
/**
 * Joins x and y, so x 51.5 and y 7.2 are logged as 51.5,7.2.
 */
public static final String KEY_EVENT_PARAM_DELIMITER = ",";
/**
 * Sent under KEY_MODE: EXPLORE_STATE_EXPANDED gives FULL, EXPLORE_STATE_COLLAPSED gives HALF, and every
 * other state gives HIDDEN.
 */
public static final String STATE_BOTTOMSHEET_FULL = "FULL";
public static final String STATE_BOTTOMSHEET_HALF = "HALF";
public static final String STATE_BOTTOMSHEET_HIDDEN = "HIDDEN";
public static final String KEY_LIST_COUNT = "List Count";
/**
 * Root-level request time in milliseconds, 0 until a response has arrived.
 */
public static final String KEY_RESPONSE_TIME = "Response Time";
/**
 * Carries the last bottom sheet state, or UNKNOWN before any change.
 */
public static final String KEY_MODE = "Mode";
/**
 * Truncated to a multiple of five: 123.7 divided by 5 and cast gives 24, then 120.
 */
public static final String KEY_FLIGHT_DISTANCE = "Flight Distance";

//Payload
public static final String KEY_PAYLOAD_BLOCK_ID = "Block Id";
/**
 * Both index keys get -1 from the builder when never set.
 */
public static final String KEY_PAYLOAD_BLOCK_INDEX = "Block Index";
public static final String KEY_PAYLOAD_ITEM_ID = "Item Id";
public static final String KEY_PAYLOAD_ITEM_INDEX = "Item Index";
public static final String KEY_PAYLOAD_ITEM_TYPE = "Item Type";
public static final String KEY_PAYLOAD_LEVEL = "Level";
public static final String KEY_PAYLOAD_HAS_PHOTO = "Has Photo";
public static final String KEY_PAYLOAD_HAS_DESCRIPTION = "Has Description";
/**
 * Same text as KEY_COORDINATES, so both event kinds report coordinates under one name.
 */
public static final String KEY_PAYLOAD_COORDINATES = "Coordinates";
public static final String KEY_PAYLOAD_TARGET_ELEMENT = "Target Element";

//TARGETS
public static final String TARGET_EXPERIENCE_IMAGE = "EXPERIENCE IMAGE";
public static final String TARGET_GALLERY_POI = "GALLERY POI";
public static final String TARGET_POI_IMAGE = "POI IMAGE";
public static final String TARGET_POI_NO_PHOTO = "NO PHOTO POI";
public static final String TARGET_POI_SHOW_MORE = "POI SHOW MORE";
public static final String TARGET_VERTICAL_SHOW_MORE = "VERTICAL SHOW MORE";
public static final String TARGET_HORIZONTAL_SHOW_MORE = "HORIZONTAL SHOW MORE";
public static final String TARGET_EXPERIENCE_POI = "EXPERIENCE POI";
public static final String TARGET_EXPERIENCE_PROFILE = "EXPERIENCE PROFILE";
public static final String TARGET_POI = "POI";
public static final String TARGET_IMAGE = "IMAGE";
public static final String TARGET_EXPERIENCE_COMMENT = "EXPERIENCE COMMENT";
public static final String TARGET_ADD_EXPERIENCE = "ADD EXPERIENCE";

//EVENTS
public static final String EVENT_EXPLORE_CLICK = "Explore Item Clicked";
public static final String EVENT_EXPLORE_EXPAND = "Explore Expanded";
public static final String EVENT_EXPLORE_COLLAPSE = "Explore Collapsed";
/**
 * Sent by exploreFragmentFinished for level 1, and the next title for level 2.
 */
public static final String EVENT_EXPLORE_HOME = "Explore Home Page";
public static final String EVENT_EXPLORE_DETAILS = "Explore Category Page";
public static final String EVENT_EXPLORE_REFRESH = "Explore Refresh";
public static final String EVENT_EXPLORE_TOP_CATEGORY_CLICK = "Explore Top Category Clicked";
public static final String EVENT_EXPLORE_SORT_CLICK = "Explore Sort Clicked";

//Payload Values
public static final String VALUE_POI = "POI";
//Special Cases
public static final String PHOTO_INDEX_SEPARATOR = "_";

}

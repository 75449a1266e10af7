package org.zenvevex.belrotro.explore.utils.logger;

import android.os.Bundle;
import android.util.Pair;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;

/**
 * Static, process-wide logging state for explore screens. Levels are 1-based (1 = home, 2 =
 * details) and use index level - 1 in the per-level lists below.
 */
public class ExploreEventLoggerHandler {
private static final int EXPLORE_LEVEL_LIMIT = 2;
private static final int FLIGHT_DISTANCE_ROUNDING_FACTOR = 5;
/**
 * Each list starts with one 0 slot per level, so get() and set() work before anything has been
 * recorded.
 */
private static final ArrayList<Long> exploreStartTimes = new ArrayList<>(Collections.nCopies(EXPLORE_LEVEL_LIMIT, 0L));
private static final ArrayList<Long> exploreRequestTimes = new ArrayList<>(Collections.nCopies(EXPLORE_LEVEL_LIMIT, 0L));
private static final ArrayList<Long> exploreRequestDurations = new ArrayList<>(Collections.nCopies(EXPLORE_LEVEL_LIMIT, 0L));
private static final List<List<Pair<String, String>>> exploreFragmentLifeCycleKeyValues = new ArrayList<>(Collections.nCopies(EXPLORE_LEVEL_LIMIT, new ArrayList<Pair<String, String>>()));
/**
 * Sent as the mode of each root refresh. It stays UNKNOWN until the first bottom sheet state
 * change.
 */
private static String lastExploreBottomSheetState = LoggerConstants.KEY_UNKNOWN;

/**
* Handles the change of state of the explore bottom sheet based on the given bottomSheetState and {@link MapPos}.
* @param bottomSheetState The new state of the explore bottom sheet.
* @param mapPos The MapPos object containing information about the current map position.
*/
public static void exploreBottomSheetStateChanged(int bottomSheetState, MapPos mapPos) {
String coordinates = LoggerConstants.KEY_UNKNOWN;
if (mapPos != null) {
// Sent as the raw MapPos x and y joined by the delimiter, e.g. "x,y". A null position is sent as
// UNKNOWN.
coordinates = mapPos.getX() + LoggerConstants.KEY_EVENT_PARAM_DELIMITER + mapPos.getY();
}
if (bottomSheetState == ExploreFragment.EXPLORE_STATE_EXPANDED) {
Explore.eventLogger.sendOneTimeEvent(LoggerConstants.EVENT_EXPLORE_EXPAND, coordinates);
lastExploreBottomSheetState = LoggerConstants.STATE_BOTTOMSHEET_FULL;
return;
}
if (bottomSheetState == ExploreFragment.EXPLORE_STATE_COLLAPSED) {
Explore.eventLogger.sendOneTimeEvent(LoggerConstants.EVENT_EXPLORE_COLLAPSE, coordinates);
lastExploreBottomSheetState = LoggerConstants.STATE_BOTTOMSHEET_HALF;
return;
}
// Any other state is recorded as HIDDEN and sends no event.
lastExploreBottomSheetState = LoggerConstants.STATE_BOTTOMSHEET_HIDDEN;
}

/**
* Logs an event when the details of a list are sorted.
* @param targetSource Source of the sort target
* @param listId Identifier of the list being sorted
* @param listTitle Title of the list being sorted
*/
public static void exploreDetailsSortChanged(String targetSource, String listId, String listTitle) {
// Sends three pairs in a fixed order: target source, list id, then the title under KEY_LIST_NAME.
Explore.eventLogger.sendOneTimeEvent(LoggerConstants.EVENT_EXPLORE_SORT_CLICK,
new Pair[]{new Pair(LoggerConstants.KEY_TARGET_SOURCE, targetSource),
new Pair(LoggerConstants.KEY_LIST_ID, listId),
new Pair(LoggerConstants.KEY_LIST_NAME, listTitle)});
}

/**
* Logs the completion of an explore fragment, with optional parameters from an arguments bundle.
* @param argBundle The bundle containing optional arguments for the explore fragment.
* @param level     The level of the explore fragment.
*/
public static void exploreFragmentFinished(Bundle argBundle, int level) {
// Only levels 1 to EXPLORE_LEVEL_LIMIT are accepted. Any other level throws before any state is
// touched.
if (level - 1 < 0 || level > ExploreEventLoggerHandler.EXPLORE_LEVEL_LIMIT) {
throw new IllegalArgumentException("This Level is not supported for explore log");
}

// After the range check this default is never used, because only levels 1 and 2 get past it.
String eventName = LoggerConstants.KEY_UNKNOWN;
if (level - 1 == 0) {
eventName = LoggerConstants.EVENT_EXPLORE_HOME;
} else if (level - 1 == 1) {
eventName = LoggerConstants.EVENT_EXPLORE_DETAILS;
}

// Every bundle key is optional and each key present adds one pair. A null bundle sends only the
// duration and session.
if (argBundle != null) {
if (argBundle.containsKey("source")) {
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).add(new Pair<String, String>(LoggerConstants.KEY_SOURCE, argBundle.getString("source")));
}
if (argBundle.containsKey("map_x") && argBundle.containsKey("map_y")) {
// Added only when both keys exist, as "map_x,map_y" joined by the delimiter.
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).add(new Pair<String, String>(LoggerConstants.KEY_COORDINATES, argBundle.getDouble("map_x") + LoggerConstants.KEY_EVENT_PARAM_DELIMITER + argBundle.getDouble("map_y")));
}
if (argBundle.containsKey("title")) {
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).add(new Pair<String, String>(LoggerConstants.KEY_LIST_NAME, argBundle.getString("title", LoggerConstants.KEY_UNKNOWN)));
}
if (argBundle.containsKey("id")) {
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).add(new Pair<String, String>(LoggerConstants.KEY_LIST_ID, argBundle.getString("id", LoggerConstants.KEY_UNKNOWN)));
}
if (argBundle.containsKey("sortSlug")) {
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).add(new Pair<String, String>(LoggerConstants.KEY_SORT_TYPE, argBundle.getString("sortSlug")));
}
if (argBundle.containsKey("size")) {
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).add(new Pair<String, String>(LoggerConstants.KEY_ITEM_COUNT, argBundle.getString("size")));
}
}
// Duration in milliseconds since exploreFragmentStarted was called for this level.
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).add(new Pair<>(LoggerConstants.KEY_DURATION, String.valueOf(
System.currentTimeMillis() - ExploreEventLoggerHandler.exploreStartTimes.get(level - 1))));
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).add(new Pair<>(LoggerConstants.KEY_EXPLORE_SESSION, Explore.getHeaderSession()==null ? LoggerConstants.KEY_UNKNOWN : Explore.getHeaderSession()));
Explore.eventLogger.sendOneTimeEvent(eventName, ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1));
// The start time and pairs are reset only after sending, so the next visit at this level starts
// empty.
ExploreEventLoggerHandler.exploreStartTimes.set(level - 1, 0L);
ExploreEventLoggerHandler.exploreFragmentLifeCycleKeyValues.get(level - 1).clear();
}

/**
* Method to set the start time of a fragment at a specific level.
* @param level The level of the fragment.
*/
public static void exploreFragmentStarted(int level) {
// There is no range check here. A level outside 1..EXPLORE_LEVEL_LIMIT throws
// IndexOutOfBoundsException from ArrayList.set.
ExploreEventLoggerHandler.exploreStartTimes.set(level - 1, System.currentTimeMillis());
}

/**
* Handles when an item in the explore list is clicked.
* @param itemLogInfo  An object containing information about the clicked item.
* @param location     The location of the clicked item on the map.
* @param itemDistance The level to log for the clicked item.
*/
public static void exploreItemClicked(LoggerItemClickPayload itemLogInfo, Location location, String itemDistance) {
// Written in lat,lng order. A null location is sent as UNKNOWN.
String coordinateString = location == null ? LoggerConstants.KEY_UNKNOWN :
location.getLat() + LoggerConstants.KEY_EVENT_PARAM_DELIMITER + location.getLng();
// The copy builder makes a new payload, so the caller's object keeps its own coordinates and
// level.
itemLogInfo = new LoggerItemClickPayloadBuilder(itemLogInfo)
.setCoordinates(coordinateString)
.setLevel(itemDistance)
.build();

// getAsKeyValues returns a fixed-size list, so it is copied before the session pair is added.
List<Pair<String, String>> itemKeyValues = new ArrayList<>(itemLogInfo.getAsKeyValues());
itemKeyValues.add(new Pair<>(LoggerConstants.KEY_EXPLORE_SESSION, Explore.getHeaderSession()==null ? LoggerConstants.KEY_UNKNOWN : Explore.getHeaderSession()));
Explore.eventLogger.sendOneTimeEvent(LoggerConstants.EVENT_EXPLORE_CLICK, itemKeyValues);
}

/**
* Logs the start time of an explore request at a given level in the view hierarchy.
* @param level The level in the view hierarchy at which the explore request is being called.
*/
public static void exploreRequestCalled(int level) {
// Levels out of range are ignored without error, unlike exploreFragmentFinished.
if (level - 1 >= 0 && level - 1 < EXPLORE_LEVEL_LIMIT)
ExploreEventLoggerHandler.exploreRequestTimes.set(level - 1, System.currentTimeMillis());
}

/**
* Sets the response time of an explore request at a given level in the view hierarchy.
* @param level The level in the view hierarchy at which the explore request is being called.
*/
public static void exploreResponseReceived(int level) {
if (level - 1 >= 0 && level - 1 < EXPLORE_LEVEL_LIMIT) {
// Measured from the last exploreRequestCalled for this level. The request time is not cleared, so
// repeated responses all measure from that same moment.
ExploreEventLoggerHandler.exploreRequestDurations.set(level - 1, System.currentTimeMillis() - ExploreEventLoggerHandler.exploreRequestTimes.get(level - 1));
}
}

/**
* Logs the event when the explore root is refreshed.
* @param listCount      The number of lists received.
* @param coordinate     The coordinates of the center of the map viewport.
* @param flightDistance The flight distance of the request.
*/
public static void exploreRootRefreshed(int listCount, MapPos coordinate, double flightDistance) {
List<Pair<String, String>> keyValues = new ArrayList<>();
keyValues.add(new Pair<>(LoggerConstants.KEY_LIST_COUNT, String.valueOf(listCount)));
// Reads the root level's slot (level 1, index 0), where the root list's request and response are
// timed. It is 0 until a response has been received at that level.
keyValues.add(new Pair<>(LoggerConstants.KEY_RESPONSE_TIME, String.valueOf(ExploreEventLoggerHandler.exploreRequestDurations.get(0))));
keyValues.add(new Pair<>(LoggerConstants.KEY_EXPLORE_SESSION, Explore.getHeaderSession()==null ? LoggerConstants.KEY_UNKNOWN : Explore.getHeaderSession()));
// A null position leaves out the coordinates pair entirely instead of sending UNKNOWN.
if (coordinate != null) {
String coordinateStr = coordinate.getX() + LoggerConstants.KEY_EVENT_PARAM_DELIMITER + coordinate.getY();
keyValues.add(new Pair<>(LoggerConstants.KEY_COORDINATES, coordinateStr));
}
keyValues.add(new Pair<>(LoggerConstants.KEY_MODE, lastExploreBottomSheetState));
// Truncates to a multiple of 5 toward zero: 1234.7 gives 1230, 4.9 gives 0 and -7 gives -5.
int roundedFlightDistance = (int) (flightDistance / FLIGHT_DISTANCE_ROUNDING_FACTOR) * FLIGHT_DISTANCE_ROUNDING_FACTOR;
keyValues.add(new Pair<>(LoggerConstants.KEY_FLIGHT_DISTANCE, String.valueOf(roundedFlightDistance)));
Explore.eventLogger.sendOneTimeEvent(LoggerConstants.EVENT_EXPLORE_REFRESH, keyValues);
}

/**
* Logs a click event on a top category item.
* @param index    The index of the clicked top category item.
* @param listId   The ID of the list containing the clicked top category item.
* @param imageUrl The URL of the image for the clicked top category item.
* @param location The map position of the clicked top category item.
* @param distance The level to log for the clicked top category item.
*/
public static void exploreTopCategoryClicked(int index, String listId, String imageUrl, MapPos location, String distance) {
// Block id and index keep the builder defaults (UNKNOWN, -1), and the list id goes into item id.
// hasPhoto is "true" only for a non-null, non-empty image URL.
LoggerItemClickPayload blockLog = new LoggerItemClickPayloadBuilder()
.setItemType(LoggerItemClickPayload.ITEM_TYPE_TOP_CATEGORIES)
.setItemId(listId)
.setItemIndex(index)
.setHasPhoto(String.valueOf(imageUrl != null && !imageUrl.isEmpty()))
.setCoordinates(location == null ? LoggerConstants.KEY_UNKNOWN :
location.getX() + LoggerConstants.KEY_EVENT_PARAM_DELIMITER + location.getY())
.setLevel(distance)
.build();
Explore.eventLogger.sendOneTimeEvent(LoggerConstants.EVENT_EXPLORE_TOP_CATEGORY_CLICK, blockLog.getAsKeyValues());
}

/**
 * This method is called when an explore item is clicked.

 * @param logInfo An object containing information about the clicked item, such as the item type and position.
 * @param coordinates The coordinates of the location where the explore item is clicked.
 * @param distance The level to log for the clicked item.
 */
public static void exploreItemClicked(LoggerItemClickPayload logInfo, MapPos coordinates, String distance) {
// A null position becomes a null Location, which the other overload logs as UNKNOWN coordinates.
Location location = coordinates == null ? null : new Location(coordinates.getX(), coordinates.getY());
exploreItemClicked(logInfo, location, distance);
}
}

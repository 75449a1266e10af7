/*
 * Collects analytics event names, segment keys and values for the explore screens and sends them
 * to the Countly SDK. Timed events use startEvent, addSegmentToEvent and endEvent, which share a
 * static map of pending segments keyed by event name. endEvent adds the app version, turns null or
 * empty values into VALUE_UNKNOWN, sends the event and drops its pending segments. One-shot events
 * use CountlyEventDispatcher, which keeps its own segment map filled by chained withSegment calls
 * and records it on dispatch.
 */
package org.zenvevex.belrotro.explore;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

public class ExploreCountly {
    public static final String KEY_ITEM_TYPE = "Item Type";
    public static final String KEY_EXPLORE_REFRESH = "Explore Refresh";
    public static final String KEY_DRAG = "Drag";
    public static final String KEY_ARROW_DOWN = "Arrow Down";
    public static final String KEY_EXPLORE_EXPANDED = "Explore Expanded";
    public static final String KEY_EXPLORE_COLLAPSED = "Explore Collapsed";
    public static final String KEY_COLLAPSE_METHOD = "Collapse/Expand Method";
    public static final String KEY_SORT_TYPE = "Sort Type";

    public static final String EVENT_EXPLORE_SORT = "Explore Sort Changed";

    public static final String KEY_TARGET_ELEMENT = "Click Target";
    public static final String TARGET_EXPERIENCE_CARD = "Experience Card";
    public static final String TARGET_ITEM_BODY = "Item Body";
    public static final String TARGET_GALLERY = "Photo List";
    public static final String KEY_MAIN_LIST_SIZE = "List Size";

    public static final String KEY_EXPLORE_SHOW_MORE = "Explore Show More";

    public static final String KEY_BOTTOMSHEET_MODE = "Explore Mode";

    public static final String VALUE_BACK = "Back Button";

    public static final String VALUE_TYPE_POI = "POI";

    public static final String TARGET_EXPERIENCE_CARD_PHOTO = " Photo";
    public static final String TARGET_EXPERIENCE_CARD_PROFILE = " Profile";
    public static final String TARGET_EXPERIENCE_CARD_COMMENT = " Comment";
    public static final String TARGET_EXPERIENCE_CARD_POI = " POI";

    public static final String KEY_APP_VERSION = "App Version";

    public static final String KEY_EXPLORE_LEVEL = "Explore Level";

    public static final String KEY_EXPLORE_CLICK = "Explore Item Click";
    public static final String KEY_ITEM_POSITION = "Item Position";

    public static final String VALUE_DEFAULT = "DEFAULT";
    public static final String VALUE_UNKNOWN = "UNKNOWN";

    public static final String TARGET_PHOTO_FULL = "Landscape Photo";
    public static final String TARGET_PHOTO_MEDIUM = "Medium Photo";
    public static final String TARGET_PHOTO_SMALL = "Small Photo";
    public static final String TARGET_PHOTO_NONE = "No Photo";
    public static final String KEY_HAS_DESCRIPTION = "Has Description";
    public static final String KEY_HAS_PHOTO = "Has Photo";


    public static final String KEY_LIST_POSITION = "List Position";
    public static final String KEY_LIST_NAME = "List Name";
    /**
     * All three list-name keys are the same string, so within one segment map a later put under
     * any of them replaces the earlier value.
     */
    public static final String KEY_FIRST_LIST_NAME = "List Name";
    public static final String KEY_SECOND_LIST_NAME = "List Name";

    public static final String KEY_LIST_ID = "List ID";
    public static final String KEY_SECOND_LIST_SIZE = "List Size";
    public static final String KEY_SOURCE = "Source";

    public static final String VALUE_FIRST = "1";
    public static final String VALUE_SECOND = "2";

    public static final String SOURCE_KEY = "source";
    public static final String VALUE_INFOBOX = "Infobox";

    /**
     * Read each time an event is ended with segments or dispatched with segments; if it is still
     * null then, the version segment is sent as VALUE_UNKNOWN.
     */
    public static String appVersion;

    public static final String EVENT_EXPLORE_FIRST = "Explore Screen 1";
    public static final String EVENT_EXPLORE_SECOND = "Explore Screen 2";


    /**
     * Maps each event name to its pending segment values; reached only from the synchronized
     * static methods.
     */
    private final static Map<String, Map<String, String>> segmentations = new HashMap<>(new HashMap<>());

    /**
     * Does nothing while the SDK is not initialized.
     */
    public synchronized static void startEvent(String key) {
        if (!enabled()) return;
        Countly.sharedInstance().startEvent(key);
    }

    private static boolean enabled() {
        return Countly.sharedInstance().isInitialized();
    }

    /**
     * Does not check whether the SDK is initialized, so segments are stored either way. The first
     * segment for an event creates its map, a repeated key overwrites the earlier value, a null
     * key is ignored, and a null value is kept until endEvent replaces it.
     */
    public synchronized static void addSegmentToEvent(String eventName, String key, String value) {
        if (key == null) return;
        if (!segmentations.containsKey(eventName)) {
            Map<String, String> segments = new HashMap<>();
            segments.put(key, value);
            segmentations.put(eventName, segments);
        } else {
            Map<String, String> segments = segmentations.get(eventName);
            assert segments != null;
            segments.put(key, value);
        }

    }

    /**
     * When the SDK is not initialized this returns before touching the map, so pending segments
     * stay for a later endEvent. Otherwise segmented events are sent with count 1 and sum 1.0, and
     * removing the entry means the next occurrence starts with no segments.
     */
    public synchronized static void endEvent(String key) {
        if (!enabled()) return;
        if (segmentations.containsKey(key)) {
            Map<String, String> segments = segmentations.get(key);
            assert segments != null;
            segments.put(KEY_APP_VERSION, appVersion);
            Countly.sharedInstance().endEvent(key, removeNullEntries(segments), 1, 1.0);
            segmentations.remove(key);
        } else {
            Countly.sharedInstance().endEvent(key);
        }
    }

    // Replaces null or empty segment values with VALUE_UNKNOWN in place.
    private static Map<String, String> removeNullEntries(Map<String, String> segments) {
        // Values are changed in place, so the caller's map is modified. For example {"Sort Type":
        // "", "Source": null} becomes {"Sort Type": "UNKNOWN", "Source": "UNKNOWN"}.
        for (Map.Entry<String, String> entry : segments.entrySet()) {
            entry.setValue(entry.getValue() != null && !entry.getValue().isEmpty() ? entry.getValue() : VALUE_UNKNOWN);
        }
        return segments;
    }

    /**
     * Builds and records a single event without timing. Each instance owns its segment map, and
     * dispatch does not check whether the SDK is initialized.
     */
    public static class CountlyEventDispatcher {
        private final Map<String, String> segmentations = new HashMap<>();
        private final String key;

        public CountlyEventDispatcher(String key) {
            if (key == null || key.isEmpty())
                throw new IllegalArgumentException("Event key must Not be Null or Empty!");
            this.key = key;
        }

        public void dispatch() {
            // The app version is attached only when at least one segment was added. An event with
            // no segments is recorded bare.
            if (segmentations.isEmpty()) {
                Countly.sharedInstance().recordEvent(key);
            } else {
                // The version and the replaced values stay in this instance's map, so calling
                // dispatch again sends the same segments.
                segmentations.put(KEY_APP_VERSION, appVersion);
                Countly.sharedInstance().recordEvent(key, removeNullEntries(segmentations), 1);
            }
        }

        /**
         * The parameter shadows the event-name field. A null key is skipped, and returning this
         * allows chained calls before dispatch.
         */
        public CountlyEventDispatcher withSegment(String key, String value) {
            if (key != null)
                segmentations.put(key, value);
            return this;
        }
    }

}

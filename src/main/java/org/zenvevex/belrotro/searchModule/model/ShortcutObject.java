/*
 * Shortcut entry with color, icon and name strings, plus helpers that convert a list of entries to
 * and from a JSON array with Gson. The two constants hold a shared-preferences name and key for
 * that list.
 */
package org.zenvevex.belrotro.searchModule.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.LinkedList;

public class ShortcutObject {
    public static final String SHORT_CUT_SHARED_PREFERENCES_NAME = "SHORT_CUT";

    public static final String SHORT_CUT_SHARED_PREFERENCES_LIST = "SHORT_CUT_LIST";

    public String color;

    public String icon;

    public String name;

    /**
     * @param jsonArray json
     * @return ShortcutObject List
     */
    public static LinkedList<ShortcutObject> parsJsonArray(String jsonArray) {
        // Any failure yields an empty list: malformed JSON throws, and for null input fromJson
        // returns null, so addAll throws, which is also caught.
        try {
            Gson gson = new GsonBuilder().create();
            LinkedList<ShortcutObject> shortcutObjectList = new LinkedList<ShortcutObject>();
            Collections.addAll(shortcutObjectList, gson.fromJson(jsonArray, ShortcutObject[].class));
            return shortcutObjectList;
        } catch (Exception e) {
            return new LinkedList<ShortcutObject>();
        }
    }

    /**
     * Convert shortcut objects to json array
     *
     * @param shortcuts shortcuts
     * @return String
     */
    public static String toJson(LinkedList<ShortcutObject> shortcuts) {
        // On failure returns an empty string rather than null.
        try {
            Gson gson = new GsonBuilder().create();
            return gson.toJson(shortcuts);
        } catch (Exception e) {
            return "";
        }
    }
}

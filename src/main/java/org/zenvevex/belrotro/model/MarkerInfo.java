/*
 * Describes a marker by icon, id and title. parsJsonArray turns a JSON array into a list of these
 * objects.
 */
package org.zenvevex.belrotro.model;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarkerInfo {
    public String icon;

    public int id;

    public String title;

    public static List<MarkerInfo> parsJsonArray(String jsonArray) {
        try {
            MarkerInfo[] markerInfos = new GsonBuilder().create().fromJson(jsonArray, MarkerInfo[].class);
            // Arrays.asList gives a fixed-size list backed by the array, so adding to or removing
            // from the result throws.
            return Arrays.asList(markerInfos);
        } catch (Exception ignored) {
            // Malformed JSON, or null or empty input (where Gson yields a null array), ends here
            // as an empty list that can be modified.
            return new ArrayList<>();
        }
    }
}

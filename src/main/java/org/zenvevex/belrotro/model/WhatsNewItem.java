/*
 * Groups one version's number and name with its list of sub-items. parsJsonArray builds the list
 * from a JSON array.
 */
package org.zenvevex.belrotro.model;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhatsNewItem {
    public int versionNumber;

    public String versionName;

    public List<WhatsNewSubItem> items;

    public static List<WhatsNewItem> parsJsonArray(String jsonArray) {
        try {
            WhatsNewItem[] whatsNewItems = new GsonBuilder().create().fromJson(jsonArray, WhatsNewItem[].class);
            // The list is fixed-size and backed by the array. Any parse failure, or a null array,
            // returns an empty ArrayList instead.
            return Arrays.asList(whatsNewItems);
        } catch (Exception ignored) {
            return new ArrayList<>();
        }
    }
}

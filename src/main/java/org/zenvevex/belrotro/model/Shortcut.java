package org.zenvevex.belrotro.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A search shortcut of the search screen: the category name searched for, its drawable name and
 * its background colour (#RRGGBB).
 */
public class Shortcut {
    public String name;
    public String icon;
    public String color;

    /**
     * Reads a JSON array of shortcuts.
     */
    public static List<Shortcut> parsJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Shortcut>>() {
        }.getType());
    }
}

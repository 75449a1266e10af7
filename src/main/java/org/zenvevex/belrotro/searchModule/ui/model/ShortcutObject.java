/*
 * Holds a shortcut's display name, icon and color, built either from a LocalShortcut by looking up
 * its name resource through the application context, or from a JSON array of such objects parsed
 * with Gson.
 */
package org.zenvevex.belrotro.searchModule.ui.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;

import org.zenvevex.belrotro.core.BaseApplication;

public class ShortcutObject {

    public static final String SHORT_CUT_SHARED_PREFERENCES_NAME = "SHORT_CUT";
    public static final String LOCAL_SHORT_CUT_ORDER_LIST = "LOCAL_SHORT_CUT_ORDER_LIST";

    public String name;
    public String icon;
    public String color;

    public static ShortcutObject asLocalShortcutModel(LocalShortcut shortcut){
        ShortcutObject model = new ShortcutObject();
        model.color = shortcut.color;
        model.name = BaseApplication.getAppContext().getString(shortcut.nameResId);
        model.icon = shortcut.icon;
        return model;
    }

    public static ArrayList<ShortcutObject> parsJsonArray(String response) {
        try {
            Gson gson = new GsonBuilder().create();
            ShortcutObject[] bookmarkModels = gson.fromJson(response, ShortcutObject[].class);

            ArrayList<ShortcutObject> list = new ArrayList<>();
            Collections.addAll(list, bookmarkModels);
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}

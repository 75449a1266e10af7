/*
 * Shared string constants for this module: the POI tag, the id key, and a photo-add source path.
 */
package org.zenvevex.belrotro.explore.utils;

public class Constants {
    public static String POI = "POI";
    public static final String ID = "id";
    public static final String EXPLORE_ADD_PHOTO_SOURCE =
            "explore/main_page/experience_list/add_experience_btn:add_photo";
}

/*
 * Shared constants: string keys for user and map coordinates, zoom, source, category, category
 * position and container id, plus a spacing value and two flags.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

public class Constants {
    public static final float RADIO_GROUP_SPACE = 2;
    public static final String DEBUG_KEY = "debug_mode";
    public static final String IS_DARK_KEY = "is_dark";
    public static final String USER_X_KEY = "user_x";
    public static final String USER_Y_KEY = "user_y";
    public static final String MAP_X_KEY = "map_x";
    public static final String MAP_Y_KEY = "map_y";
    public static final String ZOOM_KEY = "zoom";
    public static final String SOURCE_KEY = "source";
    public static final String CATEGORY_KEY = "category";
    public static final String CATEGORY_POS_KEY = "category_position";
    public static final String CONTAINER_ID_KEY = "container_id";
    /**
     * The ViewModel requests this page plus one, so the first request asks for page 0.
     */
    public static final int INITIAL_PAGE_NUMBER = -1;
    public static final boolean isDraggable = false;
}

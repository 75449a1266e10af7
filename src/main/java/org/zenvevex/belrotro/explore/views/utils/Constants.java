/*
 * Shared constants for the explore views: layout and paging numbers, a URL marker, the deep-link
 * authority, source tags and string keys. All are compile-time constants, so any code that uses
 * them has the values inlined and must be recompiled after a change here.
 */
package org.zenvevex.belrotro.explore.views.utils;

public class Constants {
    public static final boolean RECYCLE_CHILDREN_ON_DETACH = false;
    public static final float RADIO_GROUP_SPACE = 2f;

    public static final String NO_URL = "NO_URL";

    public static final int INITIAL_PREFETCH_ITEM_COUNT = 3;
    public static final int INITIAL_PAGE_NUMBER = -1;

    public static final String EXPLORE_DEEPLINK_AUTHORITY = "open_explore.belrotro.org";
    public static final String EXPLORE_EXPERIENCE_TAB_ADD_COMMENT_SOURCE = "experience_tab/add_experience_fab:add_comment";
    public static final String EXPLORE_ADD_PHOTO_SOURCE = "explore/main_page/experience_list/add_experience_btn:add_photo";

    /**
     * Keys for named values; the code that stores a value and the code that reads it must use the
     * same constant.
     */
    public static final String KEY_BOTTOM_PADDING = "bottom_padding";
    public static final String KEY_BLOCK_POSITION = "block_position";
    public static final String KEY_IS_DARK = "is_dark";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_SIZE = "size";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_ZOOM = "zoom";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MAP_Y = "map_y";
    public static final String KEY_MAP_X = "map_x";
    public static final String KEY_USER_Y = "user_y";
    public static final String KEY_USER_X = "user_x";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SORT_SLUG = "sortSlug";
    public static final String KEY_ID = "id";
}

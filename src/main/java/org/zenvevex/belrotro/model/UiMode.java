/*
 * Describes the current screen state as a main mode code, a sub mode string and a set of tag
 * strings. Instances come only from the nested Factory, because the constructor is private. A
 * Factory starts either from explicit modes or from a copy of an existing UiMode, is adjusted
 * through chained setters, and build() creates the instance. Orientation is kept in two static
 * flags shared by all instances: each build() moves the current flag into mWasPortrait and writes
 * the Factory's value into mIsPortrait. The nested classes hold the allowed string constants.
 */
package org.zenvevex.belrotro.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A class to remember and save UiMode as and ValueObject object
 */
public class UiMode {
    /**
     * Main mode codes stored in mMainMode; the mode checks and getMainModeName test against these
     * four values, and hashCode returns the code itself.
     */
    public static final int MAIN_MODE_MAP = 1;
    public static final int MAIN_MODE_DRIVING = 2;
    public static final int MAIN_MODE_NAVIGATION = 3;
    public static final int MAIN_MODE_ROUTING = 4;

    /**
     * Shared by every instance and written only in Factory.build(), so isPortrait and
     * isIsOrientaionChanged give the same answer on any UiMode, old or new.
     */
    public static boolean mIsPortrait = true;
    public static boolean mWasPortrait = true;

    @MainModeDefList
    public int mMainMode;
    @SubModeDefList
    public String mSubMode = MapSubModes.SUB_MODE_MAP;
    @TagDefList
    public Set<String> mTags = new HashSet<>();

    private String getMainModeName() {
        // Unknown codes, including 0 from a Factory started from null, fall to the default and
        // print as MAP in toString.
        switch (mMainMode) {
            case MAIN_MODE_MAP:
                return "MAP";
            case MAIN_MODE_DRIVING:
                return "DRIVING";
            case MAIN_MODE_NAVIGATION:
                return "NAVIGATION";
            case MAIN_MODE_ROUTING:
                return "ROUTING";
            default:
                return "MAP";
        }
    }

    @MainModeDefList
    public int getMainMode() {
        return mMainMode;
    }

    private Set<String> getCloneOfTags() {
        // Copies the set so that a Factory started from this mode can add or remove tags without
        // changing this instance.
        return new HashSet<>(mTags);
    }

    // region "Function"
    public boolean hasTag(@TagDefList String tag) {
        return mTags.contains(tag);
    }

    public boolean hasNoTags() {
        return mTags.size() == 0;
    }

    public boolean isInMapMode() {
        return mMainMode == MAIN_MODE_MAP;
    }

    public boolean isInDrivingMode() {
        return mMainMode == MAIN_MODE_DRIVING;
    }

    public boolean isInRoutingMode() {
        return mMainMode == MAIN_MODE_ROUTING;
    }

    public boolean isInNavigationMode() {
        return mMainMode == MAIN_MODE_NAVIGATION;
    }

    public boolean isInNavigationUnfollowSubMode() {
        // Like the other sub mode checks, this compares the string alone and ignores mMainMode.
        // Since build() does not require the sub mode to belong to the main mode, a true result
        // does not prove the main mode is navigation.
        return mSubMode.equals(NavigationSubModes.SUB_MODE_UNFOLLOW);
    }

    public boolean isInNavigationFollowSubMode() {
        return mSubMode.equals(NavigationSubModes.SUB_MODE_FOLLOW);
    }

    public boolean isInAlterRouteSubMode() {
        return mSubMode.equals(NavigationSubModes.SUB_MODE_ALTER_ROUTE);
    }

    public boolean isInDrivingUnfollowSubMode() {
        return mSubMode.equals(DrivingSubModes.SUB_MODE_UNFOLLOW);
    }

    public boolean isInDrivingFollowSubMode() {
        return mSubMode.equals(DrivingSubModes.SUB_MODE_FOLLOW);
    }

    public boolean isInMapExploreSubMode() {
        return mSubMode.equals(MapSubModes.SUB_MODE_EXPLORE);
    }

    public boolean isInMapSubMode() {
        return mSubMode.equals(MapSubModes.SUB_MODE_MAP);
    }

    public boolean isInMapMenuSubMode() {
        return mSubMode.equals(MapSubModes.SUB_MODE_MENU);
    }

    public boolean isInMapContributionSubMode() {
        return mSubMode.equals(MapSubModes.SUB_MODE_CONTRIBUTION);
    }

    public boolean isInSearchSubMode() {
        // Each main mode has its own search string, so the check picks the one that matches
        // mMainMode; routing and unknown modes are never in search. Example: main mode DRIVING
        // with sub mode nav_search gives false.
        switch (mMainMode) {
            case MAIN_MODE_MAP:
                return mSubMode.equals(MapSubModes.SUB_MODE_SEARCH);
            case MAIN_MODE_NAVIGATION:
                return mSubMode.equals(NavigationSubModes.SUB_MODE_SEARCH);
            case MAIN_MODE_DRIVING:
                return mSubMode.equals(DrivingSubModes.SUB_MODE_SEARCH);
            default:
                return false;
        }
    }


    public boolean isInRoutingSettingSubMode() {
        // Compares against the navigation group's route_setting constant; no routing group
        // constant is involved.
        return mSubMode.equals(NavigationSubModes.SUB_MODE_ROUTE_SETTING);
    }

    public boolean isIsOrientaionChanged() {
        // True only when the latest build() changed orientation. Example: both flags start true,
        // then a Factory built with setIsPortaite(false) sets mWasPortrait true and mIsPortrait
        // false, so this returns true. A later Factory copies false, and its build leaves both
        // flags false, so this returns false.
        return mIsPortrait != mWasPortrait;
    }

    public boolean isPortrait() {
        return mIsPortrait;
    }

    // endregion

    private UiMode(@MainModeDefList int mainMode, @SubModeDefList String subMode) {
        mMainMode = mainMode;
        mSubMode = subMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        UiMode uiMode = (UiMode) o;
        // Equality looks only at the main mode, so two instances with different sub modes or tags
        // compare equal; hashCode returns that same code to stay consistent.
        return mMainMode == uiMode.mMainMode;

    }

    @Override
    public int hashCode() {
        return mMainMode;
    }

    @Override
    public String toString() {
        return "UiMode{" +
                "mMainMode=" + getMainModeName() +
                ", mSubMode='" + mSubMode + '\'' +
                ", mTags=" + mTags +
                '}';
    }

    public static class Factory {
        /**
         * Captured when the Factory is created, not at build(). If another build changes
         * orientation in between, this Factory writes the older value back unless setIsPortaite is
         * called.
         */
        private boolean mIsPortrait = UiMode.mIsPortrait;
        private int mMainMode;
        private String mSubMode;
        private Set<String> mTags;

        public Factory(@MainModeDefList int mainMode, @SubModeDefList String subMode) {
            mMainMode = mainMode;
            mSubMode = subMode;
            mTags = new HashSet<>();
        }

        public Factory(UiMode uiMode) {
            // With null, the fields keep their defaults: main mode 0, and a null sub mode and tag
            // set. addTag and removeTag then throw NullPointerException until removeAllTags
            // assigns a set.
            if (uiMode != null) {
                mMainMode = uiMode.mMainMode;
                mSubMode = uiMode.mSubMode;
                mTags = uiMode.getCloneOfTags();
            }
        }

        public Factory setSubMode(@SubModeDefList String subMode) {
            mSubMode = subMode;
            return this;
        }

        public Factory addTag(@TagDefList String tag) {
            mTags.add(tag);
            return this;
        }

        public Factory removeTag(@TagDefList String tag) {
            mTags.remove(tag);
            return this;
        }

        public Factory removeAllTags() {
            // Assigns a fresh set instead of clearing the old one, so a UiMode already built from
            // this Factory keeps the tags it was given.
            mTags = new HashSet<>();
            return this;
        }

        public Factory setIsPortaite(Boolean isPortrait) {
            // A null argument throws NullPointerException when it is unboxed into the boolean
            // field.
            mIsPortrait = isPortrait;
            return this;
        }

        public UiMode build() {
            UiMode result = new UiMode(mMainMode, mSubMode);
            result.mSubMode = mSubMode;
            // The built instance shares the Factory's set, so addTag or removeTag on this Factory
            // after build() also changes the returned UiMode's tags.
            result.mTags = mTags;
            // Order matters: the current flag must be saved into mWasPortrait before it is
            // overwritten, or the orientation change would be lost.
            UiMode.mWasPortrait = UiMode.mIsPortrait;
            UiMode.mIsPortrait = mIsPortrait;

            // The sub mode is checked against the main mode's supported list; the result is not enforced
            switch (mMainMode) {
                case MAIN_MODE_MAP:
                    MapSubModes.ALL_SUPPORTED_MODES.contains(mSubMode);
                    break;
                case MAIN_MODE_DRIVING:
                    DrivingSubModes.ALL_SUPPORTED_MODES.contains(mSubMode);
                    break;
                case MAIN_MODE_NAVIGATION:
                    NavigationSubModes.ALL_SUPPORTED_MODES.contains(mSubMode);
                    break;
                case MAIN_MODE_ROUTING:
                    RoutingSubModes.ALL_SUPPORTED_MODES.contains(mSubMode);
                    break;

            }

            return result;
        }
    }

    /**
     * Marker annotations with no members. Nothing in this class reads them, so they mark which
     * constants belong in a parameter or field without checking them.
     */
    public @interface MainModeDefList {
    }

    public @interface SubModeDefList {
    }

    public @interface TagDefList {
    }

    /**
     * Values kept in mTags and tested with hasTag; addTag accepts any string, and these are the
     * named ones.
     */
    public static class Tags {
        public static final String ALERT = "alert";
        public static final String NEAR_DESTINATION = "near_destination";
        public static final String INFOBOX = "infobox";
        public static final String BATTERY_SAVER = "battery_saver";
        public static final String NAVIGATION_CONTROL_EXPAND = "nav_control_expand";
        public static final String UNFOLLOW_USER_IN_MAP_MODE = "unfollow_user_in_map_mode";
        public static final String FOCUS_ON_POINT = "focus_on_point";
        public static final String PIP = "pip";
        public static final String RADAR = "radar";
        public static final String ROAD_DETAILS_EXPAND = "roaddetails_expand";
        public static final String SEARCH_LOADING = "search_loading";
        public static final String SEARCH_RESULT_ON_MAP = "search_result_on_map";
        public static final String SHOWPOINT_CURSORMODE = "showpoint_cursormode";
        public static final String SHOW_DRIVING_ACTION = "show_driving_action";
    }

    public static class MapSubModes {
        public static final String SUB_MODE_MAP = "map";
        public static final String SUB_MODE_EXPLORE = "explore";
        public static final String SUB_MODE_CONTRIBUTION = "contribution";
        public static final String SUB_MODE_MENU = "menu";
        public static final String SUB_MODE_SEARCH = "map_search";
        /**
         * Lists the valid sub modes for each main mode; build() looks the sub mode up in the list
         * that matches the main mode.
         */
        public static final List<String> ALL_SUPPORTED_MODES = new ArrayList<>(Arrays.asList(
                SUB_MODE_MAP,
                SUB_MODE_EXPLORE,
                SUB_MODE_CONTRIBUTION,
                SUB_MODE_MENU,
                SUB_MODE_SEARCH
        ));
    }

    public static class DrivingSubModes {
        public static final String SUB_MODE_FOLLOW = "driving_follow";
        public static final String SUB_MODE_UNFOLLOW = "driving_unfollow";
        public static final String SUB_MODE_SEARCH = "driving_search";
        public static final List<String> ALL_SUPPORTED_MODES = new ArrayList<>(Arrays.asList(
                SUB_MODE_FOLLOW,
                SUB_MODE_UNFOLLOW,
                SUB_MODE_SEARCH
        ));
    }

    public static class NavigationSubModes {
        public static final String SUB_MODE_FOLLOW = "nav_follow";
        public static final String SUB_MODE_UNFOLLOW = "nav_unfollow";
        public static final String SUB_MODE_ALTER_ROUTE = "alter";
        public static final String SUB_MODE_ROUTE_SETTING = "route_setting";
        public static final String SUB_MODE_SEARCH = "nav_search";

        public static final List<String> ALL_SUPPORTED_MODES = new ArrayList<>(Arrays.asList(
                SUB_MODE_FOLLOW,
                SUB_MODE_UNFOLLOW,
                SUB_MODE_ALTER_ROUTE,
                SUB_MODE_ROUTE_SETTING,
                SUB_MODE_SEARCH
        ));
    }

    public static class RoutingSubModes {
        public static final String SUB_MODE_DEFAULT = "routing";

        public static final List<String> ALL_SUPPORTED_MODES = new ArrayList<>(Arrays.asList(
                SUB_MODE_DEFAULT
        ));
    }
}

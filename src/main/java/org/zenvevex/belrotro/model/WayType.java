/*
 * Maps a way-class name to a default speed when constructed, and decides whether a balloon is
 * shown for a routing type. The name is fixed after construction. The speed can be overridden
 * through setWaySpeed.
 */
package org.zenvevex.belrotro.model;

import org.zenvevex.belrotro.routing.RoutingType;

import org.zenvevex.belrotro.utils.StringUtils;

public class WayType {
    /**
     * These string values are the case labels in initSpeed and the names matched in showBalloon,
     * so changing one changes both lookups.
     */
    public static final String SERVICE = "service";

    public static final String MOTORWAY = "motorway";
    public static final String MOTORWAY_LINK = "motorway_link";

    public static final String TRUNK = "trunk";
    public static final String TRUNK_LINK = "trunk_link";

    public static final String PRIMARY = "primary";
    public static final String PRIMARY_LINK = "primary_link";

    public static final String SECONDARY = "secondary";
    public static final String SECONDARY_LINK = "secondary_link";

    public static final String TERTIARY = "tertiary";
    public static final String TERTIARY_LINK = "tertiary_link";

    public static final String RESIDENTIAL = "residential";
    public static final String LIVING_STREET = "living_street";

    public static final String UNCLASSIFIED = "unclassified";


    /**
     * Default speeds, one per way class. Unknown classes share the UNCLASSIFIED value of 50.
     */
    private static final int MOTORWAY_DEFAULT_SPEED = 120;
    private static final int MOTORWAY_LINK_DEFAULT_SPEED = 60;
    private static final int TRUNK_DEFAULT_SPEED = 80;
    private static final int TRUNK_LINK_DEFAULT_SPEED = 50;
    private static final int PRIMARY_DEFAULT_SPEED = 60;
    private static final int PRIMARY_LINK_DEFAULT_SPEED = 50;
    private static final int SECONDARY_DEFAULT_SPEED = 50;
    private static final int SECONDARY_LINK_DEFAULT_SPEED = 35;
    private static final int TERTIARY_DEFAULT_SPEED = 35;
    private static final int TERTIARY_LINK_DEFAULT_SPEED = 35;
    private static final int RESIDENTIAL_DEFAULT_SPEED = 30;
    private static final int SERVICE_DEFAULT_SPEED = 30;
    private static final int UNCLASSIFIED_DEFAULT_SPEED = 50;
    private static final int LIVING_STREET_DEFAULT_SPEED = 30;
    private String wayName;
    private int waySpeed;

    public WayType(String name) {
        // For a blank name, wayName becomes UNCLASSIFIED and waySpeed gets the same 50 an
        // unknown non-blank name gets.
        if (!StringUtils.hasText(name)) {
            wayName = UNCLASSIFIED;
            waySpeed = UNCLASSIFIED_DEFAULT_SPEED;
            return;
        } else {

            // A non-blank unknown name is kept as given, so getWayName can return a name that is
            // not one of the constants.
            this.wayName = name;
            this.waySpeed = initSpeed(wayName);
        }

    }

    private int initSpeed(String wayName) {
        // Matching is exact and case-sensitive. For example, "trunk_link" gives 50, while "Trunk"
        // or "footway" falls to the default of 50.
        switch (wayName) {
            case MOTORWAY:
                return MOTORWAY_DEFAULT_SPEED;
            case MOTORWAY_LINK:
                return MOTORWAY_LINK_DEFAULT_SPEED;

            case TRUNK:
                return TRUNK_DEFAULT_SPEED;
            case TRUNK_LINK:
                return TRUNK_LINK_DEFAULT_SPEED;

            case PRIMARY:
                return PRIMARY_DEFAULT_SPEED;
            case PRIMARY_LINK:
                return PRIMARY_LINK_DEFAULT_SPEED;

            case SECONDARY:
                return SECONDARY_DEFAULT_SPEED;
            case SECONDARY_LINK:
                return SECONDARY_LINK_DEFAULT_SPEED;

            case TERTIARY:
                return TERTIARY_DEFAULT_SPEED;
            case TERTIARY_LINK:
                return TERTIARY_LINK_DEFAULT_SPEED;

            case RESIDENTIAL:
                return RESIDENTIAL_DEFAULT_SPEED;
            case LIVING_STREET:
                return LIVING_STREET_DEFAULT_SPEED;

            case SERVICE:
                return SERVICE_DEFAULT_SPEED;

            // Returns the same value as the default branch.
            case UNCLASSIFIED:
                return UNCLASSIFIED_DEFAULT_SPEED;
            default:
                return UNCLASSIFIED_DEFAULT_SPEED;
        }
    }

    public String getWayName() {
        return wayName;
    }

    public int getWaySpeed() {
        return waySpeed;
    }

    /**
     * The new speed is stored without a range check and replaces the default for the life of this
     * object.
     */
    public void setWaySpeed(int waySpeed) {
        this.waySpeed = waySpeed;
    }

    /**
     * Pedestrian routing shows a balloon on every way. Other types show one only on the five main
     * classes, not on their link variants or minor roads. Example: "primary_link" with a
     * non-pedestrian type returns false. pointType must not be null, because equals is called on
     * it.
     */
    public boolean showBalloon(RoutingType pointType) {
        if (pointType.equals(RoutingType.PEDESTRIAN)) {
            return true;
        } else {
            return wayName.equals(MOTORWAY) || wayName.equals(TRUNK) || wayName.equals(PRIMARY) || wayName.equals(SECONDARY)
                    || wayName.equals(TERTIARY);
        }
    }
}

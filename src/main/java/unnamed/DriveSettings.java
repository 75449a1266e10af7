package unnamed;

/**
 * The route options the user picks for driving: the dynamic route, and avoiding the traffic zone,
 * the odd-even zone and toll roads, or taking the straight route.
 */
public interface DriveSettings {
    /**
     * Null while the user has never chosen.
     */
    Boolean getDynamicRoute();

    void setDynamicRoute(boolean value);

    boolean isTrafficLimitZone();

    void setTrafficLimitZone(boolean value);

    boolean isOodEvenLimitZone();

    void setOodEvenLimitZone(boolean value);

    boolean isTollLimitZone();

    void setTollLimitZone(boolean value);

    boolean isStraightRoute();

    void setStraightRoute(boolean value);
}

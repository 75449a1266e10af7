/*
 * Cluster ids kept for alerts the app raises itself, all zero or negative, grouped into two lists.
 * The start-navigation ids are a subset of the route-based ids, and LOCAL_ALERT_SPOOF_DETECTED is
 * in neither list.
 */
package org.zenvevex.belrotro.alert.model;

import java.util.ArrayList;
import java.util.List;

public class LocalAlertClusterIds {

    public static final long LOCAL_ALERT_START_NAVIGATION_NO_SETTING_ROUTE = -1;
    public static final long LOCAL_ALERT_START_NAVIGATION_TRAFFIC_OR_AIR_POLLUTION_ZONE = 0;
    public static final long LOCAL_ALERT_ONLINE_ROUTE_FOUND = -2;
    public static final long LOCAL_ALERT_AUTO_RE_NAVIGATE = -3;
    public static final long LOCAL_ALERT_TAKE_OVER_MESSAGE = -4;
    public static final long LOCAL_ALERT_SPOOF_DETECTED = -5;

    /**
     * A mutable ArrayList behind a final reference, filled in the static block. Lookups with
     * contains need a Long, because an int argument is boxed to Integer and never equals a stored
     * Long.
     */
    public static final List<Long> START_NAVIGATION_ALERTS_CLUSTER_IDS;

    static {
        START_NAVIGATION_ALERTS_CLUSTER_IDS = new ArrayList<>();
        START_NAVIGATION_ALERTS_CLUSTER_IDS.add(LOCAL_ALERT_START_NAVIGATION_TRAFFIC_OR_AIR_POLLUTION_ZONE);
        START_NAVIGATION_ALERTS_CLUSTER_IDS.add(LOCAL_ALERT_START_NAVIGATION_NO_SETTING_ROUTE);
    }

    /**
     * Adds the online-route-found, auto re-navigate and take-over ids to the two start-navigation
     * ids, for five ids in total.
     */
    public static final List<Long> ROUTE_BASED_ALERTS_CLUSTER_IDS;

    static {
        ROUTE_BASED_ALERTS_CLUSTER_IDS = new ArrayList<>();
        ROUTE_BASED_ALERTS_CLUSTER_IDS.add(LOCAL_ALERT_START_NAVIGATION_TRAFFIC_OR_AIR_POLLUTION_ZONE);
        ROUTE_BASED_ALERTS_CLUSTER_IDS.add(LOCAL_ALERT_START_NAVIGATION_NO_SETTING_ROUTE);
        ROUTE_BASED_ALERTS_CLUSTER_IDS.add(LOCAL_ALERT_ONLINE_ROUTE_FOUND);
        ROUTE_BASED_ALERTS_CLUSTER_IDS.add(LOCAL_ALERT_AUTO_RE_NAVIGATE);
        ROUTE_BASED_ALERTS_CLUSTER_IDS.add(LOCAL_ALERT_TAKE_OVER_MESSAGE);
    }
}

/*
 * One route within a NavigationLog: session id, origin, middle destination and destination,
 * reroute cause, settings, connection and device load figures, its LocationLog samples, and alerts
 * grouped as lists of AlertLog.
 */
package org.zenvevex.belrotro.model.navigationlog;

import java.util.List;

import unnamed.Coordinate4326;

public class RouteLog {
    private String routingSessionId;
    private Coordinate4326 origin;
    private Coordinate4326 middleDestination;
    private Coordinate4326 destination;
    private int reRouteCause;
    private List<String> routeSettings;
    private int connectivityType;
    private boolean vpnConnection;
    private int cpuTemperature;
    private int freeMemory;
    private int cpuPercentage;
    private List<LocationLog> locations;
    private List<List<AlertLog>> routeAlerts;
    private Long time;
}

/*
 * String tags for a hub's type; BusStationModel passes BUS_STATION as its Data type.
 */
package org.zenvevex.belrotro.locationInfo.model;

public class HubType {
    public static final String BUS_STATION = "bus";
    public static final String POI = "poi";
    public static final String CONTENT_ONLY = "contentOnly";
    public static final String LOCATION = "location";
}

package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.belrotro.routing.model.DirectionInfo;

/**
 * A route request sent as a JSON body, under the keys of the form-encoded request that
 * RouteRequestMapper.toQueryParams builds, with the driver and alter-route-on-map flags added.
 */
public final class RouteRequestBody {

    @SerializedName("origin")
    public final SnapResult origin;

    @SerializedName("middleDestinations")
    public final List<LatLng> middleDestinations;

    @SerializedName("destination")
    public final LatLng destination;

    @SerializedName("appState")
    public final String appState;

    @SerializedName("WITH_TRAFFIC_AREA_RESTRICTION")
    public final boolean avoidTraffic;

    @SerializedName("ODD_AND_EVEN")
    public final boolean avoidOddEven;

    @SerializedName("STRAIGHT_ROUTE")
    public final boolean straightRoute;

    @SerializedName("AVOID_TOLL")
    public final boolean avoidToll;

    @SerializedName("USER_TYPE")
    public final Boolean userType;

    @SerializedName("reRouteSequence")
    public final Integer reRouteSequence;

    @SerializedName("routeIndex")
    public final Integer routeIndex;

    @SerializedName("routeGuide")
    public final String routeGuide;

    @SerializedName("datasetName")
    public final String datasetName;

    @SerializedName("alter")
    public final Integer alterCount;

    @SerializedName("currentETA")
    public final Long currentEta;

    @SerializedName("currentDistance")
    public final Double currentDistance;

    @SerializedName("sessionData")
    public final String sessionData;

    @SerializedName("directionInfo")
    public final DirectionInfo directionInfo;

    @SerializedName("poiHashId")
    public final String destinationPoiId;

    @SerializedName("isDriver")
    public final boolean isDriver;

    @SerializedName("alterRouteOnMapEnable")
    public final boolean alterRouteOnMapEnable;

    public RouteRequestBody(SnapResult origin, List<LatLng> middleDestinations, LatLng destination,
            String appState, boolean avoidTraffic, boolean avoidOddEven, boolean straightRoute,
            boolean avoidToll, Boolean userType, Integer reRouteSequence, Integer routeIndex,
            String routeGuide, String datasetName, Integer alterCount, Long currentEta,
            Double currentDistance, String sessionData, DirectionInfo directionInfo,
            String destinationPoiId, boolean isDriver, boolean alterRouteOnMapEnable) {
        this.origin = origin;
        this.middleDestinations = middleDestinations;
        this.destination = destination;
        this.appState = appState;
        this.avoidTraffic = avoidTraffic;
        this.avoidOddEven = avoidOddEven;
        this.straightRoute = straightRoute;
        this.avoidToll = avoidToll;
        this.userType = userType;
        this.reRouteSequence = reRouteSequence;
        this.routeIndex = routeIndex;
        this.routeGuide = routeGuide;
        this.datasetName = datasetName;
        this.alterCount = alterCount;
        this.currentEta = currentEta;
        this.currentDistance = currentDistance;
        this.sessionData = sessionData;
        this.directionInfo = directionInfo;
        this.destinationPoiId = destinationPoiId;
        this.isDriver = isDriver;
        this.alterRouteOnMapEnable = alterRouteOnMapEnable;
    }
}

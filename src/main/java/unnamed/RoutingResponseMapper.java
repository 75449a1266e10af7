/*
 * Turns a route response into a tree of Gson-annotated value classes and can store that tree as
 * JSON. mapRoutingResponse is the entry point. It calls mapRoute for each route, mapRoute calls
 * mapLeg for each leg, and mapLeg calls mapStep for each step; mapStep in turn maps speed limits
 * and lanes. mapRoute also maps an optional closed-road block through mapCloseRoad and
 * mapClosedRoadItem. saveRoutesInfo runs the whole chain and writes the JSON text to the key-value
 * storage under routesInfo. Besides its storage and Gson instance the mapper holds no state, and
 * every mapped list keeps the order of its source.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RoutingResponseMapper {

    /**
     * Receives the JSON written by saveRoutesInfo; the mapping methods never touch it.
     */
    public final KeyValueStorage storage;
    /**
     * Used only by saveRoutesInfo to serialize; the JSON keys come from the SerializedName
     * annotations on the entity classes, not from the Java field names.
     */
    public final Gson gson;

    public RoutingResponseMapper(KeyValueStorage storage, Gson gson) {
        this.storage = storage;
        this.gson = gson;
    }

    /**
     * Mapping runs before serializing, so an exception during mapping (for example from a null
     * session or null route details) is thrown before put is reached and this call writes nothing.
     */
    public final void saveRoutesInfo(RouteResponse routesResponse) {
        storage.put("routesInfo", gson.toJson(mapRoutingResponse(routesResponse)));
    }

    /**
     * Copies the middle-destination flag and maps each closed-road item in source order; an empty
     * item list gives an entity with an empty list, not null.
     */
    public final CloseRoadEntity mapCloseRoad(CloseRoadInfo closeRoadInfo) {
        boolean middleDestinationClose = closeRoadInfo.isMiddleDestinationClose();
        Iterable<ClosedRoadItemInfo> closedRoadItemInfos = (Iterable) closeRoadInfo.getClosedRoadItems();
        // The size hint only presets the ArrayList capacity; the list still grows as items are
        // added, so the hint does not limit how many items are mapped.
        ArrayList<ClosedRoadItemEntity> closedRoadItems = new ArrayList<>(CollectionSizing.sizeOrDefault(closedRoadItemInfos, 10));
        for (ClosedRoadItemInfo closedRoadItemInfo : closedRoadItemInfos) {
            closedRoadItems.add(mapClosedRoadItem(closedRoadItemInfo));
        }
        return new CloseRoadEntity(middleDestinationClose, closedRoadItems);
    }

    /**
     * Copies field by field. The constructor takes the last location before the first, and the
     * last index before the first, and the arguments follow that order. Each pair shares a type,
     * so swapping them would still compile and would silently exchange the values.
     */
    public final ClosedRoadItemEntity mapClosedRoadItem(ClosedRoadItemInfo closedRoadItemInfo) {
        return new ClosedRoadItemEntity(
                closedRoadItemInfo.getShortName(),
                closedRoadItemInfo.getLongName(),
                closedRoadItemInfo.getLastClosedRoadLocation(),
                closedRoadItemInfo.getFirstClosedRoadLocation(),
                closedRoadItemInfo.getReason(),
                closedRoadItemInfo.getLastClosedRoadIndex(),
                closedRoadItemInfo.getFirstClosedRoadIndex()
        );
    }

    /**
     * Reduces the lane direction to its icon string; getDirection is dereferenced without a check,
     * so a lane must have a direction.
     */
    public final LaneEntity mapLane(Lane lane) {
        return new LaneEntity(
                lane.getDirection().getIcon(),
                lane.isActive()
        );
    }

    /**
     * Copies the leg's scalar fields and maps its steps one by one through mapStep; a leg with no
     * steps yields an empty step list.
     */
    public final LegEntity mapLeg(RouteLeg routesLeg) {
        String destinationDescription = routesLeg.getDestinationDescription();
        int duration = routesLeg.getDuration();
        String summary = routesLeg.getSummary();
        Iterable<RouteStep> steps = (Iterable) routesLeg.getStepEntities();
        ArrayList<StepEntity> stepEntities = new ArrayList<>(CollectionSizing.sizeOrDefault(steps, 10));
        for (RouteStep step : steps) {
            stepEntities.add(mapStep(step));
        }
        int distance = routesLeg.getDistance();
        return new LegEntity(destinationDescription, duration, summary, stepEntities, distance);
    }

    /**
     * Copies the route's flags and texts, maps every leg through mapLeg in order, and maps the
     * closed-road block only when the route has one.
     */
    public final RouteEntity mapRoute(Route route) {
        boolean isOptimal = route.isOptimal();
        String balloonText = route.getBalloonText();
        String distanceDescription = route.getDistanceDescription();
        boolean wayInTraffic = route.isWayInTraffic();
        boolean wayInAirPollution = route.isWayInAirPollution();
        Iterable<RouteLeg> legs = (Iterable) route.getLegEntities();
        ArrayList<LegEntity> legEntities = new ArrayList<>(CollectionSizing.sizeOrDefault(legs, 10));
        for (RouteLeg leg : legs) {
            legEntities.add(mapLeg(leg));
        }
        double duration = route.getDuration();
        boolean hasToll = route.hasToll();
        int tollCost = route.getTollCost();
        CloseRoadInfo closeRoad = route.getCloseRoad();
        // A route without closed-road data gets a null closeRoadEntity. RouteEntity's equals and
        // hashCode both accept that null, and Gson by default leaves null fields out of the JSON.
        CloseRoadEntity closeRoadEntity = closeRoad != null ? mapCloseRoad(closeRoad) : null;
        return new RouteEntity(isOptimal, balloonText, distanceDescription, wayInTraffic, wayInAirPollution,
                legEntities, duration, hasToll, tollCost, closeRoadEntity);
    }

    public final SpeedLimitEntity mapSpeedLimit(SpeedLimitInfo speedLimitInfo) {
        return new SpeedLimitEntity(
                speedLimitInfo.getIndex(),
                speedLimitInfo.getSpeedLimitKmH()
        );
    }

    /**
     * Flattens one step: the way type becomes its name, the maneuver its type number and the
     * modifier its value. getWayTypeInfo, getManeuver and getModifierType are therefore
     * dereferenced and must not be null. Nullable Integer values such as maxSpeed, exitNumber and
     * turnIndex pass through unchanged.
     */
    public final StepEntity mapStep(RouteStep routesStep) {
        int laneThreshold = routesStep.getLaneThreshold();
        String bearing = routesStep.getBearing();
        int distance = routesStep.getDistance();
        int duration = routesStep.getDuration();
        String distanceDescription = routesStep.getDistanceDescription();
        String wayType = routesStep.getWayTypeInfo().getName();
        Integer maxSpeed = routesStep.getMaxSpeed();
        String roadName = routesStep.getRoadName();
        String namePrefix = routesStep.getNamePrefix();
        String nameSuffix = routesStep.getNameSuffix();
        String namePronunciation = routesStep.getNamePronunciation();
        int maneuverType = routesStep.getManeuver().getType();
        String geometryLine = routesStep.getGeometryLine();
        int modifier = routesStep.getModifierType().getValue();
        String roundaboutName = routesStep.getRoundaboutName();
        Integer exitNumber = routesStep.getExitNumber();
        Integer turnIndex = routesStep.getTurnIndex();
        // Speed limits and lanes are mapped independently, and each output list has exactly one
        // entry per input entry, in the same order.
        Iterable<SpeedLimitInfo> speedLimits = (Iterable) routesStep.getSpeedLimits();
        ArrayList<SpeedLimitEntity> speedLimitEntities = new ArrayList<>(CollectionSizing.sizeOrDefault(speedLimits, 10));
        for (SpeedLimitInfo speedLimit : speedLimits) {
            speedLimitEntities.add(mapSpeedLimit(speedLimit));
        }
        Iterable<Lane> lanes = (Iterable) routesStep.getLanes();
        ArrayList<LaneEntity> laneEntities = new ArrayList<>(CollectionSizing.sizeOrDefault(lanes, 10));
        for (Lane lane : lanes) {
            laneEntities.add(mapLane(lane));
        }
        boolean isIgnoreTts = routesStep.isIgnoreTts();
        return new StepEntity(laneThreshold, bearing, distance, duration, distanceDescription, wayType, maxSpeed,
                roadName, namePrefix, nameSuffix, namePronunciation, maneuverType, geometryLine, modifier,
                roundaboutName, exitNumber, turnIndex, speedLimitEntities, laneEntities, isIgnoreTts);
    }

    /**
     * Reads session data, id and network version from the session, maps every route through
     * mapRoute, and copies the origin and destination flags from the route details. Only route
     * settings whose type is recognised are kept. getSession and getRouteDetails are both
     * dereferenced without a check, so a response missing either throws NullPointerException.
     */
    public final RoutingResponse mapRoutingResponse(RouteResponse routeResponse) {
        String sessionData = routeResponse.getSession().getSessionData();
        String sessionId = routeResponse.getSession().getSessionId();
        Iterable<Route> routes = (Iterable) routeResponse.getRoutes();
        ArrayList<RouteEntity> routeEntities = new ArrayList<>(CollectionSizing.sizeOrDefault(routes, 10));
        for (Route route : routes) {
            routeEntities.add(mapRoute(route));
        }
        boolean originInTraffic = routeResponse.getRouteDetails().isOriginInTraffic();
        boolean originInODD = routeResponse.getRouteDetails().isOriginInODD();
        // networkVersion is taken from the session, not from the route details, even though it is
        // stored in RouteDetailsEntity.
        String networkVersion = routeResponse.getSession().getNetworkVersion();
        boolean destinationInTraffic = routeResponse.getRouteDetails().isDestinationInTraffic();
        boolean destinationInODD = routeResponse.getRouteDetails().isDestinationInODD();
        Iterable<RouteSetting> routeSettings = (Iterable) routeResponse.getRouteDetails().getRouteSettings();
        // No size hint here, because the result can be shorter than the input once unrecognised
        // settings are dropped.
        ArrayList<RouteSettingEntity> routeSettingEntities = new ArrayList<>();
        // Settings whose type is not recognised are left out.
        for (RouteSetting routeSetting : routeSettings) {
            // fromValue returning null marks an unrecognised type. Example: settings with types A,
            // B and C where only A and C are recognised give the two-entry list [A, C], still in
            // input order.
            RouteSettingType type = RouteSettingType.Companion.fromValue(routeSetting.getType());
            RouteSettingEntity settingEntity;
            if (type != null) {
                settingEntity = new RouteSettingEntity(
                        type,
                        routeSetting.getTimeText(),
                        routeSetting.isEnable(),
                        routeSetting.getTitle()
                );
            } else {
                settingEntity = null;
            }
            // This null check is what drops a setting: with an unknown type, settingEntity stays
            // null from the else branch.
            if (settingEntity != null) {
                routeSettingEntities.add(settingEntity);
            }
        }
        RouteDetailsEntity details = new RouteDetailsEntity(routeEntities, originInTraffic, originInODD,
                networkVersion, destinationInTraffic, destinationInODD, routeSettingEntities);
        // The top-level object nests all route details under the JSON key data, next to the two
        // session strings.
        return new RoutingResponse(sessionData, sessionId, details);
    }

    /**
     * Closed-road block of a route: whether a middle destination is closed, plus the list of
     * closed items.
     */
    public static final class CloseRoadEntity {
        @SerializedName("middleDestinationClose")
        private final boolean middleDestinationClose;

        @SerializedName("closedRoadItems")
        private final List<ClosedRoadItemEntity> closedRoadItems;

        public CloseRoadEntity(boolean middleDestinationClose, List<ClosedRoadItemEntity> closedRoadItems) {
            this.middleDestinationClose = middleDestinationClose;
            this.closedRoadItems = closedRoadItems;
        }

        /**
         * The flag is compared first and the list with null-safe equality; List equality needs the
         * same items in the same order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CloseRoadEntity)) return false;

            CloseRoadEntity that = (CloseRoadEntity) other;

            if (this.middleDestinationClose != that.middleDestinationClose) return false;
            return Intrinsics.areEqual(this.closedRoadItems, that.closedRoadItems);
        }

        /**
         * Boolean.hashCode is 1231 for true and 1237 for false. Example: true with an empty item
         * list gives 1231 * 31 + 1 = 38162, since an empty List hashes to 1. Unlike equals, this
         * needs a non-null list.
         */
        @Override
        public int hashCode() {
            return Boolean.hashCode(middleDestinationClose) * 31 + closedRoadItems.hashCode();
        }

        /**
         * Like every toString in this file, the printed name starts with Log rather than the class
         * name.
         */
        @Override
        public String toString() {
            return "LogCloseRoadEntity(" +
                    "middleDestinationClose=" + middleDestinationClose + ", " +
                    "closedRoadItems=" + closedRoadItems + ")";
        }
    }

    /**
     * One closed stretch of road: short and long names, a reason, and the first and last location
     * and index of the closure.
     */
    public static final class ClosedRoadItemEntity {
        @SerializedName("shortName")
        private final String shortName;

        @SerializedName("longName")
        private final String longName;

        @SerializedName("lastClosedRoadLocation")
        private final Coordinate lastClosedRoadLocation;

        @SerializedName("firstClosedRoadLocation")
        private final Coordinate firstClosedRoadLocation;

        @SerializedName("reason")
        private final String reason;

        @SerializedName("lastClosedRoadIndex")
        private final int lastClosedRoadIndex;

        @SerializedName("firstClosedRoadIndex")
        private final int firstClosedRoadIndex;

        public ClosedRoadItemEntity(String shortName, String longName, Coordinate lastClosedRoadLocation, Coordinate firstClosedRoadLocation, String reason, int lastClosedRoadIndex, int firstClosedRoadIndex) {
            this.shortName = shortName;
            this.longName = longName;
            this.lastClosedRoadLocation = lastClosedRoadLocation;
            this.firstClosedRoadLocation = firstClosedRoadLocation;
            this.reason = reason;
            this.lastClosedRoadIndex = lastClosedRoadIndex;
            this.firstClosedRoadIndex = firstClosedRoadIndex;
        }

        /**
         * Object fields use null-safe equality and ints use plain comparison; all seven fields
         * must match.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ClosedRoadItemEntity)) return false;

            ClosedRoadItemEntity that = (ClosedRoadItemEntity) other;

            if (!Intrinsics.areEqual(this.shortName, that.shortName)) return false;
            if (!Intrinsics.areEqual(this.longName, that.longName)) return false;
            if (!Intrinsics.areEqual(this.lastClosedRoadLocation, that.lastClosedRoadLocation)) return false;
            if (!Intrinsics.areEqual(this.firstClosedRoadLocation, that.firstClosedRoadLocation)) return false;
            if (!Intrinsics.areEqual(this.reason, that.reason)) return false;
            if (this.lastClosedRoadIndex != that.lastClosedRoadIndex) return false;
            return this.firstClosedRoadIndex == that.firstClosedRoadIndex;
        }

        /**
         * Folds the seven fields with the multiply-by-31 scheme. Every object field is
         * dereferenced, so none may be null when hashing, even though equals accepts nulls.
         */
        @Override
        public int hashCode() {
            int result = shortName.hashCode();
            result = result * 31 + longName.hashCode();
            result = result * 31 + lastClosedRoadLocation.hashCode();
            result = result * 31 + firstClosedRoadLocation.hashCode();
            result = result * 31 + reason.hashCode();
            result = result * 31 + lastClosedRoadIndex;
            result = result * 31 + firstClosedRoadIndex;
            return result;
        }

        @Override
        public String toString() {
            return "LogClosedRoadItemEntity(" +
                    "shortName=" + shortName + ", " +
                    "longName=" + longName + ", " +
                    "lastClosedRoadLocation=" + lastClosedRoadLocation + ", " +
                    "firstClosedRoadLocation=" + firstClosedRoadLocation + ", " +
                    "reason=" + reason + ", " +
                    "lastClosedRoadIndex=" + lastClosedRoadIndex + ", " +
                    "firstClosedRoadIndex=" + firstClosedRoadIndex + ")";
        }
    }

    /**
     * A lane reduced to its direction icon and whether it is active; it is the only entity in this
     * file that implements Serializable.
     */
    public static final class LaneEntity implements Serializable {
        @SerializedName("directionIcon")
        private final String directionIcon;
        @SerializedName("isActive")
        private final boolean isActive;

        public LaneEntity(String directionIcon, boolean isActive) {
            this.directionIcon = directionIcon;
            this.isActive = isActive;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LaneEntity)) return false;

            LaneEntity that = (LaneEntity) other;

            if (!Intrinsics.areEqual(this.directionIcon, that.directionIcon)) return false;
            return this.isActive == that.isActive;
        }

        /**
         * Example: an icon whose hash is h, with isActive false, gives h * 31 + 1237;
         * directionIcon must be non-null here.
         */
        @Override
        public int hashCode() {
            return directionIcon.hashCode() * 31 + Boolean.hashCode(isActive);
        }

        @Override
        public String toString() {
            return "LogLaneEntity(" +
                    "directionIcon=" + directionIcon + ", " +
                    "isActive=" + isActive + ")";
        }
    }

    /**
     * A leg with int duration and distance and its mapped steps in order.
     */
    public static final class LegEntity {
        @SerializedName("destinationDescription")
        private final String destinationDescription;
        @SerializedName("duration")
        private final int duration;
        @SerializedName("summary")
        private final String summary;
        @SerializedName("stepEntities")
        private final List<StepEntity> stepEntities;
        @SerializedName("distance")
        private final int distance;

        public LegEntity(String destinationDescription, int duration, String summary, List<StepEntity> stepEntities, int distance) {
            this.destinationDescription = destinationDescription;
            this.duration = duration;
            this.summary = summary;
            this.stepEntities = stepEntities;
            this.distance = distance;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LegEntity)) return false;

            LegEntity that = (LegEntity) other;

            if (!Intrinsics.areEqual(this.destinationDescription, that.destinationDescription)) return false;
            if (this.duration != that.duration) return false;
            if (!Intrinsics.areEqual(this.summary, that.summary)) return false;
            if (!Intrinsics.areEqual(this.stepEntities, that.stepEntities)) return false;
            return this.distance == that.distance;
        }

        /**
         * The int fields are added directly; destinationDescription, summary and stepEntities must
         * be non-null for hashing.
         */
        @Override
        public int hashCode() {
            int result = destinationDescription.hashCode();
            result = result * 31 + duration;
            result = result * 31 + summary.hashCode();
            result = result * 31 + stepEntities.hashCode();
            result = result * 31 + distance;
            return result;
        }

        @Override
        public String toString() {
            return "LogLegEntity(" +
                    "destinationDescription=" + destinationDescription + ", " +
                    "duration=" + duration + ", " +
                    "summary=" + summary + ", " +
                    "stepEntities=" + stepEntities + ", " +
                    "distance=" + distance + ")";
        }
    }

    /**
     * Everything stored under the top-level data key: mapped routes, origin and destination flags,
     * network version and the recognised route settings.
     */
    public static final class RouteDetailsEntity {
        @SerializedName("routeEntities")
        private final List<RouteEntity> routeEntities;

        @SerializedName("originInTraffic")
        private final boolean originInTraffic;

        @SerializedName("originInODD")
        private final boolean originInODD;

        @SerializedName("networkVersion")
        private final String networkVersion;

        @SerializedName("destinationInTraffic")
        private final boolean destinationInTraffic;

        @SerializedName("destinationInODD")
        private final boolean destinationInODD;

        @SerializedName("routeSettingEntities")
        private final List<RouteSettingEntity> routeSettingEntities;

        public RouteDetailsEntity(List<RouteEntity> routeEntities, boolean originInTraffic, boolean originInODD, String networkVersion, boolean destinationInTraffic, boolean destinationInODD, List<RouteSettingEntity> routeSettingEntities) {
            this.routeEntities = routeEntities;
            this.originInTraffic = originInTraffic;
            this.originInODD = originInODD;
            this.networkVersion = networkVersion;
            this.destinationInTraffic = destinationInTraffic;
            this.destinationInODD = destinationInODD;
            this.routeSettingEntities = routeSettingEntities;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RouteDetailsEntity)) return false;

            RouteDetailsEntity that = (RouteDetailsEntity) other;

            if (!Intrinsics.areEqual(this.routeEntities, that.routeEntities)) return false;
            if (this.originInTraffic != that.originInTraffic) return false;
            if (this.originInODD != that.originInODD) return false;
            if (!Intrinsics.areEqual(this.networkVersion, that.networkVersion)) return false;
            if (this.destinationInTraffic != that.destinationInTraffic) return false;
            if (this.destinationInODD != that.destinationInODD) return false;
            return Intrinsics.areEqual(this.routeSettingEntities, that.routeSettingEntities);
        }

        /**
         * Only routeSettingEntities is null-guarded and adds 0 when null; routeEntities and
         * networkVersion are dereferenced and must be present.
         */
        @Override
        public int hashCode() {
            return (((((routeEntities.hashCode() * 31
                    + Boolean.hashCode(originInTraffic)) * 31
                    + Boolean.hashCode(originInODD)) * 31
                    + networkVersion.hashCode()) * 31
                    + Boolean.hashCode(destinationInTraffic)) * 31
                    + Boolean.hashCode(destinationInODD)) * 31
                    + (routeSettingEntities == null ? 0 : routeSettingEntities.hashCode());
        }

        @Override
        public String toString() {
            return "LogRouteDetailsEntity(" +
                    "routeEntities=" + routeEntities + ", " +
                    "originInTraffic=" + originInTraffic + ", " +
                    "originInODD=" + originInODD + ", " +
                    "networkVersion=" + networkVersion + ", " +
                    "destinationInTraffic=" + destinationInTraffic + ", " +
                    "destinationInODD=" + destinationInODD + ", " +
                    "routeSettingEntities=" + routeSettingEntities + ")";
        }
    }

    /**
     * One route alternative; its duration is a double, while legs and steps keep int durations.
     */
    public static final class RouteEntity {
        @SerializedName("isOptimal")
        private final boolean isOptimal;

        @SerializedName("balloonText")
        private final String balloonText;

        @SerializedName("distanceDescription")
        private final String distanceDescription;

        @SerializedName("wayInTraffic")
        private final boolean wayInTraffic;

        @SerializedName("wayInAirPollution")
        private final boolean wayInAirPollution;

        @SerializedName("legEntities")
        private final List<LegEntity> legEntities;

        @SerializedName("duration")
        private final double duration;

        @SerializedName("hasToll")
        private final boolean hasToll;

        @SerializedName("tollCost")
        private final int tollCost;

        /**
         * Null when the source route had no closed-road data.
         */
        @SerializedName("closeRoadEntity")
        private final CloseRoadEntity closeRoadEntity;

        public RouteEntity(boolean isOptimal, String balloonText, String distanceDescription, boolean wayInTraffic, boolean wayInAirPollution, List<LegEntity> legEntities, double duration, boolean hasToll, int tollCost, CloseRoadEntity closeRoadEntity) {
            this.isOptimal = isOptimal;
            this.balloonText = balloonText;
            this.distanceDescription = distanceDescription;
            this.wayInTraffic = wayInTraffic;
            this.wayInAirPollution = wayInAirPollution;
            this.legEntities = legEntities;
            this.duration = duration;
            this.hasToll = hasToll;
            this.tollCost = tollCost;
            this.closeRoadEntity = closeRoadEntity;
        }

        /**
         * duration uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0. That keeps
         * equals consistent with Double.hashCode in hashCode.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RouteEntity)) return false;

            RouteEntity that = (RouteEntity) other;

            if (this.isOptimal != that.isOptimal) return false;
            if (!Intrinsics.areEqual(this.balloonText, that.balloonText)) return false;
            if (!Intrinsics.areEqual(this.distanceDescription, that.distanceDescription)) return false;
            if (this.wayInTraffic != that.wayInTraffic) return false;
            if (this.wayInAirPollution != that.wayInAirPollution) return false;
            if (!Intrinsics.areEqual(this.legEntities, that.legEntities)) return false;
            if (Double.compare(this.duration, that.duration) != 0) return false;
            if (this.hasToll != that.hasToll) return false;
            if (this.tollCost != that.tollCost) return false;
            return Intrinsics.areEqual(this.closeRoadEntity, that.closeRoadEntity);
        }

        /**
         * closeRoadEntity adds 0 when null, matching the null that mapRoute produces; balloonText,
         * distanceDescription and legEntities must be non-null.
         */
        @Override
        public int hashCode() {
            return ((((((((Boolean.hashCode(isOptimal) * 31
                    + balloonText.hashCode()) * 31
                    + distanceDescription.hashCode()) * 31
                    + Boolean.hashCode(wayInTraffic)) * 31
                    + Boolean.hashCode(wayInAirPollution)) * 31
                    + legEntities.hashCode()) * 31
                    + Double.hashCode(duration)) * 31
                    + Boolean.hashCode(hasToll)) * 31
                    + tollCost) * 31
                    + (closeRoadEntity == null ? 0 : closeRoadEntity.hashCode());
        }

        @Override
        public String toString() {
            return "LogRouteEntity(" +
                    "isOptimal=" + isOptimal + ", " +
                    "balloonText=" + balloonText + ", " +
                    "distanceDescription=" + distanceDescription + ", " +
                    "wayInTraffic=" + wayInTraffic + ", " +
                    "wayInAirPollution=" + wayInAirPollution + ", " +
                    "legEntities=" + legEntities + ", " +
                    "duration=" + duration + ", " +
                    "hasToll=" + hasToll + ", " +
                    "tollCost=" + tollCost + ", " +
                    "closeRoadEntity=" + closeRoadEntity + ")";
        }
    }

    /**
     * A route setting whose type was recognised: the type, a time text, an enabled flag and a
     * title.
     */
    public static final class RouteSettingEntity {
        @SerializedName("type")
        private final RouteSettingType type;

        @SerializedName("timeText")
        private final String timeText;

        @SerializedName("enable")
        private final boolean enable;

        @SerializedName("title")
        private final String title;

        public RouteSettingEntity(RouteSettingType type, String timeText, boolean enable, String title) {
            this.type = type;
            this.timeText = timeText;
            this.enable = enable;
            this.title = title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RouteSettingEntity)) return false;

            RouteSettingEntity that = (RouteSettingEntity) other;

            // type is compared by reference with != rather than with equals, so two settings match
            // only when they hold the same type instance.
            if (this.type != that.type) return false;
            if (!Intrinsics.areEqual(this.timeText, that.timeText)) return false;
            if (this.enable != that.enable) return false;
            return Intrinsics.areEqual(this.title, that.title);
        }

        /**
         * All four fields feed the hash, so type, timeText and title must be non-null.
         */
        @Override
        public int hashCode() {
            return ((type.hashCode() * 31
                    + timeText.hashCode()) * 31
                    + Boolean.hashCode(enable)) * 31
                    + title.hashCode();
        }

        @Override
        public String toString() {
            return "LogRouteSettingEntity(" +
                    "type=" + type + ", " +
                    "timeText=" + timeText + ", " +
                    "enable=" + enable + ", " +
                    "title=" + title + ")";
        }
    }

    /**
     * Root object written by saveRoutesInfo: session data and id, plus the details under the JSON
     * key data.
     */
    public static final class RoutingResponse {
        @SerializedName("sessionData")
        private final String sessionData;

        @SerializedName("sessionId")
        private final String sessionId;

        @SerializedName("data")
        private final RouteDetailsEntity data;

        public RoutingResponse(String sessionData, String sessionId, RouteDetailsEntity data) {
            this.sessionData = sessionData;
            this.sessionId = sessionId;
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RoutingResponse)) return false;

            RoutingResponse that = (RoutingResponse) other;

            if (!Intrinsics.areEqual(this.sessionData, that.sessionData)) return false;
            if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) return false;
            return Intrinsics.areEqual(this.data, that.data);
        }

        /**
         * All three fields are dereferenced, so each must be non-null to hash.
         */
        @Override
        public int hashCode() {
            int result = sessionData.hashCode();
            result = result * 31 + sessionId.hashCode();
            result = result * 31 + data.hashCode();
            return result;
        }

        /**
         * The labels printed are sessionID and dataEntity, which match neither the field names nor
         * the JSON keys sessionId and data.
         */
        @Override
        public String toString() {
            return "LogRoutingResponse(" +
                    "sessionData=" + sessionData + ", " +
                    "sessionID=" + sessionId + ", " +
                    "dataEntity=" + data + ")";
        }
    }

    /**
     * A speed limit in km/h attached to an index.
     */
    public static final class SpeedLimitEntity {
        @SerializedName("index")
        private final int index;
        @SerializedName("speedLimitKmH")
        private final int speedLimitKmH;

        public SpeedLimitEntity(int index, int speedLimitKmH) {
            this.index = index;
            this.speedLimitKmH = speedLimitKmH;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SpeedLimitEntity)) return false;

            SpeedLimitEntity that = (SpeedLimitEntity) other;

            if (this.index != that.index) return false;
            return this.speedLimitKmH == that.speedLimitKmH;
        }

        /**
         * Example: index 2 with a limit of 50 gives 2 * 31 + 50 = 112.
         */
        @Override
        public int hashCode() {
            return index * 31 + speedLimitKmH;
        }

        @Override
        public String toString() {
            return "LogSpeedLimitEntity(" +
                    "index=" + index + ", " +
                    "speedLimitKmH=" + speedLimitKmH + ")";
        }
    }

    /**
     * One maneuver step, flattened to scalars plus lists of speed limits and lanes.
     */
    public static final class StepEntity {
        @SerializedName("laneThreshold")
        private final int laneThreshold;

        @SerializedName("bearing")
        private final String bearing;

        @SerializedName("distance")
        private final int distance;

        @SerializedName("duration")
        private final int duration;

        @SerializedName("distanceDescription")
        private final String distanceDescription;

        @SerializedName("wayType")
        private final String wayType;

        @SerializedName("maxSpeed")
        private final Integer maxSpeed;

        @SerializedName("roadName")
        private final String roadName;

        @SerializedName("namePrefix")
        private final String namePrefix;

        @SerializedName("nameSuffix")
        private final String nameSuffix;

        @SerializedName("namePronunciation")
        private final String namePronunciation;

        @SerializedName("maneuverType")
        private final int maneuverType;

        @SerializedName("geometryLine")
        private final String geometryLine;

        @SerializedName("modifier")
        private final int modifier;

        @SerializedName("roundaboutName")
        private final String roundaboutName;

        @SerializedName("exitNumber")
        private final Integer exitNumber;

        @SerializedName("turnIndex")
        private final Integer turnIndex;

        @SerializedName("speedLimitEntities")
        private final List<SpeedLimitEntity> speedLimitEntities;

        @SerializedName("laneEntities")
        private final List<LaneEntity> laneEntities;

        /**
         * Written under the key isIgnoreTTS, with TTS in capitals, unlike the source getter
         * isIgnoreTts.
         */
        @SerializedName("isIgnoreTTS")
        private final boolean isIgnoreTTS;

        public StepEntity(int laneThreshold, String bearing, int distance, int duration, String distanceDescription, String wayType, Integer maxSpeed, String roadName, String namePrefix, String nameSuffix, String namePronunciation, int maneuverType, String geometryLine, int modifier, String roundaboutName, Integer exitNumber, Integer turnIndex, List<SpeedLimitEntity> speedLimitEntities, List<LaneEntity> laneEntities, boolean isIgnoreTTS) {
            this.laneThreshold = laneThreshold;
            this.bearing = bearing;
            this.distance = distance;
            this.duration = duration;
            this.distanceDescription = distanceDescription;
            this.wayType = wayType;
            this.maxSpeed = maxSpeed;
            this.roadName = roadName;
            this.namePrefix = namePrefix;
            this.nameSuffix = nameSuffix;
            this.namePronunciation = namePronunciation;
            this.maneuverType = maneuverType;
            this.geometryLine = geometryLine;
            this.modifier = modifier;
            this.roundaboutName = roundaboutName;
            this.exitNumber = exitNumber;
            this.turnIndex = turnIndex;
            this.speedLimitEntities = speedLimitEntities;
            this.laneEntities = laneEntities;
            this.isIgnoreTTS = isIgnoreTTS;
        }

        /**
         * All twenty fields must match; the Integer fields use null-safe equality, so a null
         * maxSpeed equals only another null.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof StepEntity)) return false;

            StepEntity that = (StepEntity) other;

            if (this.laneThreshold != that.laneThreshold) return false;
            if (!Intrinsics.areEqual(this.bearing, that.bearing)) return false;
            if (this.distance != that.distance) return false;
            if (this.duration != that.duration) return false;
            if (!Intrinsics.areEqual(this.distanceDescription, that.distanceDescription)) return false;
            if (!Intrinsics.areEqual(this.wayType, that.wayType)) return false;
            if (!Intrinsics.areEqual(this.maxSpeed, that.maxSpeed)) return false;
            if (!Intrinsics.areEqual(this.roadName, that.roadName)) return false;
            if (!Intrinsics.areEqual(this.namePrefix, that.namePrefix)) return false;
            if (!Intrinsics.areEqual(this.nameSuffix, that.nameSuffix)) return false;
            if (!Intrinsics.areEqual(this.namePronunciation, that.namePronunciation)) return false;
            if (this.maneuverType != that.maneuverType) return false;
            if (!Intrinsics.areEqual(this.geometryLine, that.geometryLine)) return false;
            if (this.modifier != that.modifier) return false;
            if (!Intrinsics.areEqual(this.roundaboutName, that.roundaboutName)) return false;
            if (!Intrinsics.areEqual(this.exitNumber, that.exitNumber)) return false;
            if (!Intrinsics.areEqual(this.turnIndex, that.turnIndex)) return false;
            if (!Intrinsics.areEqual(this.speedLimitEntities, that.speedLimitEntities)) return false;
            if (!Intrinsics.areEqual(this.laneEntities, that.laneEntities)) return false;
            return this.isIgnoreTTS == that.isIgnoreTTS;
        }

        /**
         * Starts from laneThreshold and folds the fields in declaration order. maxSpeed,
         * roundaboutName, exitNumber and turnIndex add 0 when null; every other object field must
         * be non-null.
         */
        @Override
        public int hashCode() {
            int result = laneThreshold;
            result = result * 31 + bearing.hashCode();
            result = result * 31 + distance;
            result = result * 31 + duration;
            result = result * 31 + distanceDescription.hashCode();
            result = result * 31 + wayType.hashCode();
            result = result * 31 + (maxSpeed == null ? 0 : maxSpeed.hashCode());
            result = result * 31 + roadName.hashCode();
            result = result * 31 + namePrefix.hashCode();
            result = result * 31 + nameSuffix.hashCode();
            result = result * 31 + namePronunciation.hashCode();
            result = result * 31 + maneuverType;
            result = result * 31 + geometryLine.hashCode();
            result = result * 31 + modifier;
            result = result * 31 + (roundaboutName == null ? 0 : roundaboutName.hashCode());
            result = result * 31 + (exitNumber == null ? 0 : exitNumber.hashCode());
            result = result * 31 + (turnIndex != null ? turnIndex.hashCode() : 0);
            result = result * 31 + speedLimitEntities.hashCode();
            result = result * 31 + laneEntities.hashCode();
            result = result * 31 + Boolean.hashCode(isIgnoreTTS);
            return result;
        }

        @Override
        public String toString() {
            return "LogStepEntity(" +
                    "laneThreshold=" + laneThreshold + ", " +
                    "bearing=" + bearing + ", " +
                    "distance=" + distance + ", " +
                    "duration=" + duration + ", " +
                    "distanceDescription=" + distanceDescription + ", " +
                    "wayType=" + wayType + ", " +
                    "maxSpeed=" + maxSpeed + ", " +
                    "roadName=" + roadName + ", " +
                    "namePrefix=" + namePrefix + ", " +
                    "nameSuffix=" + nameSuffix + ", " +
                    "namePronunciation=" + namePronunciation + ", " +
                    "maneuverType=" + maneuverType + ", " +
                    "geometryLine=" + geometryLine + ", " +
                    "modifier=" + modifier + ", " +
                    "roundaboutName=" + roundaboutName + ", " +
                    "exitNumber=" + exitNumber + ", " +
                    "turnIndex=" + turnIndex + ", " +
                    "speedLimitEntities=" + speedLimitEntities + ", " +
                    "laneEntities=" + laneEntities + ", " +
                    "isIgnoreTTS=" + isIgnoreTTS + ")";
        }
    }
}

/*
 * Maps a NavigationResponse into a RouteResult. mapRoute builds the metadata, routing type,
 * re-navigation settings and route options, then maps each route. Every leg goes through mapLeg,
 * which runs mapStep on each step in order. mapStep decodes the step's geometry with
 * polylineDecoder and appends it to a point list shared across the leg, dropping a point that
 * repeats the join. Once all steps are done, mapLeg pairs the collected points with the leg's
 * ETAs, or gives them -1 when times are not wanted or do not line up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RouteResponseMapper {
    public final GeometryParser polylineDecoder;

    public RouteResponseMapper(GeometryParser geometryParser) {
        this.polylineDecoder = geometryParser;
    }

    public final List<RoutePoint> mapPolylinesWithTimes(List<Coordinate4326> polylinePairs, List<Long> eta) {
        // Times are used only when the counts match exactly. For example, 5 points and 5 ETAs give
        // each point its own time, while 5 points and 4 ETAs give every point -1 rather than a
        // partial match.
        boolean hasTimes = polylinePairs.size() == eta.size();
        Iterable<Coordinate4326> points = polylinePairs;
        ArrayList<RoutePoint> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        int index = 0;
        for (Object item : points) {
            final int n = index;
            index = n + 1;
            // n turns negative only after the int index wraps past Integer.MAX_VALUE items;
            // throwIndexOverflow then throws instead of pairing a wrong index.
            if (n < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Coordinate4326 pair = (Coordinate4326) item;
            // -1 stands for a point with no time, both here and in mapPolylinesWithoutTimes.
            long time = hasTimes ? ((Number) eta.get(n)).longValue() : -1L;
            collection.add(new RoutePoint(time, pair));
        }
        return collection;
    }

    /**
     * Gives the same result as mapPolylinesWithTimes when the times do not line up: every point
     * gets -1.
     */
    public final List<RoutePoint> mapPolylinesWithoutTimes(List<Coordinate4326> points) {
        Iterable<Coordinate4326> collection = points;
        ArrayList<RoutePoint> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection, 10));
        int i = 0;
        for (Object item : collection) {
            final int n = i;
            i = n + 1;
            if (n < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            destination.add(new RoutePoint(-1L, (Coordinate4326) item));
        }
        return destination;
    }

    public final StepResult mapStepResult(ClosedRoads closedRoads) {
        // hasClosedRoads is passed through as given; it is not derived from whether the road list
        // is empty.
        boolean value = closedRoads.hasClosedRoads();
        Iterable<ClosedRoad2> collection = closedRoads.getRoads();
        ArrayList<ClosedRoadInfo> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection, 10));
        for (ClosedRoad2 road : collection) {
            destination.add(new ClosedRoadInfo(road.getName(), road.getCode(), road.getStartIndex(), road.getEndIndex(), road.getSpeed(), road.getLength(), road.getTag()));
        }
        return new StepResult(value, destination);
    }

    public final Lane mapWaypoint(RouteAttribute routeAttribute) {
        // LaneTypes turns the type code into a lane type; the valid lanes pass through unchanged.
        return new Lane(LaneTypes.Companion.fromCode(routeAttribute.getTypeCode()), routeAttribute.getValidLanes());
    }

    public final TrackGroup2 mapLeg(RouteStep5 routeStep, boolean withTimes) {
        // One list gathers the decoded points of every step in this leg. mapStep appends to it, so
        // the steps must be mapped in order.
        ArrayList<Coordinate4326> points = new ArrayList<>();
        Collection<RouteStepDetail> collection = routeStep.getSteps();
        final ArrayList<RouteStep4> leg = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection, 10));

        for (RouteStepDetail track : collection) {
            leg.add(this.mapStep(track, points));
        }

        // The time choice is made once for the whole leg, after every step has added its points.
        List<RoutePoint> result = withTimes
                ? this.mapPolylinesWithTimes(points, routeStep.getTimes())
                : this.mapPolylinesWithoutTimes(points);

        return new TrackGroup2(
                routeStep.getDistance(),
                routeStep.getDuration(),
                routeStep.getName(),
                routeStep.getCode(),
                leg,
                result
        );
    }

    public final RouteResult mapRoute(NavigationResponse navigationResponse, boolean withTimes, Coordinate4326 pair, Coordinate4326 pair2, List<Coordinate4326> diff, LocationState state) {
        // RouteMetaData receives pair2 before pair, which is the reverse of this method's
        // parameter order.
        RouteMetaData routeMetaData = new RouteMetaData(withTimes, navigationResponse.getSessionData(), navigationResponse.getSessionId(), pair2, pair, diff, navigationResponse.getRouteInfo().getNetworkVersion(), navigationResponse.getAutoReNavigateInterval(), state, navigationResponse.getNavigationSequence());
        RoutingType routingType = RoutingType.Companion.fromCode(navigationResponse.getRoutingType());
        ReNavigateData reNavigateData = navigationResponse.getAutoReNavigateData();
        // The three parts of the re-navigation data go in as second, third, first; with no data,
        // the settings are null.
        ReNavigateSettings reNavigateSettings = reNavigateData != null ? new ReNavigateSettings(reNavigateData.getSecond(), reNavigateData.getThird(), reNavigateData.getFirst()) : null;
        boolean avoidTolls = navigationResponse.getRouteInfo().isAvoidTolls();
        boolean avoidTraffic = navigationResponse.getRouteInfo().isAvoidTraffic();
        boolean avoidHighways = navigationResponse.getRouteInfo().isAvoidHighways();
        boolean avoidFerries = navigationResponse.getRouteInfo().isAvoidFerries();
        List<ZoneInfo> closedRoads = navigationResponse.getRouteInfo().getClosedRoads();
        List<ClosedRoadEntry> closedRoadEntries;
        // A null closed-road list becomes an empty list. Each zone keeps its type's enum name,
        // start, end and limit, with an empty string in the third slot.
        if (closedRoads != null) {
            Iterable<ZoneInfo> iterable = closedRoads;
            closedRoadEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ZoneInfo zoneInfo : iterable) {
                closedRoadEntries.add(new ClosedRoadEntry(zoneInfo.getType().name(), zoneInfo.getStart(), "", zoneInfo.getEnd(), zoneInfo.getLimit()));
            }
        } else {
            closedRoadEntries = CollectionsKt.emptyList();
        }
        RouteOptions routeOptions = new RouteOptions(avoidTolls, avoidTraffic, avoidHighways, avoidFerries, closedRoadEntries);
        Iterable<RouteEntity> iterable2 = navigationResponse.getRouteInfo().getRoutes();
        ArrayList<Route> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (RouteEntity routeEntity : iterable2) {
            boolean optimal = routeEntity.isOptimal();
            String balloonText = routeEntity.getBalloonText();
            String distanceDescription = routeEntity.getDistanceDescription();
            boolean wayInTraffic = routeEntity.getWayInTraffic();
            boolean wayInAirPollution = routeEntity.getWayInAirPollution();
            double duration = routeEntity.getDuration();
            boolean hasToll = routeEntity.getHasToll();
            int tollCost = routeEntity.getTollCost();
            ClosedRoads closeRoadEntity = routeEntity.getCloseRoadEntity();
            // A route without a close-road entity gets a null StepResult.
            StepResult stepResult = closeRoadEntity != null ? this.mapStepResult(closeRoadEntity) : null;
            Iterable<RouteStep5> iterable3 = routeEntity.getLegEntities();
            ArrayList<TrackGroup2> legs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
            for (RouteStep5 routeStep5 : iterable3) {
                // Every leg of every route uses the same withTimes flag.
                legs.add(this.mapLeg(routeStep5, withTimes));
            }
            collection.add(new Route(optimal, balloonText, distanceDescription, wayInTraffic, wayInAirPollution, duration, hasToll, tollCost, stepResult, legs));
        }
        return new RouteResult(routeMetaData, routingType, reNavigateSettings, routeOptions, collection);
    }

    public final SpeedLimit mapSegment(SpeedLimitEntity speedLimitEntity) {
        return new SpeedLimit(speedLimitEntity.getIndex(), speedLimitEntity.getSpeedLimitKmH());
    }

    public final RouteStep4 mapStep(RouteStepDetail routeStep4, List<Coordinate4326> points) {
        // The decoder turns the step's geometry string into points, and res also becomes this
        // step's own point list below.
        List<Coordinate4326> res = this.polylineDecoder.decode(routeStep4.getGeometry());
        // Skip the first decoded point when it repeats the last collected one
        if (!points.isEmpty() && Intrinsics.areEqual(CollectionsKt.last(points), CollectionsKt.first(res))) {
            points.addAll(res.subList(1, res.size()));
        } else {
            points.addAll(res);
        }
        int index = routeStep4.getIndex();
        String name = routeStep4.getName();
        int code = routeStep4.getCode();
        int count = routeStep4.getCount();
        String roadName = routeStep4.getRoadName();
        Direction direction = Direction.Companion.fromCode(routeStep4.getDirectionCode());
        Integer speedLimit = routeStep4.getSpeedLimit();
        String ref = routeStep4.getRef();
        String destination = routeStep4.getDestination();
        String destinationRef = routeStep4.getDestinationRef();
        String exitName = routeStep4.getExitName();
        ManeuverType maneuver = ManeuverType.Companion.fromCode(routeStep4.getManeuverCode());
        String geometry = routeStep4.getGeometry();
        TurnModifier turnModifier = TurnModifier.Companion.fromCode(routeStep4.getTurnModifierCode());
        String routeName = routeStep4.getRouteName();
        Integer lanes = routeStep4.getLanes();
        Integer maxSpeed = routeStep4.getMaxSpeed();
        List<SpeedLimitEntity> speedLimits = routeStep4.getSpeedLimits();
        Iterable<SpeedLimitEntity> iterable = speedLimits;

        ArrayList<SpeedLimit> speedSegments =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        for (SpeedLimitEntity item : iterable) {
            speedSegments.add(this.mapSegment(item));
        }
        List<RouteAttribute> laneInfos = routeStep4.getLaneInfos();
        ArrayList<Lane> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(laneInfos, 10));
        for (RouteAttribute routeAttribute : laneInfos) {
            collection.add(this.mapWaypoint(routeAttribute));
        }
        // The step keeps the full decoded list even when its first point was left out of the
        // shared leg list.
        return new RouteStep4(res, index, name, code, count, roadName, direction, speedLimit, ref, destination, destinationRef, exitName, maneuver, geometry, turnModifier, routeName, lanes, maxSpeed, speedSegments, collection, routeStep4.isStart());
    }
}

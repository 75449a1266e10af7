package navigator;

import androidx.annotation.Nullable;

import org.belrotro.utils.PolylineEncoding;
import org.zenvevex.belrotro.model.CompassExtra;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import compass.CompassModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import options.ConfigOptions;
import options.SpoofSettings;
import unnamed.Coordinate4326;
import unnamed.NavigatorLocation;
import vs.LegResponse;
import vs.NavigationStep;
import vs.RouteResponse;
import vs.RoutesInfo;

/**
 * Follows one route: matches each fix to the route's geometry and reports progress, re-route
 * needs, battery saver changes and arrival through outerEvents(). Calls are synchronized, so fixes
 * from several threads are handled one at a time; subscribers are called on the calling thread.
 */
public class Navigator {
    /** A fix older than this is no longer live (ms). */
    private static final long LIVE_LOCATION_AGE = 20_000L;
    /** Below this speed (m/s) the user counts as standing still. */
    private static final float STANDING_SPEED = 1f;
    private static final double EARTH_RADIUS = 6_371_000.0;

    private final CompassModule compassModule;
    private final Events outerEvents = new Events();

    private final List<Coordinate4326> points = new ArrayList<>();
    /** Distance from the route's start to each point (m). */
    private final List<Double> pointOffsets = new ArrayList<>();
    /** Distance from the route's start at which each step begins (m), and the step names. */
    private final List<Double> stepOffsets = new ArrayList<>();
    private final List<String> stepNames = new ArrayList<>();
    /** The route's steps, all legs in order; step indexes of RouteProgress count in this list. */
    private final List<NavigationStep> steps = new ArrayList<>();

    private boolean running;
    @Nullable
    private Coordinate4326 middlePoint;
    @Nullable
    private String sessionId;
    private long routeDuration;
    private boolean crossesTrafficZone;
    private int matchedIndex;
    private boolean offRoute;
    private long lastFixTime;
    private long standingSince = -1;
    private boolean batterySaverActive;
    private SpoofSettings spoofSettings = SpoofSettings.NOT_SPOOFED;
    private ConfigOptions configOptions = ConfigOptions.DEFAULT;

    public Navigator(CompassModule compassModule) {
        this.compassModule = compassModule;
    }

    public Events outerEvents() {
        return outerEvents;
    }

    /**
     * Starts on the selected route. lastLocationAge is the age (ms) of the app's last fix; a null
     * spoof or config value keeps the defaults.
     */
    public synchronized void start(RoutesInfo routesInfo, int selectedRouteIndex, String version, String seqNo,
                                   Long lastLocationAge, @Nullable SpoofSettings spoofSettings,
                                   @Nullable ConfigOptions configOptions) {
        RouteResponse route = routesInfo.getRoutes().get(selectedRouteIndex);
        reset();
        this.spoofSettings = spoofSettings != null ? spoofSettings : SpoofSettings.NOT_SPOOFED;
        this.configOptions = configOptions != null ? configOptions : ConfigOptions.DEFAULT;
        sessionId = routesInfo.getHeader() != null ? routesInfo.getHeader().getZ() : null;
        routeDuration = route.getDuration();
        crossesTrafficZone = route.isCrossTrafficZone();
        lastFixTime = System.currentTimeMillis() - lastLocationAge;

        List<LegResponse> legs = route.getLegs();
        for (int legIndex = 0; legIndex < legs.size(); legIndex++) {
            for (NavigationStep step : legs.get(legIndex).getSteps()) {
                stepOffsets.add(pointOffsets.isEmpty() ? 0.0 : pointOffsets.get(pointOffsets.size() - 1));
                stepNames.add(step.getName());
                steps.add(step);
                if (step.getPolyline() == null) continue;
                for (PolylineEncoding.LatLng latLng : PolylineEncoding.decode(step.getPolyline())) {
                    addPoint(new Coordinate4326(latLng.getLat(), latLng.getLng()));
                }
            }
            if (legIndex == 0 && legs.size() > 1 && !points.isEmpty()) {
                middlePoint = points.get(points.size() - 1);
            }
        }
        running = true;
        outerEvents.post(new NavigatorEvent.Start(sessionId));
        if (this.configOptions.isMockRoute()) {
            outerEvents.post(new NavigatorEvent.MockCoordinates(new ArrayList<>(points)));
        }
    }

    private void addPoint(Coordinate4326 point) {
        if (!points.isEmpty()) {
            Coordinate4326 last = points.get(points.size() - 1);
            if (last.getLat() == point.getLat() && last.getLng() == point.getLng()) return;
            pointOffsets.add(pointOffsets.get(pointOffsets.size() - 1) + distance(last, point));
        } else {
            pointOffsets.add(0.0);
        }
        points.add(point);
    }

    /** A live fix: moves the progress unless the location is spoofed. */
    public synchronized void setLocation(NavigatorLocation location, long time) {
        if (!running) return;
        lastFixTime = time;
        follow(location, time);
    }

    /**
     * A network fix: used only while no live fix has come for LIVE_LOCATION_AGE.
     */
    public synchronized void updateLocation(NavigatorLocation location) {
        if (!running) return;
        long now = System.currentTimeMillis();
        if (now - lastFixTime < LIVE_LOCATION_AGE) return;
        follow(location, now);
    }

    /**
     * A fix the app's filters rejected: it shows the device still reports, so network fixes stay
     * unused, but it does not move the progress.
     */
    public synchronized void ignoreLocation(NavigatorLocation location) {
        if (!running) return;
        lastFixTime = Math.max(lastFixTime, location.getTime());
    }

    public synchronized void setSpoofInfo(@Nullable SpoofSettings spoofSettings) {
        this.spoofSettings = spoofSettings != null ? spoofSettings : SpoofSettings.NOT_SPOOFED;
    }

    private void follow(NavigatorLocation location, long time) {
        if (spoofSettings.isSpoofed() || points.isEmpty()) return;
        Coordinate4326 position = location.getCoordinate();
        float speed = location.hasSpeed() ? location.getSpeed() : 0f;
        updateBatterySaver(speed, time);

        // Only stretches ahead of the last match are searched, so a route passing the same place
        // twice is followed in order. A fix is matched to the nearest place on a stretch between
        // two points, which may lie far apart on a straight road.
        int nearest = matchedIndex;
        double nearestDistance = Double.MAX_VALUE;
        double done = 0;
        for (int i = matchedIndex; i < points.size(); i++) {
            Coordinate4326 a = points.get(i);
            double share = i + 1 < points.size() ? shareAlong(position, a, points.get(i + 1)) : 0;
            Coordinate4326 b = share > 0 ? points.get(i + 1) : a;
            double d = distance(position, new Coordinate4326(a.getLat() + share * (b.getLat() - a.getLat()),
                    a.getLng() + share * (b.getLng() - a.getLng())));
            if (d < nearestDistance) {
                nearestDistance = d;
                nearest = i;
                done = pointOffsets.get(i) + (share > 0 ? share * (pointOffsets.get(i + 1) - pointOffsets.get(i)) : 0);
            }
        }
        if (nearestDistance > configOptions.getOffRouteDistance()
                && location.getAccuracy() < configOptions.getOffRouteDistance()) {
            if (!offRoute) {
                offRoute = true;
                outerEvents.post(new NavigatorEvent.Reroute(position));
            }
            return;
        }
        offRoute = false;
        matchedIndex = nearest;

        double total = pointOffsets.get(pointOffsets.size() - 1);
        double remaining = Math.max(0, total - done);
        if (remaining <= configOptions.getArrivalDistance()) {
            finish(null);
            return;
        }
        long remainingDuration = total > 0 ? Math.round(routeDuration * remaining / total) : 0;
        int step = stepAt(done);
        double stepDistance = step + 1 < stepOffsets.size() ? Math.max(0, stepOffsets.get(step + 1) - done) : remaining;
        outerEvents.post(new NavigatorEvent.RouteProgress(remaining,
                remainingDuration,
                step + 1 < stepNames.size() ? stepNames.get(step + 1) : null,
                step >= 0 ? stepNames.get(step) : null,
                speed,
                bearingOf(location, nearest),
                time + remainingDuration * 1000,
                crossesTrafficZone,
                total > 0 ? (float) (done / total) : 1f,
                step,
                stepDistance));
    }

    /** The step whose stretch of the route holds the given offset, or -1 with no steps. */
    private int stepAt(double offset) {
        int step = -1;
        for (int i = 0; i < stepOffsets.size() && stepOffsets.get(i) <= offset; i++) {
            step = i;
        }
        return step;
    }

    /** The fix's own bearing, else the compass, else the route's direction at the match. */
    private float bearingOf(NavigatorLocation location, int index) {
        if (location.hasBearing()) return location.getBearing();
        CompassExtra compass = compassModule.lastReading();
        if (compass != null) return compass.getAngle();
        if (index + 1 < points.size()) return (float) points.get(index).bearingTo(points.get(index + 1));
        return 0f;
    }

    private void updateBatterySaver(float speed, long time) {
        if (speed >= STANDING_SPEED) {
            standingSince = -1;
            if (batterySaverActive) {
                batterySaverActive = false;
                outerEvents.post(new NavigatorEvent.BatterySaver(false));
            }
            return;
        }
        if (standingSince < 0) standingSince = time;
        if (!batterySaverActive && time - standingSince >= configOptions.getBatterySaverIdleTime()) {
            batterySaverActive = true;
            outerEvents.post(new NavigatorEvent.BatterySaver(true));
        }
    }

    /** Stops following the route; the route stays readable until clear(). */
    public synchronized void stop(NavigatorStopReason reason) {
        if (running) finish(reason);
    }

    private void finish(@Nullable NavigatorStopReason reason) {
        running = false;
        if (batterySaverActive) {
            batterySaverActive = false;
            outerEvents.post(new NavigatorEvent.BatterySaver(false));
        }
        if (configOptions.isMockRoute()) {
            outerEvents.post(new NavigatorEvent.MockCoordinates(Collections.emptyList()));
        }
        outerEvents.post(new NavigatorEvent.Stop(reason));
    }

    /** Stops if needed, forgets the route and drops every subscriber. */
    public synchronized void clear() {
        stop(null);
        reset();
        outerEvents.subscribers.clear();
    }

    private void reset() {
        points.clear();
        pointOffsets.clear();
        stepOffsets.clear();
        stepNames.clear();
        steps.clear();
        middlePoint = null;
        sessionId = null;
        matchedIndex = 0;
        offRoute = false;
        standingSince = -1;
        batterySaverActive = false;
    }

    /** A copy of the route's steps (all legs in order), empty with no route. */
    public synchronized List<NavigationStep> steps() {
        return new ArrayList<>(steps);
    }

    /** The route's last point, or null with no route. */
    @Nullable
    public synchronized Coordinate4326 destinationPoint() {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    /** The end of the first leg when the route has a stop on the way, else null. */
    @Nullable
    public synchronized Coordinate4326 middlePoint() {
        return middlePoint;
    }

    @Nullable
    public synchronized String routingSessionId() {
        return sessionId;
    }

    /** How far along the stretch a to b (0 to 1) the place nearest to p lies, on a local flat map. */
    private static double shareAlong(Coordinate4326 p, Coordinate4326 a, Coordinate4326 b) {
        double scale = Math.cos(Math.toRadians(a.getLat()));
        double x = (b.getLng() - a.getLng()) * scale, y = b.getLat() - a.getLat();
        double length = x * x + y * y;
        if (length == 0) return 0;
        double share = ((p.getLng() - a.getLng()) * scale * x + (p.getLat() - a.getLat()) * y) / length;
        return Math.max(0, Math.min(1, share));
    }

    /** Great-circle distance in meters. */
    private static double distance(Coordinate4326 a, Coordinate4326 b) {
        double dLat = Math.toRadians(b.getLat() - a.getLat());
        double dLng = Math.toRadians(b.getLng() - a.getLng());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLat())) * Math.cos(Math.toRadians(b.getLat()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * The navigator's outgoing events; each subscriber gets every event posted after it
     * subscribed.
     */
    public static final class Events {
        private final List<Function1<? super NavigatorEvent, Unit>> subscribers = new CopyOnWriteArrayList<>();

        public void subscribe(Function1<? super NavigatorEvent, Unit> subscriber) {
            subscribers.add(subscriber);
        }

        void post(NavigatorEvent event) {
            for (Function1<? super NavigatorEvent, Unit> subscriber : subscribers) {
                subscriber.invoke(event);
            }
        }
    }
}

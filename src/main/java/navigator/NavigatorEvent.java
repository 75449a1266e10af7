package navigator;

import androidx.annotation.Nullable;

import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

import java.util.List;

import unnamed.Coordinate4326;

/**
 * What a running Navigator tells the app through Navigator.outerEvents().
 */
public abstract class NavigatorEvent {

    private NavigatorEvent() {
    }

    /** A route was started; sessionId is null when the routing reply had none. */
    public static final class Start extends NavigatorEvent {
        @Nullable
        private final String sessionId;

        public Start(@Nullable String sessionId) {
            this.sessionId = sessionId;
        }

        @Nullable
        public String getSessionId() {
            return sessionId;
        }
    }

    /** The navigator stopped; reason is null when it stopped on arrival. */
    public static final class Stop extends NavigatorEvent {
        @Nullable
        private final NavigatorStopReason reason;

        public Stop(@Nullable NavigatorStopReason reason) {
            this.reason = reason;
        }

        @Nullable
        public NavigatorStopReason getReason() {
            return reason;
        }
    }

    /**
     * Progress along the route after a fix: remaining distance (m) and duration (s), the current
     * and next step names, speed (m/s), bearing (degrees), eta (epoch ms), whether the route
     * crosses the traffic zone, the share of the route done (0..1), the index of the current step
     * in Navigator.steps() (-1 before the first) and the distance (m) to the next step's start.
     */
    public static final class RouteProgress extends NavigatorEvent {
        private final double distance;
        private final long duration;
        @Nullable
        private final String nextInstruction;
        @Nullable
        private final String currentInstruction;
        private final float speed;
        private final float bearing;
        private final long eta;
        private final boolean traffic;
        private final float progress;
        private final int stepIndex;
        private final double stepDistance;

        public RouteProgress(double distance, long duration, @Nullable String nextInstruction,
                             @Nullable String currentInstruction, float speed, float bearing, long eta,
                             boolean traffic, float progress, int stepIndex, double stepDistance) {
            this.distance = distance;
            this.duration = duration;
            this.nextInstruction = nextInstruction;
            this.currentInstruction = currentInstruction;
            this.speed = speed;
            this.bearing = bearing;
            this.eta = eta;
            this.traffic = traffic;
            this.progress = progress;
            this.stepIndex = stepIndex;
            this.stepDistance = stepDistance;
        }

        public int getStepIndex() {
            return stepIndex;
        }

        public double getStepDistance() {
            return stepDistance;
        }

        public double getDistance() {
            return distance;
        }

        public long getDuration() {
            return duration;
        }

        @Nullable
        public String getNextInstruction() {
            return nextInstruction;
        }

        @Nullable
        public String getCurrentInstruction() {
            return currentInstruction;
        }

        public float getSpeed() {
            return speed;
        }

        public float getBearing() {
            return bearing;
        }

        public long getEta() {
            return eta;
        }

        public boolean getTraffic() {
            return traffic;
        }

        public float getProgress() {
            return progress;
        }
    }

    /** The user left the route by more than the off-route distance; a new route is needed. */
    public static final class Reroute extends NavigatorEvent {
        private final Coordinate4326 from;

        public Reroute(Coordinate4326 from) {
            this.from = from;
        }

        public Coordinate4326 getFrom() {
            return from;
        }
    }

    /** Battery saver turned on (standing still too long) or off (moving again). */
    public static final class BatterySaver extends NavigatorEvent {
        private final boolean batterySaverActive;

        public BatterySaver(boolean batterySaverActive) {
            this.batterySaverActive = batterySaverActive;
        }

        public boolean getBatterySaverActive() {
            return batterySaverActive;
        }
    }

    /** Points to feed back as mock locations; empty when mocking ends. */
    public static final class MockCoordinates extends NavigatorEvent {
        private final List<Coordinate4326> mockCoordinates;

        public MockCoordinates(List<Coordinate4326> mockCoordinates) {
            this.mockCoordinates = mockCoordinates;
        }

        public List<Coordinate4326> getMockCoordinates() {
            return mockCoordinates;
        }
    }
}

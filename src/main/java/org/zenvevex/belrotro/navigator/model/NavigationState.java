package org.zenvevex.belrotro.navigator.model;

/**
 * State of the running navigator as published by CoreViewModel.navigationState: Navigating from
 * the start of a navigator, Active with each progress report, then Stopped. Before the first start
 * there is no value.
 */
public abstract class NavigationState {

    private NavigationState() {
    }

    /**
     * A navigator has been started and receives locations.
     */
    public static final class Navigating extends NavigationState {
        public static final Navigating INSTANCE = new Navigating();

        private Navigating() {
        }
    }

    /**
     * The navigator has stopped; locations are handled as outside navigation again.
     */
    public static final class Stopped extends NavigationState {
        public static final Stopped INSTANCE = new Stopped();

        private Stopped() {
        }
    }

    /**
     * The navigator is running and reported its progress: remaining distance (m) and duration (s),
     * next and current step names, speed (m/s), bearing (degrees), eta (epoch ms), whether the
     * route crosses the traffic zone, and the share of the route done (0..1).
     */
    public static final class Active extends NavigationState {
        private final double distance;
        private final long duration;
        private final String nextInstruction;
        private final String currentInstruction;
        private final float speed;
        private final float bearing;
        private final long eta;
        private final boolean traffic;
        private final float progress;

        public Active(double distance, long duration, String nextInstruction, String currentInstruction,
                      float speed, float bearing, long eta, boolean traffic, float progress) {
            this.distance = distance;
            this.duration = duration;
            this.nextInstruction = nextInstruction;
            this.currentInstruction = currentInstruction;
            this.speed = speed;
            this.bearing = bearing;
            this.eta = eta;
            this.traffic = traffic;
            this.progress = progress;
        }

        public double getDistance() {
            return distance;
        }

        public long getDuration() {
            return duration;
        }

        public String getNextInstruction() {
            return nextInstruction;
        }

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
}

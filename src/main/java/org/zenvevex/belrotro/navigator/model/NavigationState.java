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
     * route crosses the traffic zone, the share of the route done (0..1), the current step and the
     * distance to the next one.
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
        private final int stepIndex;
        private final double stepDistance;

        public Active(double distance, long duration, String nextInstruction, String currentInstruction,
                      float speed, float bearing, long eta, boolean traffic, float progress,
                      int stepIndex, double stepDistance) {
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

        /**
         * Index of the current step in the navigator's steps (-1 before the first).
         */
        public int getStepIndex() {
            return stepIndex;
        }

        /**
         * Distance in meters to the start of the next step (to the destination on the last one).
         */
        public double getStepDistance() {
            return stepDistance;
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

package unnamed;

/**
 * A location fix as the navigator uses it: coordinate (with optional altitude), bearing, speed,
 * accuracy and time in epoch milliseconds, plus the detected activity and the fix's flags.
 * bearing and speed count only where hasBearing / hasSpeed say so; a null verticalAccuracy or
 * heading means it was not measured.
 */
public final class NavigatorLocation {
    public final Coordinate4326 coordinate;
    public final float bearing;
    public final float speed;
    public final float accuracy;
    public final Float verticalAccuracy;
    public final long time;
    public final ActivityType activityType;
    public final long elapsedRealtimeMillis;
    public final boolean hasBearing;
    public final boolean hasSpeed;
    public final boolean isMock;
    public final Float heading;
    public final String provider;
    public final boolean isPrecise;

    public NavigatorLocation(Coordinate4326 coordinate, float bearing, float speed, float accuracy,
            Float verticalAccuracy, long time, ActivityType activityType, long elapsedRealtimeMillis,
            boolean hasBearing, boolean hasSpeed, boolean isMock, Float heading, String provider,
            boolean isPrecise) {
        this.coordinate = coordinate;
        this.bearing = bearing;
        this.speed = speed;
        this.accuracy = accuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.time = time;
        this.activityType = activityType;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        this.hasBearing = hasBearing;
        this.hasSpeed = hasSpeed;
        this.isMock = isMock;
        this.heading = heading;
        this.provider = provider;
        this.isPrecise = isPrecise;
    }

    public final Coordinate4326 getCoordinate() {
        return this.coordinate;
    }

    public final float getBearing() {
        return this.bearing;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final float getAccuracy() {
        return this.accuracy;
    }

    public final boolean hasVerticalAccuracy() {
        return this.verticalAccuracy != null;
    }

    /**
     * 0 where {@link #hasVerticalAccuracy} is false.
     */
    public final float getVerticalAccuracy() {
        return this.verticalAccuracy != null ? this.verticalAccuracy : 0f;
    }

    public final long getTime() {
        return this.time;
    }

    public final ActivityType getActivityType() {
        return this.activityType;
    }

    public final long getElapsedRealtimeMillis() {
        return this.elapsedRealtimeMillis;
    }

    public final boolean hasBearing() {
        return this.hasBearing;
    }

    public final boolean hasSpeed() {
        return this.hasSpeed;
    }

    public final boolean isMock() {
        return this.isMock;
    }

    /**
     * The compass heading, or the bearing where no heading was measured.
     */
    public final float getHeading() {
        return this.heading != null ? this.heading : this.bearing;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final boolean isPrecise() {
        return this.isPrecise;
    }

    /**
     * One line of the location log, as comma-separated key=value pairs: the fix, whether it is one
     * the app went on with (distinct), and its spoof status.
     */
    public final String toLogString(boolean distinct, String spoofStatus) {
        return "lat=" + coordinate.getLat() + ",lng=" + coordinate.getLng() + ",acc=" + accuracy
                + ",speed=" + speed + ",bearing=" + bearing + ",time=" + time + ",provider=" + provider
                + ",mock=" + isMock + ",distinct=" + distinct + ",spoof=" + spoofStatus;
    }
}

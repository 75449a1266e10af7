/*
 * Converts between the pull interval input and the pull config types, carrying the interval in
 * milliseconds.
 */
package unnamed;

public final class DurationMappers {

    public static final PullConfig toDurationConfig(DurationInput input) {
        return new PullConfig(input.getIntervalMilli());
    }

    // Non-positive or missing intervals fall back to the default configuration.
    public static final DurationInput fromDurationConfig(PullConfigResponse pullConfigResponse) {
        Long l = pullConfigResponse.getIntervalMilli();
        // Example: 3000 stays 3000, while 0, -5 or null all become the default config's interval.
        long intervalMilli = l == null ? PullConfig.Companion.getDefault().getIntervalMilli() : l.longValue() > 0 ? l.longValue() : PullConfig.Companion.getDefault().getIntervalMilli();
        return new DurationInput(intervalMilli);
    }
}

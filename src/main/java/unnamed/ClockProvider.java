package unnamed;

public final class ClockProvider {
    public static final ClockProvider INSTANCE = new ClockProvider();

    /**
     * Returns a new Clock on each call. It delegates to ClockUtils, passing the clock itself.
     */
    public static final Clock getClock() {
        return new Clock() {
            @Override
            public long now() {
                return ClockUtils.getCurrentTimeMillis(this);
            }
        };
    }
}

package unnamed;

/**
 * Represents different playback speeds.
 */
public enum PlaybackSpeed {

    /**
     * ZERO carries 0f as its speed.
     */
    ZERO(0f),
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    public final float speed;

    PlaybackSpeed(float speed) {
        this.speed = speed;
    }


    /**
     * Returns an array containing all possible PlaybackSpeed values.
     *
     * @return An array of all PlaybackSpeed values.
     */
    public static PlaybackSpeed[] getAll() {
        // Returns a new array on each call, in declaration order, so callers may change it freely.
        return new PlaybackSpeed[]{ZERO, LOW, NORMAL, HIGH};
    }

    /**
     * Retrieves the speed value associated with the current PlaybackSpeed.
     *
     * @return The speed value as a float.
     */
    public float getSpeed() {
        return speed;
    }
}

package unnamed;

/**
 * Setter helper for the hint source of a {@link DrivingControlFragment}.
 */
public final class ExSetters {
    /**
     * Sets [DrivingControlFragment.hintSource].
     */
    public static void setExLayer(DrivingControlFragment fragment, HintSource hintSource) {
        // Writes the field directly, with no null check or other side effect.
        fragment.hintSource = hintSource;
    }
}

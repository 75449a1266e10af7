package spoofstate;

/**
 * Verdict of one spoof check: UNKNOWN while a check cannot decide yet, then NOT_SPOOFED or SPOOFED.
 */
public enum SpoofState {
    UNKNOWN,
    NOT_SPOOFED,
    SPOOFED;

    /** True while no verdict is reached yet. */
    public boolean isPending() {
        return this == UNKNOWN;
    }

    public boolean isSpoofed() {
        return this == SPOOFED;
    }
}

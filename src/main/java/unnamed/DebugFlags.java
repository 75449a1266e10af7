package unnamed;

/**
 * Process-wide debug switch. The application turns it on at start; code that logs extra detail
 * reads {@link #enabled}.
 */
public final class DebugFlags {
    public static volatile boolean enabled;

    private DebugFlags() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}

/*
 * Four battery optimization states, each with a human-readable label that can be read through
 * getLabel or the public field.
 */
package unnamed;

public enum BatteryOptimizationState {
    RESTRICTED("Restricted"),
    OPTIMIZED("Optimized"),
    UNRESTRICTED("Unrestricted"),
    NOT_DETECTED("Not Detected");
    
    public final String label;

    BatteryOptimizationState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns a new array in declaration order on every call.
     */
    public static BatteryOptimizationState[] allStates() {
        return new BatteryOptimizationState[]{RESTRICTED, OPTIMIZED, UNRESTRICTED, NOT_DETECTED};
    }
}

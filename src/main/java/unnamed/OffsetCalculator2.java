package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/* OffsetCalculator2
 * - Purpose: Shifts an integer value by one when the flag from PreferenceFlow is enabled.
 * - Major Methods: offsetIfEnabled(int) (returns the value plus one when enabled),
 *   subtractScaled(double, int, float) (subtracts the shifted value times the factor).
 */
public final class OffsetCalculator2 {
    public static final Companion DEFAULT = new Companion(null);
    public final PreferenceFlow preferences;

    public OffsetCalculator2(PreferenceFlow preferenceFlow) {
        this.preferences = preferenceFlow;
    }

    public final int offsetIfEnabled(int i) {
        // The flag is read on every call, so results follow preference changes.
        return ((Boolean) this.preferences.getEnabled().getValue()).booleanValue() ? i + 1 : i;
    }

    public final double subtractScaled(double d, int i, float f) {
        // Example: d 10, i 2, f 1.5 gives 5.5 when enabled and 7 when disabled. The product is
        // computed in float.
        return d - (((float) offsetIfEnabled(i)) * f);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

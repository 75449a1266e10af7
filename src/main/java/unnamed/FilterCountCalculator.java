package unnamed;

public final class FilterCountCalculator {
    // Value of the step minus d, or 0 when that is not positive; null without a step
    public final Integer remainingOrZero(NavigationStep navigationStep, double d) {
        if (navigationStep == null) {
            return null;
        }
        // The cast truncates toward zero. For example, 5.0 - 2.7 gives 2, and 3.0 - 2.5 gives 0,
        // which returns 0.
        Integer remaining = Integer.valueOf((int) (navigationStep.getValue() - d));
        if (remaining.intValue() <= 0) {
            remaining = null;
        }
        if (remaining != null) {
            return remaining.intValue();
        }
        return 0;
    }
}

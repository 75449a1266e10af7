/*
 * Adjusts a time value given a clock, layout direction and unit.
 */
package unnamed;

public interface TimeAdjuster {
    long adjust(Clock3 clock, long time, LayoutDirection layoutDirection,  long temporalUnit);
}

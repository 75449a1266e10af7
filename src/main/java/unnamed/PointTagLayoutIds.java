/*
 * Exposes two fixed integer constants named as answer segment layouts.
 */
package unnamed;

public final class PointTagLayoutIds {
    public static final int answerSegmentLayout = 2131558998;
    public static final int answerSegmentLayoutAlt = 2131558999;
}

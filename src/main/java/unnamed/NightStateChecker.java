/*
 * Tells whether a coordinate is at night now: it asks the calculator for the day's start and end
 * times and compares them with the injected clock's current time.
 */
package unnamed;

import java.util.Calendar;
import timber.log.Timber;

public final class NightStateChecker {
    public final TimeWindowFactory calculator;
    public final Clock clock;

    public NightStateChecker(TimeWindowFactory calculator, Clock clock) {
        this.calculator = calculator;
        this.clock = clock;
    }

    public final Boolean isNightTime(Coordinate4326 coordinate) {
        try {
            SunriseSunset times = this.calculator.getTimeRange(coordinate);
            Calendar sunrise = times.getStart();
            Calendar sunset = times.getEnd();
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(this.clock.now());
            // Night means strictly before the start or after the end; an instant equal to either
            // bound counts as day.
            return now.before(sunrise) || now.after(sunset);
        } catch (Exception e) {
            Timber.e(e, "Failed to determine night state");
            return null;
        }
    }
}

/*
 * Computes today's official sunrise and sunset for a coordinate. The injected Clock decides the
 * date, and the device's default time zone is used for the calendars.
 */
package unnamed;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import java.util.Calendar;
import java.util.TimeZone;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimeWindowFactory {
    
    public static final Companion Companion = new Companion(null);
    public static final int SIZE_LIMIT = 8;
    public final Clock clock;
    
    public TimeWindowFactory(Clock clock) {
        this.clock = clock;
    }
    
    /**
     * Builds a calculator for the given coordinate. A null coordinate falls back to a fixed
     * default point instead of failing.
     */
    public final SunriseSunsetCalculator createLocationCalendar(Coordinate4326 coordinate4326) {
        Coordinate4326 point;
        if (coordinate4326 != null) {
            point = new Coordinate4326(coordinate4326.getLat(), coordinate4326.getLng());
        } else {
            point = new Coordinate4326(35.712194d, 51.378914d);
        }
        
        return new SunriseSunsetCalculator(new Location(point.getLat(), point.getLng()), TimeZone.getDefault());
    }
    
    /**
     * Both calendars come from the same now, so sunrise and sunset refer to the same date. That
     * date is taken from clock.now(), not from the system time.
     */
    public final SunriseSunset getTimeRange(Coordinate4326 coords) {
        SunriseSunsetCalculator location = createLocationCalendar(coords);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(this.clock.now());
        Calendar startOfDay = location.getOfficialSunriseCalendarForDate(now);
        Calendar endOfDay = location.getOfficialSunsetCalendarForDate(now);
        return new SunriseSunset(startOfDay, endOfDay);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

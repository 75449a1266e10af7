package unnamed;

import java.util.Calendar;

/**
 * The day's sunrise (start) and sunset (end) at a place, as TimeWindowFactory works them out.
 */
public final class SunriseSunset {
    public final Calendar start;
    public final Calendar end;

    public SunriseSunset(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
    }

    public Calendar getStart() {
        return start;
    }

    public Calendar getEnd() {
        return end;
    }
}

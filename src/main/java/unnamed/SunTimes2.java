package unnamed;

import java.util.Calendar;

/**
 * The day's sunrise (start) and sunset (end) at a place, as TimeWindowFactory works them out.
 */
public final class SunTimes2 {
    public final Calendar start;
    public final Calendar end;

    public SunTimes2(Calendar start, Calendar end) {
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

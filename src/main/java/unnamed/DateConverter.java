package unnamed;

import java.util.Date;

/**
 * Room type converter that stores a Date as its milliseconds since the epoch.
 */
public final class DateConverter {
    public final long toTimestamp(Date value) {
        return value.getTime();
    }

    public final Date fromTimestamp(long value) {
        return new Date(value);
    }
}

/*
 * Logs trace events at FINE level through the Tracer logger as the source name, the message padded
 * to 22 characters and the event name. format renders a nanosecond count as rounded seconds,
 * milliseconds or microseconds, right-aligned in 6 characters.
 */
package unnamed;

import java.util.logging.Logger;

public final class TraceLogger {
    public static final void log(TraceEvent traceEvent, TraceSource source, String message) {
        logFine(traceEvent, source, message);
    }

    public static final void logFine(TraceEvent traceEvent, TraceSource source, String message) {
        Logger logger = Tracer.companion.getLogger();
        String name = source.getName();
        String format = String.format("%-22s", message);
        logger.fine(name + " " + format + ": " + traceEvent.getName());
    }

    public static final String format(long j) {
        String s;
        // Rounds half away from zero by subtracting or adding half a unit. Cut-offs sit at 999500
        // and 999500000 so values that round up to 1000 of a unit move to the larger unit. For
        // example, 1500000 gives (1500000+500000)/1000000 = 2, shown as "  2 ms".
        if (j <= -999500000) {
            s = ((j - 500000000) / 1000000000) + " s ";
        } else if (j <= -999500) {
            s = ((j - 500000) / 1000000) + " ms";
        } else if (j <= 0) {
            s = ((j - 500) / 1000) + " µs";
        } else if (j < 999500) {
            s = ((j + 500) / 1000) + " µs";
        } else if (j < 999500000) {
            s = ((j + 500000) / 1000000) + " ms";
        } else {
            s = ((j + 500000000) / 1000000000) + " s ";
        }
        return String.format("%6s", s);
    }
}

/*
 * Abstract base for filters that decide whether parsed data at a given time is accepted.
 * Subclasses supply the type and time tests, and matches combines them.
 */
package unnamed;

@Deprecated
public abstract class EventFilter {
    public final TrackOutputSink source;

    public final static class RejectedException extends ParserException {
        public RejectedException(String s) {
            super(s, null, false, 1);
        }
    }

    public EventFilter(TrackOutputSink source) {
        this.source = source;
    }

    public final boolean matches(ParsableByteArray data, long timeUs) throws ParserException {
        // Short-circuits: matchesTime runs only after matchesType returns true, so a time check
        // may assume the type matched. Either test may throw ParserException.
        return this.matchesType(data) && this.matchesTime(data, timeUs);
    }

    public abstract boolean matchesTime(ParsableByteArray data, long timeUs) throws ParserException;

    public abstract boolean matchesType(ParsableByteArray data) throws ParserException;
}

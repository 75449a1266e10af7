/*
 * Adds conversion to absolute time, a duration and a time base to SeekMap2.
 */
package unnamed;

public interface TimeSource2 extends SeekMap2 {
    long toAbsoluteUs(long timeUs);

    long getDurationUs();

    int getTimeBase();

    // Default implementation that returns fixed placeholder values.
    class DefaultTimeSource extends SeekMap2.Unseekable implements TimeSource2 {

        public DefaultTimeSource() {
            // Passes Long.MIN_VALUE + 1 to the Unseekable base.
            super(-9223372036854775807L);
        }

        @Override
        public long toAbsoluteUs(long timeUs) {
            // Returns 0 for any timeUs, ignoring its argument.
            return 0L;
        }

        @Override
        public long getDurationUs() {
            return -1L;
        }

        @Override
        public int getTimeBase() {
            return -2147483647;
        }
    }
}

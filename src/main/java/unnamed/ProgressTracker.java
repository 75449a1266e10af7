/*
 * Contract for a resettable tracker that is given a range, maps values to offsets and attaches to
 * a jsf.
 */
package unnamed;

public interface ProgressTracker {
    long getOffset(long value);

    void setRange(long first, long second);

    void reset();

    void attach(jsf event, long value);
}

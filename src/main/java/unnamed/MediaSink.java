/*
 * Deprecated sink with start, stop, seek and segment hooks; onBuffer may throw kve.
 */
package unnamed;

@Deprecated
public interface MediaSink {
    void onStart();

    void onBuffer(xue buffer) throws kve;

    void onStop();

    void onSeek(long timestampUs, int sequenceNumber);

    void onSegment(hy6 output, ddm.d idGenerator);
}

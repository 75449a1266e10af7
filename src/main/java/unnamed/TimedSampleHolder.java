/*
 * SampleBuffer constructed with argument 1 that adds a public timestampUs field.
 */
package unnamed;

@Deprecated
public final class TimedSampleHolder extends SampleBuffer {

    public long timestampUs;

    public TimedSampleHolder() {
        super(1);
    }
}

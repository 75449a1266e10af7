/*
 * Wraps an extractor output and passes each call through to it. The seek map it reports is wrapped
 * so that a fixed offset is added to each seek point's position, while seekability, duration,
 * track creation and end of tracks pass through unchanged.
 */
package unnamed;

@Deprecated
public final class TimeOffsetExtractorOutput implements ExtractorOutput2 {
    public final ExtractorOutput2 delegate;
    public final long offsetUs;

    @Override
    public void endTracks() {
        this.delegate.endTracks();
    }

    public TimeOffsetExtractorOutput(long j, ExtractorOutput2 extractorOutput) {
        this.offsetUs = j;
        this.delegate = extractorOutput;
    }

    @Override
    public void seekMap(final SeekMap2 seekMap) {
        // Shifts the position of every seek point by the offset.
        this.delegate.seekMap(new SeekMap2() {
            @Override
            public boolean isSeekable() {
                return seekMap.isSeekable();
            }

            @Override
            public SeekMap2.SeekPoints getSeekPoints(long j) {
                SeekMap2.SeekPoints seekPoints = seekMap.getSeekPoints(j);
                // Only positions change; timeUs values are copied as they are. For example, with
                // offset 1000, positions 0 and 4096 become 1000 and 5096, and a new SeekPoints is
                // built on every call.
                return new SeekMap2.SeekPoints(new SeekPoint(seekPoints.first.timeUs, seekPoints.first.position + TimeOffsetExtractorOutput.this.offsetUs), new SeekPoint(seekPoints.second.timeUs, seekPoints.second.position + TimeOffsetExtractorOutput.this.offsetUs));
            }

            @Override
            public long getDurationUs() {
                return seekMap.getDurationUs();
            }
        });
    }

    @Override
    public TrackOutput2 track(int i, int i2) {
        return this.delegate.track(i, i2);
    }
}

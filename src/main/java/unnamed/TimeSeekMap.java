/*
 * Seek map over fixed-size blocks that start at offset. It turns a time into a block index and
 * byte position, and also returns the next block when the chosen block starts before the requested
 * time.
 */
package unnamed;

@Deprecated
public final class TimeSeekMap implements SeekMap2 {
    public final long blockCount;
    public final long durationUs;
    public final StreamHeader header;
    public final long offset;
    public final int samplesPerBlock;

    public TimeSeekMap(StreamHeader streamHeader, int samplesPerBlock, long offset, long endPosition) {
        this.header = streamHeader;
        this.samplesPerBlock = samplesPerBlock;
        this.offset = offset;
        // Integer division, so a trailing partial block is not counted.
        this.blockCount = (endPosition - offset) / streamHeader.blockSize;
        this.durationUs = timeUsForIndex(this.blockCount);
    }

    public final long timeUsForIndex(long index) {
        return Util.U0(index * ((long) this.samplesPerBlock), 1000000L, this.header.sampleRate);
    }

    @Override // unnamed.SeekMap2
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override // unnamed.SeekMap2
    public SeekMap2.SeekPoints getSeekPoints(long timeUs) {
        // Example: sampleRate 8000, samplesPerBlock 1000 and timeUs 250000 give
        // 8000*250000/(1000*1000000) = 2. That result goes to Util.r with 0 and blockCount - 1,
        // and the position becomes offset plus 2 blockSize.
        long index = Util.r((this.header.sampleRate * timeUs) / (((long) this.samplesPerBlock) * 1000000), 0L, this.blockCount - 1);
        long position = this.offset + (this.header.blockSize * index);
        long seekTimeUs = timeUsForIndex(index);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        // A single point is enough when the block time already reaches timeUs or the block is the
        // last one.
        if (seekTimeUs >= timeUs || index == this.blockCount - 1) {
            return new SeekMap2.SeekPoints(seekPoint);
        }
        long nextIndex = index + 1;
        return new SeekMap2.SeekPoints(seekPoint, new SeekPoint(timeUsForIndex(nextIndex), this.offset + (nextIndex * this.header.blockSize)));
    }

    @Override // unnamed.SeekMap2
    public boolean isSeekable() {
        return true;
    }
}

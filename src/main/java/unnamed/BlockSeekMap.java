/*
 * Maps playback times to byte offsets in a run of equal-size blocks at a fixed bit rate, so
 * seeking is arithmetic on block indexes. The constructor counts the whole blocks between the
 * start and end positions and derives the duration from that count. getSeekPoints turns a
 * requested time into a clamped block index. It returns that block alone, or paired with the next
 * block when the requested time falls inside it.
 */
package unnamed;

public final class BlockSeekMap implements SeekMap {
    public final BlockHeader header;
    public final long firstBlockPosition;
    public final long blockCount;
    public final long durationUs;
    public final int bitrate;

    public BlockSeekMap(BlockHeader header, int bitrate, long startPosition, long endPosition) {
        this.header = header;
        this.bitrate = bitrate;
        this.firstBlockPosition = startPosition;
        // Integer division drops a trailing partial block; e.g. 1000 bytes with blockSize 300 give
        // 3 blocks.
        this.blockCount = (endPosition - startPosition) / header.blockSize;
        this.durationUs = positionToTimeUs(this.blockCount);
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long durationUs) {
        // Inverse of positionToTimeUs, floored by integer division and clamped to the existing
        // blocks, so a time past the end maps to the last block.
        long blockIndex = NullSafe.constrainValue(header.timeScale * durationUs / (bitrate * 1000000L), 0L, this.blockCount - 1L);
        long startPosition = firstBlockPosition + this.header.blockSize * blockIndex;
        long startTimeUs = positionToTimeUs(blockIndex);
        SeekPoint seekPoint = new SeekPoint(startTimeUs, startPosition);
        // One point is enough when the block starts at or after the requested time or no later
        // block exists; otherwise the caller gets the surrounding pair.
        if (startTimeUs >= durationUs || blockIndex == this.blockCount - 1L) {
            return new SeekMap.SeekPoints(seekPoint);
        } else {
            long nextBlockIndex = blockIndex + 1L;
            long nextBlockPosition = this.firstBlockPosition + this.header.blockSize * nextBlockIndex;
            long nextBlockTimeUs = this.positionToTimeUs(nextBlockIndex);
            return new SeekMap.SeekPoints(seekPoint, new SeekPoint(nextBlockTimeUs, nextBlockPosition));
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    public final long positionToTimeUs(long position) {
        // Takes a block index, as the callers pass it, and gives index × bitrate scaled by
        // 1,000,000 / timeScale; e.g. index 3, bitrate 2, timeScale 4 give 1,500,000.
        return NullSafe.scaleLargeValue(position * this.bitrate, 1000000L, header.timeScale);
    }
}

/*
 * Maps time to bytes assuming a constant bitrate in bits per second: time × bitrate / 8,000,000
 * gives a byte count, which is rounded down to a whole frame and placed after firstFramePosition;
 * positions map back to time the same way for seek points. A length of -1 means unknown; the
 * duration is then unset and seeking works only if isCbr is true.
 */
package unnamed;

public class ConstantBitrateSeekMap implements SeekMap {
    public final int bitrate;
    public final int bytesPerFrame;
    public final long dataLength;
    public final long durationUs;
    public final long firstFramePosition;
    public final boolean isCbr;
    public final long totalLength;

    public ConstantBitrateSeekMap(long length, long firstFramePosition, int bitrate, int bytesPerFrame, boolean isCbr) {
        this.totalLength = length;
        this.firstFramePosition = firstFramePosition;
        // A frame size of -1 becomes 1, so positions align to single bytes.
        this.bytesPerFrame = bytesPerFrame == -1 ? 1 : bytesPerFrame;
        this.bitrate = bitrate;
        this.isCbr = isCbr;
        if (length == -1) {
            this.dataLength = -1L;
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataLength = length - firstFramePosition;
            this.durationUs = computeDurationUs(length, firstFramePosition, bitrate);
        }
    }

    public static long computeDurationUs(long dataSize, long dataOffset, int bitrate) {
        // Example: 1,000,000 data bytes at 128,000 bits/s gives 1,000,000 × 8,000,000 / 128,000 =
        // 62,500,000 µs; a negative byte count clamps to 0.
        return (Math.max(0L, dataSize - dataOffset) * 8000000) / bitrate;
    }

    public final long getFrameAlignedPosition(long positionUs) {
        long bytes = (positionUs * bitrate) / 8000000L;
        int frameSize = bytesPerFrame;
        // Example: 1,000,000 µs at 128,000 bits/s is 16,000 bytes; with 417-byte frames that is
        // frame 38, which starts at byte 15,846.
        long frameIndex = bytes / frameSize;
        long position = frameIndex * frameSize;
        long dataSize = dataLength;
        if (dataSize != -1) {
            // When the data length is known, clamps to the start of the last whole frame.
            position = Math.min(position, dataSize - frameSize);
        }
        return firstFramePosition + Math.max(position, 0L);
    }

    @Override // unnamed.SeekMap
    public SeekPoints getSeekPoints(long timeUs) {
        if (dataLength == -1 && !isCbr) {
            return new SeekPoints(new SeekPoint(0L, firstFramePosition));
        }
        long frameAlignedPosition = getFrameAlignedPosition(timeUs);
        long durationUsAtPosition = getDurationUsAtPosition(frameAlignedPosition);
        SeekPoint seekPoint = new SeekPoint(durationUsAtPosition, frameAlignedPosition);
        // If the aligned point falls before the requested time, the next frame is offered as a
        // second point as long as it still lies inside the stream.
        if (dataLength != -1 && durationUsAtPosition < timeUs) {
            long nextPosition = bytesPerFrame + frameAlignedPosition;
            if (nextPosition < totalLength) {
                return new SeekPoints(seekPoint, new SeekPoint(getDurationUsAtPosition(nextPosition), nextPosition));
            }
        }
        return new SeekPoints(seekPoint);
    }

    public long getDurationUsAtPosition(long position) {
        return computeDurationUs(position, firstFramePosition, bitrate);
    }

    @Override // unnamed.SeekMap
    public boolean isSeekable() {
        return dataLength != -1 || isCbr;
    }

    @Override // unnamed.SeekMap
    public long getDurationUs() {
        return durationUs;
    }
}

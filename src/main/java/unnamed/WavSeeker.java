/*
 * Keeps per-stream timing for chunked media: addSample builds a table pairing sample timestamps
 * with syncCount values, trimToSize cuts it to the recorded count, and seekToTimeUs and
 * getSeekPoints search it. frameIndex counts finished chunks and, scaled by durationUs /
 * timescale, gives each sample's time; readChunk copies bytes to trackOutput after setPendingSize
 * and emits sample metadata when a chunk ends.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import com.google.common.base.Preconditions;

public class WavSeeker {

    /**
     * Puts the tens digit plus 48 in the low byte and the units digit plus 48 in the next byte,
     * then ORs in type; trackNumber 12 gives 49 | 50 << 8 = 12849 before the OR.
     */
    public static int makeFourCc(int trackNumber, int type) {
        return ((trackNumber / 10) + 48) | (((trackNumber % 10) + 48) << 8) | type;
    }

    public final ExtractorInput2 trackOutput;
    public final int timescale;
    public final int primarySignature;
    public final int secondarySignature;
    public final long durationUs;

    public int syncCount;
    public int frameIndex;
    public long[] timestampsUs;
    public int[] keyframeIndices;
    public int sampleCount;
    public int pendingSize;
    public int remainingBytes;

    public WavSeeker(int trackNumber, int trackType, long durationUs, int timescale, ExtractorInput2 trackOutput) {
        // Any track type other than 1 or 2 makes checkArgument throw IllegalArgumentException;
        // type 2 gets a second accepted signature, type 1 gets -1 instead.
        Preconditions.checkArgument(trackType == 1 || trackType == 2);
        this.durationUs = durationUs;
        this.timescale = timescale;
        this.trackOutput = trackOutput;
        this.primarySignature = makeFourCc(trackNumber, trackType == 2 ? 1667497984 : 1651965952);
        this.secondarySignature = trackType == 2 ? makeFourCc(trackNumber, 1650720768) : -1;
        // Both tables start at 512 entries and grow together by half when full: 512, 768, 1152.
        this.timestampsUs = new long[512];
        this.keyframeIndices = new int[512];
    }

    public void advanceFrame() {
        frameIndex++;
    }

    public void addSample(long timeUs) {
        int sampleCount = this.sampleCount;
        int[] keyframeIndices = this.keyframeIndices;
        if (sampleCount == keyframeIndices.length) {
            this.timestampsUs = Arrays.copyOf(timestampsUs, (timestampsUs.length * 3) / 2);
            this.keyframeIndices = Arrays.copyOf(this.keyframeIndices, (this.keyframeIndices.length * 3) / 2);
            keyframeIndices = this.keyframeIndices;
        }

        timestampsUs[sampleCount] = timeUs;
        // Each entry records the syncCount current at this call, not frameIndex.
        keyframeIndices[sampleCount] = syncCount;
        this.sampleCount = sampleCount + 1;
    }

    public void trimToSize() {
        timestampsUs = Arrays.copyOf(timestampsUs, sampleCount);
        keyframeIndices = Arrays.copyOf(keyframeIndices, sampleCount);
    }

    public long getCurrentTimeUs() {
        return sampleToTimeUs(frameIndex);
    }

    public boolean matchesSignature(int signature) {
        return signature == primarySignature || signature == secondarySignature;
    }

    public void incrementSyncCount() {
        syncCount++;
    }

    public boolean isKeyframe() {
        // Searches the whole array, so it needs trimToSize to have run and the recorded values to
        // be ascending.
        return Arrays.binarySearch(keyframeIndices, frameIndex) >= 0;
    }

    public void setPendingSize(int pendingSize) {
        this.pendingSize = pendingSize;
        remainingBytes = pendingSize;
    }

    public void seekToTimeUs(long timeUs) {
        // With no samples the lookup is skipped and frameIndex goes to 0.
        if (sampleCount == 0) {
            frameIndex = 0;
            return;
        }
        int position = NullSafe.binarySearchFloor(timestampsUs, timeUs, true, true);
        frameIndex = keyframeIndices[position];
    }

    public long getFrameDurationUs() {
        return sampleToTimeUs(1);
    }

    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        long frameDurationUs = getFrameDurationUs();
        // Time becomes a frame number by truncating division: 130 with a frame duration of 40
        // gives 3.
        int squashedTimeUs = (int) (timeUs / frameDurationUs);
        int leftPosition = NullSafe.binarySearchFloor(keyframeIndices, squashedTimeUs, true, true);
        if (keyframeIndices[leftPosition] == squashedTimeUs) {
            return new SeekMap.SeekPoints(seekPointAt(leftPosition));
        }

        SeekPoint leftSeekPoint = seekPointAt(leftPosition);
        int rightPosition = leftPosition + 1;
        // The bound uses the array length, which equals sampleCount only after trimToSize.
        if (rightPosition < timestampsUs.length) {
            return new SeekMap.SeekPoints(leftSeekPoint, seekPointAt(rightPosition));
        } else {
            return new SeekMap.SeekPoints(leftSeekPoint);
        }
    }

    public boolean readChunk(ExtractorInput input) throws IOException {
        // remainingBytes falls by whatever trackOutput.read reports; the chunk ends once it
        // reaches 0.
        remainingBytes -= trackOutput.read(input, remainingBytes, false);
        boolean chunkEnder = remainingBytes == 0;
        if (chunkEnder) {
            // Zero-size chunks emit no metadata but still advance frameIndex.
            if (pendingSize > 0) {
                long timeUs = getCurrentTimeUs();
                int flags = isKeyframe() ? 1 : 0;
                int size = pendingSize;
                trackOutput.sampleMetadata(timeUs, flags, size, 0, null);
            }
            advanceFrame();
        }
        return chunkEnder;
    }

    public final SeekPoint seekPointAt(int squashedTimeIndex) {
        return new SeekPoint(
                (long) keyframeIndices[squashedTimeIndex] * getFrameDurationUs(),
                timestampsUs[squashedTimeIndex]);
    }

    public final long sampleToTimeUs(int sampleNumber) {
        // Multiplies before dividing, in long arithmetic, so truncation happens only at the end:
        // sample 3 with durationUs 1000 and timescale 25 gives 3000 / 25 = 120. A timescale of 0
        // throws ArithmeticException.
        return sampleNumber * durationUs / timescale;
    }
}

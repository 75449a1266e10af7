package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * An {@link AudioProcessor} that trims a number of frames from the start and the end of the stream.
 *
 * <p>The frames to trim from the end are held back until more input arrives, so nothing is
 * output until at least that many frames have been queued. When the input ends, the held-back
 * frames are counted as trimmed.
 */
@Deprecated
public final class AudioTrimmer extends BaseAudioProcessor {

    public int pendingBytes;
    public boolean active;
    public int skipRemainingBytes;
    public int trimStartFrames;
    public byte[] buffer = Util.EMPTY_BYTE_ARRAY;
    public int trimEndFrames;
    public long trimmedBytes;
    /**
     * Sets the number of audio frames that will be trimmed from the start and end.
     *
     * @param trimStartFrames The number of audio frames to trim from the start of the stream.
     * @param trimEndFrames The number of audio frames to trim from the end of the stream.
     */
    public void setTrimFrames(int trimStartFrames, int trimEndFrames) {
        this.trimStartFrames = trimStartFrames;
        this.trimEndFrames = trimEndFrames;
    }

    @Override
    public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        // Only 16-bit PCM input (encoding 2) is accepted; frames of any channel count are trimmed.
        if (inputAudioFormat.encoding != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        } else {
            // Set so that the next onFlush sizes the buffer and skip count for this format.
            active = true;

            if (trimStartFrames == 0 && trimEndFrames == 0) {
                return AudioProcessor.AudioFormat.NOT_SET; // No processing required.
            } else {
                return inputAudioFormat;
            }
        }
    }

    @Override
    public boolean isEnded() {
        // Ended only once held-back bytes have also been drained.
        return super.isEnded() && pendingBytes == 0;
    }

    @Override
    public ByteBuffer getOutput() {
        if (super.isEnded() && pendingBytes > 0) {
            ((Buffer) replaceScratchBuffer(pendingBytes).put(buffer, 0, pendingBytes)).flip();
            pendingBytes = 0;
        }
        return super.getOutput();
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;
        if (remaining == 0) {
            return;
        }

        // Example: 10 start frames at 4 bytes per frame gives skipRemainingBytes 40; a first
        // 100-byte input skips 40 and keeps 60.
        int bytesToSkip = Math.min(remaining, skipRemainingBytes);
        // Despite its name, trimmedBytes counts frames: skipped bytes divided by bytesPerFrame.
        trimmedBytes += bytesToSkip / pendingInputFormat.bytesPerFrame;
        skipRemainingBytes -= bytesToSkip;
        ((Buffer) inputBuffer).position(position + bytesToSkip);
        // Bytes that overflow the hold-back buffer are output. Example: buffer length 40, pending
        // 40, 60 new bytes gives 60 + 40 - 40 = 60 bytes out.
        if (skipRemainingBytes <= 0) {
            // Output the oldest held-back bytes first.
            int bytesReadFromBuffer = remaining - bytesToSkip + pendingBytes - this.buffer.length;
            ByteBuffer scratchBuffer = replaceScratchBuffer(bytesReadFromBuffer);
            // Takes from the held-back bytes first, between 0 and pendingBytes.
            int outputLengthFromBuffer = Util.clamp(bytesReadFromBuffer, 0, pendingBytes);
            scratchBuffer.put(this.buffer, 0, outputLengthFromBuffer);

            // Fill the rest of the output from the input.
            int remainingBytesToRead = Util.clamp(bytesReadFromBuffer - outputLengthFromBuffer,
                    0, remaining - bytesToSkip);
            ((Buffer) inputBuffer).limit(inputBuffer.position() + remainingBytesToRead);
            scratchBuffer.put(inputBuffer);
            ((Buffer) inputBuffer).limit(limit);

            // Shift the bytes still held back to the start of the buffer.
            int leftoverBytesFromInput = remaining - bytesToSkip - remainingBytesToRead;
            pendingBytes -= outputLengthFromBuffer;
            // Moves the bytes still held back to the front so that the new leftovers can be
            // appended.
            System.arraycopy(this.buffer, outputLengthFromBuffer, this.buffer, 0, pendingBytes);

            // Hold back the leftover input bytes for later output.
            inputBuffer.get(this.buffer, pendingBytes, leftoverBytesFromInput);
            // pendingBytes never exceeds buffer.length, which is the trim-end size.
            pendingBytes += leftoverBytesFromInput;

            ((Buffer) scratchBuffer).flip();
        }
    }

    @Override
    public void onFlush() {
        if (active) {
            active = false;
            // Example: 10 end frames at 4 bytes per frame gives a 40-byte buffer. This is only
            // resized after configure, so setTrimFrames takes effect on the next configure and
            // flush.
            buffer = new byte[trimEndFrames * pendingInputFormat.bytesPerFrame];
            skipRemainingBytes = trimStartFrames * pendingInputFormat.bytesPerFrame;
        }
        // Flushing drops held-back bytes without counting them as trimmed.
        pendingBytes = 0;
    }

    @Override
    public void onQueueEnd() {
        if (active) {
            if (pendingBytes > 0) {
                // At end of input, the held-back frames are never output and are counted as
                // trimmed.
                trimmedBytes += pendingBytes / pendingInputFormat.bytesPerFrame;
            }
            pendingBytes = 0;
        }
    }

    @Override
    public void onReset() {
        buffer = Util.EMPTY_BYTE_ARRAY;
    }

    /** Returns the number of frames that have been trimmed since the last reset. */
    public long getTrimmedBytes() {
        // The value is a frame count, not a byte count.
        return trimmedBytes;
    }

    /**
     * Resets the number of trimmed frames to zero.
     *
     * <p>Does not affect the settings that control which additional frames will be trimmed.
     */
    public void resetTrimmedBytes() {
        trimmedBytes = 0;
    }

}

/*
 * Turns a byte stream into timed frames on a track output through a three-state machine driven by
 * onBuffer: find the two-byte syncword, collect a 128-byte header, then copy the rest of the
 * frame. createFormat parses the header, sets frameSize and sampleDurationUs, and publishes a
 * Format2 only when stream parameters change. onSegment must run before onBuffer so that
 * trackOutput exists. onStart resets parsing, and onSeek supplies the timestamp used for completed
 * frames.
 */
package unnamed;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;
import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public final class Ac3Reader implements MediaSink {

    /**
     * States of onBuffer's loop; one buffer may pass through several states, and an unfinished
     * step resumes on the next call from bytesRead.
     */
    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_SAMPLE = 2;

    public final String language;
    public final ParsableBitArray headerScratchBits;
    public final ParsableByteArray headerScratchBytes;

    public TrackOutput2 trackOutput;
    public String trackId;
    public Format2 format;

    // Main state
    public int state;
    /**
     * Bytes of the current frame gathered so far, including the two syncword bytes and the header,
     * so in the sample state it climbs from 128 to frameSize.
     */
    public int bytesRead;

    /**
     * Set when the last byte read was the first syncword byte; it is kept across calls, so a
     * syncword split between two buffers is still found.
     */
    public boolean syncFound;
    public long sampleDurationUs;
    public int frameSize;
    /**
     * Timestamp of the next frame; while it holds -9223372036854775807L, frames are written
     * without sample metadata.
     */
    public long timeUs;

    public Ac3Reader() {
        this(null);
    }

    public Ac3Reader(String language) {
        headerScratchBits = new ParsableBitArray(new byte[128]);
        headerScratchBytes = new ParsableByteArray(headerScratchBits.data);
        state = STATE_FINDING_SYNC;
        timeUs = -9223372036854775807L;
        this.language = language;
    }

    @Override
    public void onStart() {
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        syncFound = false;
        timeUs = -9223372036854775807L;
    }

    @Override
    public void onBuffer(ParsableByteArray input) {
        Assertions.checkNotNull(trackOutput); // Asserts that onSegment() has been called.
        while (input.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    if (findSyncWord(input)) {
                        state = STATE_READING_HEADER;
                        // findSyncWord has already consumed the syncword, so its two bytes are
                        // written back at the head of the header buffer and counted in bytesRead.
                        headerScratchBytes.getData()[0] = 0x0B;
                        headerScratchBytes.getData()[1] = 0x77;
                        bytesRead = 2;
                    }
                    break;
                case STATE_READING_HEADER:
                    if (readBytes(
                            input, headerScratchBytes.getData(), 128)) {
                        createFormat();
                        headerScratchBytes.setPosition(0);
                        trackOutput.appendBytes(headerScratchBytes, 128);
                        state = STATE_READING_SAMPLE;
                    }
                    break;
                case STATE_READING_SAMPLE:
                    // bytesRead already counts the 128 header bytes, so with frameSize 1536 this
                    // copies at most 1408 more bytes, possibly across several buffers.
                    int bytesToRead = Math.min(input.bytesLeft(), frameSize - bytesRead);
                    trackOutput.appendBytes(input, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameSize) {
                        // Metadata is written only once a timestamp is known; each frame then
                        // moves timeUs on by one frame's duration.
                        if (timeUs != -9223372036854775807L) {
                            trackOutput.sampleMetadata(timeUs, 1, frameSize, 0, null);
                            timeUs += sampleDurationUs;
                        }
                        state = STATE_FINDING_SYNC;
                    }
                    break;
            }
        }
    }

    @Override
    public void onStop() {}

    @Override
    public void onSeek(long timeUs, int flags) {
        if (timeUs != -9223372036854775807L) {
            this.timeUs = timeUs;
        }
    }

    @Override
    public void onSegment(ExtractorOutput2 extractorOutput, MessageDispatcher.IdGenerator idGenerator) {
        idGenerator.generateNewId2();
        trackId = idGenerator.getIdString();
        trackOutput = extractorOutput.track(idGenerator.getId(), 1);
    }

    @RequiresNonNull("output")
    public final void createFormat() {
        headerScratchBits.setPosition(0);
        Ac3Util.SyncFrameInfo frameInfo = Ac3Util.parseAc3SyncframeInfo(headerScratchBits);
        // A new format is built and sent only for the first header, or when the channel count,
        // sample rate or MIME type differs; otherwise the existing format is kept.
        if (format == null
                || frameInfo.channelCount != format.channelCount
                || frameInfo.sampleRate != format.sampleRate
                || !Util.areEqual(frameInfo.mimeType, format.sampleMimeType)) {
            Format2.Builder builder =
                    new Format2.Builder()
                            .setId(trackId)
                            .setSampleMimeType(frameInfo.mimeType)
                            .setChannelCount(frameInfo.channelCount)
                            .setSampleRate(frameInfo.sampleRate)
                            .setLanguage(language)
                            .setAverageBitrate(frameInfo.bitrate);
            if ("audio/ac3".equals(frameInfo.mimeType)) {
                builder.setPeakBitrate(frameInfo.bitrate);
            }
            format = builder.build();
            trackOutput.setFormat(format);
        }
        // Example for the next step: 1536 samples at 48000 Hz gives 1536 * 1000000 / 48000 = 32000
        // microseconds per frame.
        frameSize = frameInfo.frameSize;
        // In this class a sample is an access unit (syncframe); the sample rate for the purposes of
        // incrementing timeUs is the number of audio samples contained in a syncframe.
        sampleDurationUs =
                frameInfo.sampleCount * 1000000L / format.sampleRate;
    }

    public final boolean readBytes(
            ParsableByteArray source, byte[] target, int targetLength) {
        // Reads only what is still missing, starting at bytesRead; with bytesRead 2, target 128
        // and 50 bytes left, it copies 50 bytes, sets bytesRead to 52 and returns false.
        int bytesToRead = Math.min(source.bytesLeft(), targetLength - bytesRead);
        source.readBytes(target, bytesRead, bytesToRead);
        bytesRead += bytesToRead;
        return bytesRead == targetLength;
    }

    /**
     * Attempts to locate the start of the next syncword, advancing the position to the byte that
     * immediately follows it. If a syncword was not located, the position is advanced to the limit.
     *
     * @param pesBuffer The source from which to read.
     * @return Whether a syncword position was found.
     */
    public final boolean findSyncWord(ParsableByteArray pesBuffer) {
        // Example: for bytes 0B 0B 77, the first 0B sets syncFound; the second byte is not 77 but
        // is 0B, so syncFound stays true; 77 then completes the match.
        while (true) {
            if (pesBuffer.bytesLeft() <= 0) {
                return false;
            }
            if (!syncFound) {
                syncFound = pesBuffer.readUnsignedByte() == 0x0B;
                continue;
            }
            int secondByte = pesBuffer.readUnsignedByte();
            if (secondByte == 0x77) {
                syncFound = false;
                return true;
            }
            syncFound = secondByte == 0x0B;
        }
    }

}

/*
 * Reads an MPEG-2 video elementary stream. consume passes every byte to the output track and scans
 * for start codes to cut it into samples. Until the format is written, it buffers the sequence
 * header (179) and its first extension (181) in a StartCodeBuffer, then parses width, height,
 * aspect ratio and frame duration to emit a Format. Each picture (0) or sequence header (179) code
 * closes the pending picture as a sample, sized from totalBytes and pesStartPosition. The sample
 * time comes from setTimestampHint or else from the previous time plus frameDurationUs. With a
 * UserDataSink, user-data units are collected and passed to it with the current time. createTracks
 * must run before consume.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import com.google.common.base.Preconditions;

public final class Mpeg2VideoReader implements SampleReader {
    /**
     * Indexed by the header's 4-bit frame rate code minus one, so code 1 maps to 23.976 and code 8
     * to 60.
     */
    public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    public String formatId;
    public ExtractorInput2 output;
    public final UserDataSink userDataSink;
    public final UserDataReader userDataReader;
    public final ByteBufferWrapper userDataScratch;
    public long frameDurationUs;
    public boolean gopSeen;
    public boolean pendingPicture;
    public long pesStartPosition;
    /**
     * Kept across consume calls and cleared only by resetState.
     */
    public final boolean[] prefixFlags;
    /**
     * This value stands for an unknown time; each time field is checked against it before it is
     * used.
     */
    public long pendingTimeUs = -9223372036854775807L;
    public long currentTimeUs = -9223372036854775807L;
    public boolean formatWritten = false;
    public boolean started = false;
    /**
     * Counts every byte passed to consume since the last reset. Subtracting pesStartPosition from
     * it gives the current sample's size.
     */
    public long totalBytes;
    public final StartCodeBuffer sequenceHeaderBuffer;

    public Mpeg2VideoReader(UserDataSink userDataSink) {
        this.userDataSink = userDataSink;
        this.prefixFlags = new boolean[4];
        // Starts at 128 bytes and grows as needed.
        this.sequenceHeaderBuffer = new StartCodeBuffer(128);
        if (userDataSink != null) {
            this.userDataReader = new UserDataReader(178, 128);
            this.userDataScratch = new ByteBufferWrapper();
        } else {
            this.userDataReader = null;
            this.userDataScratch = null;
        }
    }

    public Mpeg2VideoReader() {
        this(null);
    }

    public static final class StartCodeBuffer {
        public static final byte[] START_CODE = {0, 0, 1};
        public byte[] buffer;
        public int extensionOffset;
        public int length;
        public boolean started;

        public StartCodeBuffer(int sizeHint) {
            this.buffer = new byte[sizeHint];
        }

        /**
         * Appends only while a header is being buffered. When the buffer is full it grows to twice
         * the needed length; for example, capacity 128, length 120 and 20 new bytes give capacity
         * 280.
         */
        public void append(byte[] data, int offset, int limit) {
            if (this.started) {
                int readLength = limit - offset;
                byte[] target = this.buffer;
                int capacity = target.length;
                int currentLength = this.length;
                if (capacity < currentLength + readLength) {
                    target = Arrays.copyOf(target, (currentLength + readLength) * 2);
                    this.buffer = target;
                }
                System.arraycopy(data, offset, target, this.length, readLength);
                this.length += readLength;
            }
        }

        // Returns true once the buffered header, together with its first extension if one follows, has ended.
        public boolean onStartCode(int startCodeValue, int bytesAlreadyPassed) {
            // Code 179 starts buffering. While buffering, the first 181 records where the
            // extension starts and buffering continues; any other code, or a second 181, ends the
            // header.
            if (this.started) {
                // Removes bytes of the new start code that were appended from an earlier chunk
                // before the code was recognized.
                this.length -= bytesAlreadyPassed;
                if (this.extensionOffset != 0 || startCodeValue != 181) {
                    this.started = false;
                    return true;
                }
                // Marks where the extension's start code begins; parseSequenceHeader reads the
                // frame-rate extension at this offset plus 9.
                this.extensionOffset = this.length;
            } else if (startCodeValue == 179) {
                this.started = true;
            }
            // Only the three prefix bytes are added here, and the code's value byte arrives with
            // the next data append. As a result the buffer begins 00 00 01 followed by 179, and
            // once buffering has ended nothing more is added.
            append(START_CODE, 0, START_CODE.length);
            return false;
        }

        public void reset() {
            this.started = false;
            this.length = 0;
            this.extensionOffset = 0;
        }
    }

    @Override
    public void resetState() {
        StartCodes.clearPrefixFlags(this.prefixFlags);
        this.sequenceHeaderBuffer.reset();
        UserDataReader userDataReader = this.userDataReader;
        if (userDataReader != null) {
            userDataReader.reset();
        }
        this.totalBytes = 0L;
        this.started = false;
        this.pendingTimeUs = -9223372036854775807L;
        this.currentTimeUs = -9223372036854775807L;
    }

    @Override
    public void setTimestampHint(long timestampHintUs, int flags) {
        // flags is ignored. The hint becomes the time of the next sample that consume starts, and
        // is then cleared.
        this.pendingTimeUs = timestampHintUs;
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, SubtitleInit.TrackIdGenerator idGenerator) {
        idGenerator.startNewTrack();
        this.formatId = idGenerator.getFormatId();
        this.output = extractorOutput.track(idGenerator.getTrackId(), 2);
        UserDataSink userDataSink = this.userDataSink;
        if (userDataSink != null) {
            userDataSink.createTracks(extractorOutput, idGenerator);
        }
    }

    @Override
    public void onPacketFinished() {
    }

    @Override
    public void consume(ByteBufferWrapper data) {
        byte[] startCodeData;
        boolean isNewSequence;
        // output is set by createTracks and must exist before any data arrives.
        Checks.checkInitialized(this.output);
        int offset = data.position();
        int limit = data.limit();
        byte[] dataArray = data.array();
        this.totalBytes += data.remaining();
        // The whole chunk is handed over as sample data first. sampleMetadata later carves samples
        // out of it by size and by an offset counted back from the end.
        this.output.sampleData(data, data.remaining());
        int searchLimit = limit;
        while (true) {
            // findStartCode returns searchLimit when no further start code is in range.
            int startCodeOffset = StartCodes.findStartCode(dataArray, offset, searchLimit, this.prefixFlags);
            if (startCodeOffset == searchLimit) {
                break;
            }
            // The value byte follows the three-byte prefix 00 00 01.
            int startCodeValue = data.array()[startCodeOffset + 3] & 255;
            // This is negative when the start code began in the previous chunk.
            int lengthToStartCode = startCodeOffset - offset;
            if (!this.formatWritten) {
                if (lengthToStartCode > 0) {
                    this.sequenceHeaderBuffer.append(dataArray, offset, startCodeOffset);
                }
                // Counts the bytes of this start code that were already appended from the previous
                // chunk.
                int bytesWrittenPastStartCode = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (this.sequenceHeaderBuffer.onStartCode(startCodeValue, bytesWrittenPastStartCode)) {
                    Pair<Format, Long> result = parseSequenceHeader(this.sequenceHeaderBuffer, Preconditions.checkNotNull(this.formatId));
                    this.output.format((Format) result.first);
                    this.frameDurationUs = ((Long) result.second).longValue();
                    this.formatWritten = true;
                }
            }
            if (this.userDataReader != null) {
                int bytesPastUserData;
                if (lengthToStartCode > 0) {
                    this.userDataReader.append(dataArray, offset, startCodeOffset);
                    bytesPastUserData = 0;
                } else {
                    bytesPastUserData = -lengthToStartCode;
                }
                if (this.userDataReader.finish(bytesPastUserData)) {
                    int unescapedLength = StartCodes.getUnescapedLength(this.userDataReader.data, this.userDataReader.unescapedDataLength);
                    NullSafe.requireNonNull(this.userDataScratch).reset(this.userDataReader.data, unescapedLength);
                    NullSafe.requireNonNull(this.userDataSink).sample(this.currentTimeUs, this.userDataScratch);
                }
                // A new user-data unit starts at code 178 only when the third prefix byte, read
                // from this array, is 1.
                if (startCodeValue == 178 && data.array()[startCodeOffset + 2] == 1) {
                    this.userDataReader.start(startCodeValue);
                }
            }
            // A picture start or a sequence header ends the pending picture.
            if (startCodeValue == 0 || startCodeValue == 179) {
                // Counts the bytes from this start code to the end of the chunk; they were already
                // written and belong to the next sample. Example: totalBytes 5000,
                // pesStartPosition 3000 and 40 bytes past the code give a sample of 1960 bytes at
                // offset 40 from the end.
                int bytesWrittenPastPicture = searchLimit - startCodeOffset;
                if (this.pendingPicture && this.formatWritten) {
                    long sampleTimeUs = this.currentTimeUs;
                    if (sampleTimeUs != -9223372036854775807L) {
                        // The flag is 1 when a 184 code appeared since this sample began, and 0
                        // otherwise. A sample with no known time gets no metadata.
                        this.output.sampleMetadata(sampleTimeUs, this.gopSeen ? 1 : 0, ((int) (this.totalBytes - this.pesStartPosition)) - bytesWrittenPastPicture, bytesWrittenPastPicture, null);
                    }
                }
                // A new sample starts at the first such code, or after a picture. A sequence
                // header followed by a picture stays one sample, because the header clears
                // pendingPicture.
                if (!this.started || this.pendingPicture) {
                    this.pesStartPosition = this.totalBytes - bytesWrittenPastPicture;
                    long nextTimeUs = this.pendingTimeUs;
                    if (nextTimeUs != -9223372036854775807L) {
                        startCodeData = dataArray;
                        isNewSequence = false;
                    } else {
                        long lastTimeUs = this.currentTimeUs;
                        if (lastTimeUs != -9223372036854775807L) {
                            startCodeData = dataArray;
                            isNewSequence = false;
                            // With no hint, time advances by one frame; for example, 40000 us plus
                            // a 40000 us duration gives 80000.
                            nextTimeUs = lastTimeUs + this.frameDurationUs;
                        } else {
                            startCodeData = dataArray;
                            isNewSequence = false;
                            nextTimeUs = -9223372036854775807L;
                        }
                    }
                    this.currentTimeUs = nextTimeUs;
                    this.gopSeen = isNewSequence;
                    this.pendingTimeUs = -9223372036854775807L;
                    this.started = true;
                } else {
                    startCodeData = dataArray;
                }
                // Only a picture start code leaves a picture pending.
                this.pendingPicture = startCodeValue == 0;
            } else {
                startCodeData = dataArray;
                // A 184 code flags the current sample.
                if (startCodeValue == 184) {
                    this.gopSeen = true;
                }
            }
            // Scanning resumes after the three prefix bytes, so the value byte is included in the
            // next append.
            offset = startCodeOffset + 3;
            dataArray = startCodeData;
        }
        if (!this.formatWritten) {
            // Bytes after the last start code go to the header buffer and the user-data reader, so
            // units spanning chunks are completed on the next call.
            this.sequenceHeaderBuffer.append(dataArray, offset, searchLimit);
        }
        UserDataReader userDataReader = this.userDataReader;
        if (userDataReader != null) {
            userDataReader.append(dataArray, offset, searchLimit);
        }
    }

    public static Pair<Format, Long> parseSequenceHeader(StartCodeBuffer sequenceHeader, String formatId) {
        byte[] sequenceHeaderData = Arrays.copyOf(sequenceHeader.buffer, sequenceHeader.length);
        // Bytes 0 to 3 are the 00 00 01 179 start code, so the fields begin at byte 4.
        byte thirdByte = sequenceHeaderData[5];
        byte fourthByte = sequenceHeaderData[6];
        int widthHigh = (sequenceHeaderData[4] & 255) << 4;
        int widthLow = (thirdByte & 255) >> 4;
        // Width is 12 bits from byte 4 and the high nibble of byte 5, and height is 12 bits from
        // the low nibble of byte 5 and byte 6. Example: 0x2D, 0x01, 0xE0 give width 720 and height
        // 480.
        int width = widthHigh | widthLow;
        int height = ((thirdByte & 15) << 8) | (fourthByte & 255);
        float pixelWidthHeightRatio = 1.0f;
        int aspectRatioInfo = (sequenceHeaderData[7] & 240) >> 4;
        // Codes 2, 3 and 4 derive the pixel ratio from the display shape, and any other code keeps
        // 1.0. Example: code 2 at 720x480 gives 480*4/(720*3), about 0.889.
        if (aspectRatioInfo != 2) {
            if (aspectRatioInfo == 3) {
                pixelWidthHeightRatio = (height * 16.0f) / (width * 9);
            } else if (aspectRatioInfo == 4) {
                pixelWidthHeightRatio = (height * 121.0f) / (width * 100);
            }
        } else {
            pixelWidthHeightRatio = (height * 4.0f) / (width * 3);
        }
        Format format = new Format.Builder().setId(formatId).setSampleMimeType("video/mpeg2").setWidth(width).setHeight(height).setPixelWidthHeightRatio(pixelWidthHeightRatio).setInitializationData(Collections.singletonList(sequenceHeaderData)).build();
        long frameDurationUs = 0;
        // The low nibble of byte 7, minus one, indexes FRAME_RATES. Code 0 or a code above 8
        // leaves the duration at 0.
        int frameRateCodeIndex = (sequenceHeaderData[7] & 15) - 1;
        if (frameRateCodeIndex >= 0 && frameRateCodeIndex < FRAME_RATES.length) {
            double frameRate = FRAME_RATES[frameRateCodeIndex];
            // The extension byte gives a 2-bit n and a 5-bit d, and the rate is scaled by
            // (n+1)/(d+1) when they differ. Example: 30 with n=1 and d=0 gives 60, a duration of
            // 16666 us.
            int frameRatePos = sequenceHeader.extensionOffset + 9;
            byte frameRateBits = sequenceHeaderData[frameRatePos];
            int frameRateExtensionN = (frameRateBits & 96) >> 5;
            int frameRateExtensionD = frameRateBits & 31;
            if (frameRateExtensionN != frameRateExtensionD) {
                frameRate *= (frameRateExtensionN + 1.0d) / (frameRateExtensionD + 1);
            }
            // Example: 25 frames per second gives 40000 us.
            frameDurationUs = (long) (1000000.0d / frameRate);
        }
        return Pair.create(format, Long.valueOf(frameDurationUs));
    }
}

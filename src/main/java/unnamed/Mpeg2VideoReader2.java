/*
 * Scans an MPEG-2 video elementary stream chunk by chunk for start codes and turns it into track
 * samples with a format and timestamps. onSegment must run first to create trackOutput and
 * formatId; onStart resets parsing state, and onSeek only stores a time that the next sample start
 * picks up. Each onBuffer call appends the whole chunk to trackOutput and then walks its start
 * codes: bytes between codes feed sequenceHeaderBuffer until the first sequence header is
 * complete, and feed userDataBuffer when a caption reader was given. Picture and sequence header
 * codes close the pending sample and open the next, with totalBytesRead giving absolute positions
 * for sample sizes.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;

/**
 *  An elementary stream reader for MPEG-2 (H.262) video.
 *  <p>
 *  MP2V 视频轨道读取器，MPEG-2 (H.262) 视频的基本流读取器。负责:
 * （1）在缓冲流中扫描起始码
 * （2）构建序列头 Format
 * （3）解析图片结构与时间标签（PTS）
 * （4）调用 sampleMetadata() 输出视频帧
 */
@Deprecated
public final class Mpeg2VideoReader2 implements MediaSink {
    /**
     * MPEG-2 (H.262) Video Standard Start Codes
     * The leading 00 00 01 is the standardized start code prefix of MPEG-2 (H.262)
     * The following byte is the start code value
     * <p>
     * frame_rate_code frame_rate
     * ----------------------------------------------------------------------------
     * 1 24000/1001 (23.976...)
     * 2 24
     * 3 25
     * 4 30000/1001 (29.97...)
     * 5 30
     * 6 50
     * 7 60000/1001 (59.94...)
     * 8 60
     * ---------------------------------------------------------------------------
     */
    private static final int PICTURE_START_CODE = 0x00;
    private static final int USER_DATA_START_CODE = 0xB2;
    private static final int SEQUENCE_HEADER_CODE = 0xB3; // video sequence_header
    private static final int EXTENSION_START_CODE = 0xB5;
    private static final int GROUP_START_CODE = 0xB8;

    /**
     * Sentinel for an unknown timestamp; the timing fields start at it and are reset to it.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int BUFFER_FLAG_KEY_FRAME = 1;
    private static final int TRACK_TYPE_VIDEO = 2;

    /**
     * Indexed by frame_rate_code minus one, so code 1 maps to index 0 and code 8 to index 7.
     */
    public static final double[] FRAME_RATES = new double[] {
            24000.0 / 1001,
            24.0,
            25.0,
            30000.0 / 1001,
            30.0,
            50.0,
            60000.0 / 1001,
            60.0,
    };

    /**
     * Passed to every findStartCode call and cleared only in onStart, so whatever it records
     * carries over from one chunk to the next.
     */
    public final boolean[] startCodePrefixFlags;
    public final PayloadBuffer sequenceHeaderBuffer;
    @Nullable
    public final UserDataReader userDataReader;
    @Nullable
    public final UserDataBuffer userDataBuffer;
    @Nullable
    public final ParsableByteArray captionScratch;

    public String formatId;
    public TrackOutputSink trackOutput;
    public boolean formatSent;

    /**
     * Count of bytes appended to trackOutput since onStart; sample starts and sizes are measured
     * against it.
     */
    public long totalBytesRead;
    /**
     * True when the last picture or sequence header code seen was a picture; decides whether a
     * sequence header opens a new sample.
     */
    public boolean previousIsPicture;

    public boolean seenFirstPicture;
    /**
     * Absolute stream position of the start code that opened the pending sample.
     */
    public long lastPictureStart;
    /**
     * Set by a group start code inside the pending sample, which then gets the key-frame flag.
     */
    public boolean gopHeaderSeen;

    public long frameDurationUs; // 当前视频帧的持续时间，f(frameDurationUs) = 1 / 帧率(Hz)
    public long pendingTimeUs;  // seek 指令提供的时间戳暂存区
    public long currentTimeUs;  // 当前解析帧的 PTS，seek 后 pendingTimeUs 写入该字段

    /**
     * Mpeg2VideoReader2 有两种构建方法，一个是无参，一个是有参数
     * <p>
     * （1）无参的构造方法不提供 UserDataReader
     * （2）有参的构造方法提供 UserDataReader
     */
    public Mpeg2VideoReader2() {
        this(null);
    }

    /**
     * Initializes the reader.
     *
     * @param userDataReader For reading closed caption information, if required.
     */
    public Mpeg2VideoReader2(@Nullable UserDataReader userDataReader) {
        this.userDataReader = userDataReader;
        this.startCodePrefixFlags = new boolean[4];
        this.sequenceHeaderBuffer = new PayloadBuffer(128);
        // Caption buffers exist only with a reader; onBuffer skips all user data handling when
        // userDataBuffer is null.
        if (userDataReader != null) {
            this.userDataBuffer = new UserDataBuffer(USER_DATA_START_CODE, 128);
            this.captionScratch = new ParsableByteArray();
        } else {
            this.userDataBuffer = null;
            this.captionScratch = null;
        }
        this.pendingTimeUs = TIME_UNSET;
        this.currentTimeUs = TIME_UNSET;
    }

    public static Pair<Format2, Long> parseSequenceHeader(PayloadBuffer sequenceHeaderBuffer, String formatId) {
        // Copies exactly the collected bytes, which begin with the 00 00 01 B3 start code, so
        // header fields start at index 4; the copy also becomes the initialization data.
        byte[] sequenceHeaderData = Arrays.copyOf(sequenceHeaderBuffer.buffer, sequenceHeaderBuffer.length);
        // Width is 12 bits from byte 4 and the top nibble of byte 5, height is the low nibble of
        // byte 5 and byte 6: bytes 2D 02 40 give 720 and 576.
        int width = ((sequenceHeaderData[4] & 0xFF) << 4) | ((sequenceHeaderData[5] & 0xF0) >> 4);
        int height = ((sequenceHeaderData[5] & 0x0F)) << 8 | (sequenceHeaderData[6] & 0xFF);
        float pixelWidthHeightRatio = 1;
        // Top nibble of byte 7 is the aspect ratio code; the pixel ratio is the display ratio over
        // width/height, so 720x576 at 4:3 gives 2304/2160, about 1.067. Other codes keep 1.
        int ratio = (sequenceHeaderData[7] & 0xF0) >> 4;
        switch (ratio) {
            case 0x2: // 0010: 4:3 display aspect ratio
                pixelWidthHeightRatio = (height * 4f) / (width * 3f);
                break;
            case 0x3: // 0011: 16:9 display aspect ratio
                pixelWidthHeightRatio = (height * 16f) / (width * 9f);
                break;
            case 0x4: // 0100: 2.21:1 display aspect ratio
                pixelWidthHeightRatio = (height * 121f) / (width * 100f);
                break;
            default:
                break;
        }

        Format2 format = new Format2.Builder()
                .setId(formatId)
                .setSampleMimeType("video/mpeg2")
                .setWidth(width)
                .setHeight(height)
                .setPixelWidthHeightRatio(pixelWidthHeightRatio)
                .setInitializationData(Collections.singletonList(sequenceHeaderData))
                .build();

        // Low nibble of byte 7 is frame_rate_code shifted to a table index; code 0 or a code above
        // 8 leaves frameDurationUs at 0.
        int frameRateCode = (sequenceHeaderData[7] & 0x0F) - 1;
        long frameDurationUs = 0;
        if (frameRateCode >= 0 && frameRateCode < FRAME_RATES.length) {
            double frameRate = FRAME_RATES[frameRateCode];
            byte[] sequenceExtensionData = sequenceHeaderData;
            // unitStart is where the extension start code begins in the buffer; the byte 9 past it
            // holds n in bits 6-5 and d in bits 4-0.
            int extensionIndex = 9 + sequenceHeaderBuffer.unitStart;
            if (extensionIndex >= 0 && extensionIndex < sequenceExtensionData.length) {
                int frameRateExtensionN = (sequenceExtensionData[extensionIndex] & 0x60) >> 5;
                int frameRateExtensionD = sequenceExtensionData[extensionIndex] & 0x1F;
                // The rate is scaled by (n+1)/(d+1), so n=1, d=0 turns a 25 Hz code into 50 Hz.
                if (frameRateExtensionN != frameRateExtensionD) {
                    frameRate *= (frameRateExtensionN + 1.0) / (frameRateExtensionD + 1.0);
                }
            }
            // Truncates toward zero: 25 Hz gives 40000 us and 24000/1001 gives 41708.
            frameDurationUs = (long) (1_000_000 / frameRate);
        }

        return Pair.create(format, frameDurationUs);
    }

    // Stream operate
    @Override
    public void onStart() {
        // Clears scan and timing state; formatSent, trackOutput and formatId are kept, so a format
        // already sent is not parsed again.
        Mpeg2Util.clearPrefixFlags(startCodePrefixFlags);
        sequenceHeaderBuffer.reset();
        if (userDataBuffer != null) {
            userDataBuffer.reset();
        }
        totalBytesRead = 0;
        seenFirstPicture = false;
        pendingTimeUs = TIME_UNSET;
        currentTimeUs = TIME_UNSET;
    }

    @Override
    public void onBuffer(ParsableByteArray data) {
        Assertions.i(trackOutput);
        int offset = data.f();
        int limit = data.g();
        byte[] dataArray = data.e();
        totalBytesRead += data.a();
        // The whole chunk goes to trackOutput before scanning, so at each start code the bytes
        // past it are already written and are subtracted from sample sizes.
        trackOutput.appendBytes(data, data.a());

        while (true) {
            // Gives limit when no further start code lies in this chunk; otherwise the offset of
            // the 00 00 01 prefix, since the value byte is read three bytes later.
            int startCodeOffset = Mpeg2Util.findStartCode(dataArray, offset, limit, startCodePrefixFlags);
            if (startCodeOffset == limit) {
                break;
            }

            byte[] rawData = data.e(); // re-assignment
            int startCodeValue = rawData[startCodeOffset + 3] & 0xFF;
            // Negative when the prefix began in an earlier chunk: that many prefix bytes are
            // already in the buffers and are taken back through bytesAlreadyPassed.
            int unwrittenBytes = startCodeOffset - offset;

            // sequenceHeaderBuffer for SequenceHeader
            if (!formatSent) {
                if (unwrittenBytes > 0) {
                    sequenceHeaderBuffer.append(dataArray, offset, startCodeOffset);
                }
                int bytesAlreadyPassed = unwrittenBytes < 0 ? -unwrittenBytes : 0;
                // 如果当前格式还没解析出来
                if (sequenceHeaderBuffer.checkUnitEnd(startCodeValue, bytesAlreadyPassed)) {
                    // Fewer than 8 bytes cannot reach byte 7, which parseSequenceHeader reads, so
                    // the unit is dropped and collection waits for the next sequence header.
                    if (sequenceHeaderBuffer.length < 8) {
                        // Too short to hold a sequence header, wait for the next one
                        sequenceHeaderBuffer.reset();
                    } else {
                        Pair<Format2, Long> result = parseSequenceHeader(sequenceHeaderBuffer, Assertions.e(formatId));
                        trackOutput.setFormat(result.first); // Format2 format
                        frameDurationUs = result.second; // frame duration
                        // Once set, sequenceHeaderBuffer gets no more bytes, even from later
                        // sequence headers.
                        formatSent = true;
                    }
                }
            }

            // userDataBuffer for USER_START_CODE: 0xB2
            if (userDataBuffer != null) {
                int bytesAlreadyPassed = 0;
                if (unwrittenBytes > 0) {
                    userDataBuffer.append(dataArray, offset, startCodeOffset);
                } else {
                    bytesAlreadyPassed = -unwrittenBytes;
                }
                // A finished unit is unescaped in place; its data and unescaped length are passed
                // to captionScratch, which then goes to userDataReader with currentTimeUs of the
                // pending sample.
                if (userDataBuffer.endUnit(bytesAlreadyPassed)) {
                    int unescapedLength =
                            Mpeg2Util.unescapeStream(userDataBuffer.data, userDataBuffer.length);
                    Util.j(captionScratch).S(userDataBuffer.data, unescapedLength);
                    Util.j(userDataReader).a(currentTimeUs, captionScratch);
                }

                if (startCodeValue == USER_DATA_START_CODE) {
                    // start a new user data unit only if the byte before the value is 0x01
                    if (rawData[startCodeOffset + 2] == 1) {
                        userDataBuffer.startUnit(startCodeValue);
                    }
                }
            }

            // 当前是一个视频帧（起始码为0x00）或一个序列头（起始码为0xb3）
            if (startCodeValue == PICTURE_START_CODE || startCodeValue == SEQUENCE_HEADER_CODE) {
                // Bytes of this chunk from the new start code to limit; they are already in
                // trackOutput but belong to the next sample.
                int bytesWrittenPastStartCode = limit - startCodeOffset;
                // Closes the pending sample only after a picture, once the format is out and a
                // time is known. Example: sample opened at 1000, totalBytesRead 5000 and 200 bytes
                // past the code give size 3800.
                if (previousIsPicture && formatSent && currentTimeUs != TIME_UNSET) {
                    int size = (int) (totalBytesRead - lastPictureStart) - bytesWrittenPastStartCode;
                    trackOutput.sampleMetadata(
                            currentTimeUs,
                            gopHeaderSeen ? BUFFER_FLAG_KEY_FRAME : 0,
                            size,
                            bytesWrittenPastStartCode,
                            null
                    );
                }

                // seenFirstPicture: 查看是否看到第一帧
                if (!seenFirstPicture || previousIsPicture) {
                    // The first code always opens a sample; a sequence header right after a
                    // picture opens one, but a picture after a sequence header does not, so a
                    // header and its picture share one sample.
                    lastPictureStart = totalBytesRead - bytesWrittenPastStartCode;
                    // The seek time wins, else the last time plus one frame (40000 plus 40000
                    // gives 80000), else it stays unset until a seek supplies one.
                    currentTimeUs =
                            pendingTimeUs != TIME_UNSET ? pendingTimeUs
                                    : currentTimeUs != TIME_UNSET ? currentTimeUs + frameDurationUs
                                    : TIME_UNSET;
                    gopHeaderSeen = false;
                    // Consumed here, so only the sample opened right after a seek uses it.
                    pendingTimeUs = TIME_UNSET;
                    seenFirstPicture = true;
                }
                previousIsPicture = startCodeValue == PICTURE_START_CODE;
            } else if (startCodeValue == GROUP_START_CODE) {
                gopHeaderSeen = true;
            }

            // Scanning resumes after the three prefix bytes; the value byte stays in range and is
            // appended with the next stretch of payload.
            offset = startCodeOffset + 3;
        }

        // re-check if formatSent is false
        if (!formatSent) {
            // Tail bytes after the last start code; PayloadBuffer.append drops them unless a
            // header unit is open.
            sequenceHeaderBuffer.append(dataArray, offset, limit);
        }
        if (userDataBuffer != null) {
            userDataBuffer.append(dataArray, offset, limit);
        }
    }

    @Override
    public void onStop() {
        // Do nothing
    }

    // Seeking
    @Override
    public void onSeek(long timeUs, int seekTimeMs) {
        // Only stored; the next sample start copies it into currentTimeUs.
        pendingTimeUs = timeUs;
    }

    @Override
    public void onSegment(ExtractorOutput2 output, StreamReaders.IdGenerator idGenerator) {
        // Fresh id per segment; onBuffer uses the formatId and trackOutput set here.
        idGenerator.generateNewId2();
        formatId = idGenerator.getIdString();
        trackOutput = output.track(idGenerator.getId(), TRACK_TYPE_VIDEO);
        if (userDataReader != null) {
            userDataReader.b(output, idGenerator);
        }
    }

    /**
     * Collects one sequence header unit and an optional following extension, with their start code
     * prefixes restored, for parseSequenceHeader.
     */
    public static final class PayloadBuffer {
        // 00 00 01 是 MPEG-2/H.264 等传统基于起始码的码流标准中用于标记数据单元边界（如查找 NAL 单元）的标准前缀
        public static final byte[] START_CODE_PREFIX = {0, 0, 1};
        /**
         * True while a unit is being collected; append drops data otherwise.
         */
        public boolean payload;
        public int length; // current index
        public int unitStart; // offset of the sequence extension in buffer
        public byte[] buffer;

        public PayloadBuffer(int capacity) {
            this.buffer = new byte[capacity];
        }

        /**
         * end is exclusive; when full the array grows to twice the needed length, so most appends
         * copy no array.
         */
        public void append(byte[] data, int offset, int end) {
            if (!payload) {
                return;
            }
            int currentBytes = end - offset;
            if (buffer.length < length + currentBytes) {
                buffer = Arrays.copyOf(buffer, 2 * (length + currentBytes));
            }
            System.arraycopy(data, offset, buffer, length, currentBytes);
            length += currentBytes;
        }

        /**
         * Called at each start code with the count of its prefix bytes already appended. A
         * sequence header code opens a unit; one extension code while open records its position in
         * unitStart and continues; any other code, or a second extension, ends the unit and
         * returns true. The 00 00 01 prefix is appended for codes that keep the unit open, since
         * the value byte arrives with the next append.
         */
        public boolean checkUnitEnd(int startCodeValue, int bytesAlreadyPassed) {
            if (payload) {
                // 减去 bytesAlreadyPassed 得到真正的 pos
                length -= bytesAlreadyPassed;

                // no extension seen yet and the next start code is EXTENSION_START_CODE
                if (unitStart == 0 && startCodeValue == EXTENSION_START_CODE) {
                    unitStart = length; // startCode postion
                } else {
                    // Format Ready
                    payload = false;
                    return true;
                }
            } else if (startCodeValue == SEQUENCE_HEADER_CODE) {
                // 检测 SEQUENCE_HEADER_CODE
                payload = true;
            }
            append(START_CODE_PREFIX, 0, START_CODE_PREFIX.length);
            return false;
        }

        public void reset() {
            payload = false;
            length = 0;
            unitStart = 0;
        }
    }
}

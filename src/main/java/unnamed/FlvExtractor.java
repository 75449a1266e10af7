/*
 * Parses an FLV stream as a small state machine: the file header is read once, then each tag is
 * handled by skipping the previous-tag-size field, reading the 11-byte tag header, then reading or
 * skipping the tag body. read drives these states in a loop and returns only when a tag produced
 * output or the input ends. Audio and video bodies go to per-track readers created from the header
 * flags. A script-data tag that arrives before any seek map feeds keyframeSeeker, whose index
 * becomes a seekable map once it yields a duration. Timestamps are shifted so playback starts at
 * zero when no duration is known, and init must be called before read.
 */
package unnamed;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

@Deprecated
public final class FlvExtractor implements Extractor {

  public static final ExtractorsFactory FACTORY = new FlvExtractorFactory();

  // Parser states.
  private static final int STATE_READ_FLV_HEADER = 1;
  private static final int STATE_SKIP_TO_TAG_HEADER = 2;
  private static final int STATE_READ_TAG_HEADER = 3;
  private static final int STATE_READ_TAG_DATA = 4;

  // Read results.
  private static final int RESULT_CONTINUE = 0;
  private static final int RESULT_END_OF_INPUT = -1;

  // Header sizes and flags.
  private static final int FLV_HEADER_SIZE = 9;
  private static final int FLV_TAG_HEADER_SIZE = 11;
  private static final int FLV_HEADER_FLAG_HAS_AUDIO = 4;
  private static final int FLV_HEADER_FLAG_HAS_VIDEO = 1;

  // Tags.
  private static final int TAG_TYPE_AUDIO = 8;
  private static final int TAG_TYPE_VIDEO = 9;
  private static final int TAG_TYPE_SCRIPT_DATA = 18;

  // Track types.
  private static final int TRACK_TYPE_AUDIO = 1;
  private static final int TRACK_TYPE_VIDEO = 2;

  private static final long TIME_UNSET = -9223372036854775807L;

  public final ParsableByteArray probeBuffer;
  public final ParsableByteArray headerBuffer;
  public final ParsableByteArray tagHeaderBuffer;
  public final ParsableByteArray tagDataBuffer;
  public final KeyframeSeeker keyframeSeeker;

  public ExtractorOutput2 extractorOutput;

  /**
   * Holds one of the STATE_ constants; each step method that succeeds sets the next state before
   * returning, so read's loop keeps moving forward.
   */
  public int parserState;
  /**
   * Bytes to skip before the next tag header: dataOffset minus 5 after the file header, 4 after
   * each tag, and 0 after a seek.
   */
  public int previousTagSize;
  /**
   * True once a seek map has been sent to extractorOutput; it stops a second map from being sent
   * and makes later script-data tags be skipped.
   */
  public boolean hasOutputFormat;
  public boolean startedPlayback;
  /**
   * Added to raw tag timestamps after playback starts; it is set to minus the first consumed tag's
   * timestamp when no duration is known, and to 0 otherwise.
   */
  public long timestampOffset;

  // Audio/video-specific data.
  public AudioTagReader audioReader;
  public VideoTagReader videoReader;

  // Current tag state.
  public int tagType;
  public int tagDataSize;
  public long tagTimestampUs;

  /** Creates a new extractor instance. */
  public FlvExtractor() {
    probeBuffer = new ParsableByteArray(4);
    headerBuffer = new ParsableByteArray(FLV_HEADER_SIZE);
    tagHeaderBuffer = new ParsableByteArray(FLV_TAG_HEADER_SIZE);
    tagDataBuffer = new ParsableByteArray();
    keyframeSeeker = new KeyframeSeeker();
    parserState = STATE_READ_FLV_HEADER;
  }

  public static Extractor[] createExtractors() {
    return new Extractor[] {new FlvExtractor()};
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    // Successive peeks walk the header in order: the 3-byte signature, then a 2-byte field whose
    // masked bits must be clear, then the 4-byte data offset.
    input.peekFully(probeBuffer.getData(), 0, 3);
    probeBuffer.setPosition(0);
    if (probeBuffer.readUnsignedInt24() != 0x00464C56) { // 'FLV'.
      return false;
    }

    input.peekFully(probeBuffer.getData(), 0, 2);
    probeBuffer.setPosition(0);
    if ((probeBuffer.readUnsignedShort() & 0xFA) != 0) {
      return false;
    }

    input.peekFully(probeBuffer.getData(), 0, 4);
    probeBuffer.setPosition(0);
    int dataOffset = probeBuffer.readInt();

    // Goes back to the stream start and forward by the data offset, where the first
    // previous-tag-size must be zero; an offset of 9 checks bytes 9 to 12.
    input.resetPeekPosition();
    input.advancePeekPosition(dataOffset);
    input.peekFully(probeBuffer.getData(), 0, 4);
    probeBuffer.setPosition(0);
    return probeBuffer.readInt() == 0;
  }

  @Override
  public void init(ExtractorOutput2 output) {
    extractorOutput = output;
  }

  @Override
  public void seek(long position, long timeUs) {
    // A seek to position 0 restarts at the file header and lets the timestamp offset be computed
    // again; any other position is expected to be the start of a tag header.
    if (position == 0) {
      parserState = STATE_READ_FLV_HEADER;
      startedPlayback = false;
    } else {
      parserState = STATE_READ_TAG_HEADER;
    }
    previousTagSize = 0;
  }

  @Override
  public void release() {}

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition)
      throws IOException {
    Assertions2.checkNotNull(extractorOutput);

    // Loops through the states until a tag yields output or the input ends; a skipped tag makes
    // readVideoOrAudioTag return false, so the loop moves on to the next tag.
    while (true) {
      switch (parserState) {
        case STATE_READ_FLV_HEADER:
          if (!readHeader(input)) {
            return RESULT_END_OF_INPUT;
          }
          break;
        case STATE_SKIP_TO_TAG_HEADER:
          skipPreviousTagSize(input);
          break;
        case STATE_READ_TAG_HEADER:
          if (!readTagHeader(input)) {
            return RESULT_END_OF_INPUT;
          }
          break;
        case STATE_READ_TAG_DATA:
          if (readVideoOrAudioTag(input)) {
            return RESULT_CONTINUE;
          }
          break;
        default:
          Unreachable.fail();
          return RESULT_CONTINUE;
      }
    }
  }

  public final void skipPreviousTagSize(ExtractorInput input) throws IOException {
    input.skipFully(previousTagSize);
    previousTagSize = 0;
    parserState = STATE_READ_TAG_HEADER;
  }

  @RequiresNonNull("extractorOutput")
  public final boolean readHeader(ExtractorInput input) throws IOException {
    // read reports a false result here as end of input, and the state stays at the file header.
    if (!input.readFully(headerBuffer.getData(), 0, FLV_HEADER_SIZE, true)) {
      return false;
    }

    headerBuffer.setPosition(0);
    headerBuffer.skipBytes(4); // Skip signature.
    int flags = headerBuffer.readUnsignedByte();
    boolean hasAudio = (flags & FLV_HEADER_FLAG_HAS_AUDIO) != 0;
    boolean hasVideo = (flags & FLV_HEADER_FLAG_HAS_VIDEO) != 0;

    // Readers are created only once, so a header read again after a seek to 0 reuses the existing
    // tracks.
    if (hasAudio && audioReader == null) {
      audioReader = new AudioTagReader(extractorOutput.track(TAG_TYPE_AUDIO,
          TRACK_TYPE_AUDIO));
    }
    if (hasVideo && videoReader == null) {
      videoReader = new VideoTagReader(extractorOutput.track(TAG_TYPE_VIDEO,
          TRACK_TYPE_VIDEO));
    }

    extractorOutput.endTracks();
    // Skip the rest of the header and the first previous tag size.
    previousTagSize = headerBuffer.readInt() - 5;
    parserState = STATE_SKIP_TO_TAG_HEADER;
    return true;
  }

  /**
   * Reads the next tag header, including the total size of the tag.
   */
  public final boolean readTagHeader(ExtractorInput input) throws IOException {
    if (!input.readFully(tagHeaderBuffer.getData(), 0, FLV_TAG_HEADER_SIZE, true)) {
      return false;
    }

    tagHeaderBuffer.setPosition(0);
    tagType = tagHeaderBuffer.readUnsignedByte();
    tagDataSize = tagHeaderBuffer.readUnsignedInt24();
    tagTimestampUs = tagHeaderBuffer.readUnsignedInt24(); // In ms.
    // The 24-bit value is the low part and the next byte the top 8 bits of a millisecond time; for
    // example, low 1000 with top 0 gives 1,000,000 us.
    tagTimestampUs = (tagHeaderBuffer.readUnsignedByte() << 24 | tagTimestampUs) * 1000L; // Convert to us.

    tagHeaderBuffer.skipBytes(3); // Skip stream id.
    parserState = STATE_READ_TAG_DATA;
    return true;
  }

  @RequiresNonNull("extractorOutput")
  public final boolean readVideoOrAudioTag(ExtractorInput input) throws IOException {
    // The timestamp is computed before this tag can start playback, so without a known duration
    // the first consumed tag gets 0, which matches the offset set below.
    long timestampUs = getCurrentTimestampUs();
    int type = tagType;
    boolean wasConsumed;
    boolean wasSampleOutput;
    if (type == TAG_TYPE_AUDIO && audioReader != null) {
      ensureOutputSeekMap();
      wasConsumed = audioReader.consume(readTagData(input), timestampUs);
      wasSampleOutput = true;
    } else if (type == TAG_TYPE_VIDEO && videoReader != null) {
      ensureOutputSeekMap();
      wasConsumed = videoReader.consume(readTagData(input), timestampUs);
      wasSampleOutput = true;
    } else if (type != TAG_TYPE_SCRIPT_DATA || hasOutputFormat) {
      input.skipFully(tagDataSize);
      wasConsumed = false;
      wasSampleOutput = false;
    } else {
      // Script data arriving before any seek map feeds the keyframe index; if that yields no
      // duration, hasOutputFormat stays false and the first audio or video tag sends an unseekable
      // map instead.
      wasConsumed = keyframeSeeker.consume(readTagData(input), timestampUs);
      long durationUs = keyframeSeeker.getDurationUs();
      if (durationUs != TIME_UNSET) {
        extractorOutput.seekMap(new ChunkIndexSeekMap(
            keyframeSeeker.getTimesUs(), keyframeSeeker.getPositionsUs(), durationUs));
        hasOutputFormat = true;
      }
      wasSampleOutput = true;
    }

    if (!startedPlayback && wasConsumed) {
      startedPlayback = true;
      // Without a known duration the timeline is rebased on the first consumed tag: a first tag at
      // 5,000,000 us makes a later one at 5,040,000 us report 40,000 us.
      timestampOffset = keyframeSeeker.getDurationUs() == TIME_UNSET ? -tagTimestampUs : 0L;
    }

    previousTagSize = 4; // There's a 4 byte previous tag size before the next header.
    parserState = STATE_SKIP_TO_TAG_HEADER;
    return wasSampleOutput;
  }

  public final ParsableByteArray readTagData(ExtractorInput input) throws IOException {
    // The buffer grows to the larger of double its capacity and the tag size: capacity 100 becomes
    // 200 for a 150-byte tag but 500 for a 500-byte tag, and smaller tags reuse the array.
    if (tagDataSize > tagDataBuffer.capacity()) {
      tagDataBuffer.reset(new byte[Math.max(tagDataBuffer.capacity() * 2, tagDataSize)],
          0);
    } else {
      tagDataBuffer.setPosition(0);
    }

    // The limit keeps readers from reading bytes left over from a larger earlier tag.
    tagDataBuffer.setLimit(tagDataSize);
    input.readFully(tagDataBuffer.getData(), 0, tagDataSize);
    return tagDataBuffer;
  }

  @RequiresNonNull("extractorOutput")
  public final void ensureOutputSeekMap() {
    if (!hasOutputFormat) {
      extractorOutput.seekMap(new SeekMap.Unseekable(TIME_UNSET));
      hasOutputFormat = true;
    }
  }

  /**
   * Before playback starts this returns 0 when no duration is known and the raw tag time when one
   * is; afterwards it returns the raw time plus timestampOffset.
   */
  public final long getCurrentTimestampUs() {
    return startedPlayback
        ? (timestampOffset + tagTimestampUs)
        : (keyframeSeeker.getDurationUs() == TIME_UNSET ? 0L : tagTimestampUs);
  }
}

package unnamed;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/** Parses a continuous ac-3 byte stream and extracts individual frames. */
public final class Ac3Reader2  implements SampleReader {

  // Parser states.
  private static final int STATE_FINDING_SYNC = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_SAMPLE = 2;

  private static final long TIME_UNSET = -9223372036854775807L;
  private static final int BUFFER_FLAG_KEY_FRAME = 1;
  private static final int TRACK_TYPE_AUDIO = 1;
  private static final long MICROS_PER_SECOND = 1000000L;

  public final String language;
  public final int roleFlags;
  public final BitReader3 headerScratch;
  public final ByteBufferWrapper scratchBits;

  public String formatId;
  public ExtractorInput2 output;

  public int state;
  public dw7 format;
  public int frameSize;
  public int bytesWritten;
  public long timeUs;
  public boolean syncWordSeen;
  public long frameDurationUs;

  public Ac3Reader2() {
    this(null , 0);
  }

  /**
   * Constructs a new {@link Ac3Reader2}.
   *
   * @param language Track language.
   * @param roleFlags The role flags.
   */
  public Ac3Reader2(String language, int roleFlags) {
    // scratchBits is built over headerScratch.data. Header bytes written through scratchBits are
    // then parsed through headerScratch.
    headerScratch = new BitReader3(new byte[HEADER_SIZE]);
    scratchBits = new ByteBufferWrapper(headerScratch.data);
    state = STATE_FINDING_SYNC;
    timeUs = TIME_UNSET;
    this.language = language;
    this.roleFlags = roleFlags;
  }

  /**
   * format and frameSize are kept, so after a reset a format is emitted only if the header
   * differs.
   */
  @Override
  public void reset() {
    state = STATE_FINDING_SYNC;
    bytesWritten = 0;
    syncWordSeen = false;
    timeUs = TIME_UNSET;
  }

  @Override
  public void consume(ByteBufferWrapper data)  {
    // createTracks must have set output before any data is consumed.
    nr0.i(output);
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SYNC:
          if (findSyncWord(data)) {
            state = STATE_READING_HEADER;
            // findSyncWord has already consumed the two sync bytes, so they are written back at
            // the buffer start. The header read then continues from offset 2.
            scratchBits.getData()[0] = 0x0B;
            scratchBits.getData()[1] = 0x77;
            bytesWritten = 2;
          }
          break;
        case STATE_READING_HEADER:
          // A header may arrive across several consume calls. bytesWritten carries the partial
          // count between them.
          if (readInto(data, scratchBits.getData(), HEADER_SIZE)) {
            parseHeader();
            scratchBits.setPosition(0);
            // The whole header is emitted as sample data, and bytesWritten stays at HEADER_SIZE.
            // The frame body is then read until the total reaches frameSize.
            output.sampleData(scratchBits, HEADER_SIZE);
            state = STATE_READING_SAMPLE;
          }
          break;
        case STATE_READING_SAMPLE:
          int bytesToRead = Math.min(data.bytesLeft(), frameSize - bytesWritten);
          output.sampleData(data, bytesToRead);
          bytesWritten += bytesToRead;
          // A sample is committed only once the full frame is written. Later frames take the
          // running timestamp advanced by one frame duration.
          if (bytesWritten == frameSize) {
            // packetStarted must have set timeUs before the first frame completes.
            nr0.g(timeUs != TIME_UNSET);
            output.sampleMetadata(timeUs, BUFFER_FLAG_KEY_FRAME, frameSize, 0, null);
            timeUs += frameDurationUs;
            state = STATE_FINDING_SYNC;
          }
          break;
      }
    }
  }

  @Override
  public void createTracks(gy6 extractorOutput, SubtitleInit.IdGenerator idGenerator) {
    idGenerator.generateNewId();
    formatId = idGenerator.getFormatId();
    output = extractorOutput.c(idGenerator.getTrackId(), TRACK_TYPE_AUDIO);
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    // Overwrites the running timestamp when the packet carries one. Frames that follow within the
    // packet extrapolate from this value.
    if (pesTimeUs != TIME_UNSET) {
      timeUs = pesTimeUs;
    }
  }

  @Override
  public void packetFinished() {
    // Do nothing.
  }

  /**
   * Attempts to locate the start of the next syncword.
   *
   * <p>When the method returns, the position of {@code pesBuffer} will be set to the byte following
   * the syncword, or to the buffer's limit if no syncword was found.
   *
   * @param pesBuffer The buffer whose position should be advanced.
   * @return True if a syncword position was found. False if the end of the buffer was reached.
   */
  public final boolean findSyncWord( ByteBufferWrapper pesBuffer) {
    // syncWordSeen carries a trailing 0x0B into the next call, so a sync word split across two
    // buffers is still found. In a run such as 0x0B 0x0B 0x77, the second 0x0B keeps the state
    // armed.
    while (true) {
      if (pesBuffer.bytesLeft() <= 0) {
        return false;
      }
      if (!syncWordSeen) {
        syncWordSeen = pesBuffer.readUnsignedByte() == 0x0B;
        continue;
      }
      int secondByte = pesBuffer.readUnsignedByte();
      if (secondByte == 0x77) {
        syncWordSeen = false;
        return true;
      }
      syncWordSeen = secondByte == 0x0B;
    }
  }

  /**
   * Attempts to read {@code size} bytes into {@code buffer}, returning true if the required number
   * of bytes are available, and false otherwise.
   *
   * @param source The source from which to read.
   * @param target The target into which data is to be read.
   * @param size The number of bytes to read.
   * @return Whether the required number of bytes are available.
   */
  public final boolean readInto( ByteBufferWrapper source, byte[] target, int size) {
    // bytesWritten is shared with the header and sample states. The caller resets it to 2 after
    // each sync.
    int bytesToRead = Math.min(source.bytesLeft(), size - bytesWritten);
    source.readBytes(target, bytesWritten, bytesToRead);
    bytesWritten += bytesToRead;
    return bytesWritten == size;
  }

  @RequiresNonNull("output")
  public final void parseHeader() {
    headerScratch.setPosition(0);
    n5.b header = n5.f(headerScratch);
    // A new format is built and emitted only when d, c or a differ from the current format. An
    // unchanged stream therefore emits no repeated formats.
    if (format == null
        || header.d != format.z
        || header.c != format.A
        || !otm.c(header.a, format.m)) {
      dw7.b builder =
          new dw7.b()
              .X(formatId)
              .k0(header.a)
              .L(header.d)
              .l0(header.c)
              .b0(language)
              .i0(roleFlags)
              .f0(header.g);
      // The extra builder call applies only to the "audio/ac3" MIME type.
      if ("audio/ac3".equals(header.a)) {
        builder.K(header.g);
      }
      format = builder.I();
      output.format(format);
    }
    // format is non-null here because the branch above ensures it. Example: f = 1536 and A = 48000
    // give 1,000,000 * 1536 / 48000 = 32,000 µs. Integer division truncates.
    frameSize = header.e;
    // In this class a sample is an access unit (header + raw_data_block).
    frameDurationUs = (MICROS_PER_SECOND * header.f) / format.A;
  }

  private static final int HEADER_SIZE = 128;
}

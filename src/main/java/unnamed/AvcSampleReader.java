package unnamed;

/**
 * Reads AVC video samples and writes them to the track output.
 */
public final class AvcSampleReader extends SampleReader {
  public final ByteBuffer2 startCode;
  public final ByteBuffer2 nalLength;

  public int nalLengthSize;
  public boolean configured;
  public boolean wroteFrame;
  public int frameType;

  public AvcSampleReader(SampleSink trackOutput) {
    super(trackOutput);
    startCode = new ByteBuffer2(NalUnits.START_CODE);
    nalLength = new ByteBuffer2(4);
  }

  @Override
  public boolean parseHeader(ByteBuffer2 data) throws SampleReader.FormatNotSupportedException {
    // The upper four bits hold the frame type and the lower four the codec id, e.g. 0x17 gives
    // frame type 1 and codec 7. Only codec 7 is accepted, and frame type 5 returns false.
    int header = data.readUnsignedByte();
    int frameType = (header >> 4) & 0x0F;
    int videoCodec = header & 0x0F;
    if (videoCodec != 7) {
      throw new SampleReader.FormatNotSupportedException("Video format not supported: " + videoCodec);
    }
    this.frameType = frameType;
    return frameType != 5;
  }

  @Override
  public boolean readSample(ByteBuffer2 data, long relativeTimestampMs) throws MalformedDataException {
    int packetType = data.readUnsignedByte();
    int compositionTime = data.readInt24();
    long tagTimeUs = relativeTimestampMs + compositionTime * 1000L;

    // Packet type 0 carries the decoder config and is used only once. Later config packets fall
    // through to return false.
    if (packetType == 0 && !configured) {
      byte[] sequenceParemeterSetBytes = new byte[data.bytesLeft()];
      data.readBytes(sequenceParemeterSetBytes, 0, data.bytesLeft());
      AvcDecoderConfig avcConfig = AvcDecoderConfig.parse(new ByteBuffer2(sequenceParemeterSetBytes));
      nalLengthSize = avcConfig.nalUnitLengthFieldLength;
      TrackFormat format =
          new TrackFormat.Builder()
              .setSampleMimeType("video/avc")
              .setCodecs(avcConfig.codecs)
              .setWidth(avcConfig.width)
              .setHeight(avcConfig.height)
              .setPixelWidthHeightRatio(avcConfig.pixelWidthHeightRatio)
              .setInitializationData(avcConfig.initializationData)
              .build();
      output.format(format);
      configured = true;
      return false;
    } else if (packetType == 1 && configured) {
      boolean isKeyframe = frameType == 1;
      // Frames before the first keyframe are dropped, so output always starts at a keyframe.
      if (!wroteFrame && !isKeyframe) {
        return false;
      }
      // Zero the top three bytes of the array that we'll use to parse nal unit lengths, in case
      // they're only 1 or 2 bytes long.
      byte[] nalLengthData = nalLength.getData();
      nalLengthData[0] = 0;
      nalLengthData[1] = 0;
      nalLengthData[2] = 0;
      // With a 2-byte length field the offset is 2, so the length lands in bytes 2 and 3 and the
      // zeroed bytes 0 and 1 keep the value correct.
      int nalUnitLengthFieldLengthDiff = 4 - this.nalLengthSize;
      // NAL units are length delimited, but the decoder requires start code delimited units.
      // Loop until we've written the sample to the track output, replacing length delimiters with
      // start codes as we encounter them.
      int bytesWritten = 0;
      while (data.bytesLeft() > 0) {
        // Read the NAL length so that we know where we find the next one.
        data.readBytes(nalLength.getData(), nalUnitLengthFieldLengthDiff, nalLengthSize);
        nalLength.setPosition(0);
        int nalUnitLength = nalLength.readUnsignedIntToInt();
        // Write a start code for the current NAL unit.
        startCode.setPosition(0);
        output.sampleData(startCode, 4);
        bytesWritten += 4;
        // Write the NAL unit itself.
        output.sampleData(data, nalUnitLength);
        bytesWritten += nalUnitLength;
      }
      // The sample size counts 4 start-code bytes plus the payload for each NAL unit. Flag 1 marks
      // a keyframe.
      output.sampleMetadata(tagTimeUs, isKeyframe ? 1 : 0, bytesWritten, 0, null);
      wroteFrame = true;
      return true;
    } else {
      // Other packet types, and frames arriving before the config, are ignored.
      return false;
    }
  }
}

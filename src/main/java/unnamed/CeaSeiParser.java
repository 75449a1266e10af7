/*
 * Walks the SEI messages of one NAL unit, picks out user-data messages that carry caption bytes
 * under the ATSC or DirecTV provider codes, and appends those bytes to every given track output.
 * parseSeiNal reads each message's type and size with readSeiValue and checks the header. It hands
 * matching payloads to consumeCcData, then jumps to the message's end whatever was read.
 */
package unnamed;

@Deprecated
public final class CeaSeiParser {
    private static final int SEI_TYPE_USER_DATA_REGISTERED_ITU_T_T35 = 4;

  private static final int COUNTRY_CODE = 0xB5;

  private static final int PROVIDER_CODE_ATSC = 0x31;

  private static final int PROVIDER_CODE_DIRECTV = 0x2F;

  private static final int USER_DATA_TYPE_CODE = 0x3;

  private static final int USER_ID_GA94 = 0x47413934;

  public static void parseSeiNal(long presentationTimeUs, PacketBuffer seiBuffer, TrackOutput2[] output) {
    // A type and a size need at least two bytes, so a single trailing byte is ignored.
    while (seiBuffer.bytesLeft() > 1) {
      int payloadType = readSeiValue(seiBuffer);

      int payloadSize = readSeiValue(seiBuffer);
      // Computed before validation; when payloadSize is -1 or too large this is replaced just
      // below.
      int nextPayloadPosition =  seiBuffer.getPosition() + payloadSize;

      // A size that ran out of bytes (-1) or overruns the buffer ends parsing by jumping to the
      // limit.
      if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
        LogUtil.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
        nextPayloadPosition = seiBuffer.limit();
      } else if (payloadType == SEI_TYPE_USER_DATA_REGISTERED_ITU_T_T35 && payloadSize >= 8) {
        // Eight bytes cover the longest header: country code (1), provider code (2), ATSC user
        // identifier (4) and user data type (1).
        int countryCode = seiBuffer.readUnsignedByte();
        int providerCode = seiBuffer.readUnsignedShort();
        int userIdentifier = 0;

        if (providerCode == PROVIDER_CODE_ATSC) {
          userIdentifier = seiBuffer.readInt();
        }

        int userDataTypeCode = seiBuffer.readUnsignedByte();

        if (providerCode == PROVIDER_CODE_DIRECTV) {
          // DirecTV payloads carry one extra byte here, skipped so consumeCcData starts at the
          // following byte.
          seiBuffer.skipBytes(1);
        }

        boolean messageIsSupportedCeaPayload = countryCode == COUNTRY_CODE
            && (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV)
            && userDataTypeCode == USER_DATA_TYPE_CODE;

        if (providerCode == PROVIDER_CODE_ATSC) {
          // ATSC messages must also match USER_ID_GA94; DirecTV has no identifier to check.
          messageIsSupportedCeaPayload &= userIdentifier == USER_ID_GA94;
        }

        if (messageIsSupportedCeaPayload) {
          consumeCcData(presentationTimeUs, seiBuffer, output);
        }
      }

      // Resynchronise on the computed end so payload bytes left unread or read past do not shift
      // the next message.
      seiBuffer.setPosition(nextPayloadPosition);
    }
  }

  public static void consumeCcData(
      long presentationTimeUs, PacketBuffer ccDataBuffer, TrackOutput2[] output) {
    int ccInfo = ccDataBuffer.readUnsignedByte();

    if ((ccInfo & 0x40) == 0) { // process_cc_data_flag
      return;
    }

    // Skips the byte after the flags byte; caption triples start right after it.
    ccDataBuffer.skipBytes(1);
    // The low five bits give the triple count, 0 to 31. For example, ccInfo 0x43 has the 0x40 flag
    // set and count 3, so sampleLength is 9 bytes.
    int ccCount = (ccInfo & 0x1F);

    int sampleLength = ccCount * 3;
    int sampleStartPosition = ccDataBuffer.getPosition();
    for (TrackOutput2 trackOutput : output) {
      // Rewind for each output so every track receives the same sampleLength bytes.
      ccDataBuffer.setPosition(sampleStartPosition);
      trackOutput.appendBytes(ccDataBuffer, sampleLength);
      // No sample metadata when the time is unset.
      if (presentationTimeUs != -9223372036854775807L) {
        trackOutput.sampleMetadata(
            presentationTimeUs,
            /* flags= */ 1,
            /* size= */ sampleLength,
            /* offset= */ 0,
            /* encryptionData= */ null);
      }
    }
  }

  /**
   * Sums bytes until one differs from 0xFF, so 0xFF 0xFF 0x05 reads as 515. Returns -1 if the
   * buffer runs out partway through a value.
   */
  public static int readSeiValue(PacketBuffer packetBuffer) {
    int value = 0;
    int b;
    do {
      if (packetBuffer.bytesLeft() == 0) {
        return -1;
      }
      b = packetBuffer.readUnsignedByte();
      value += b;
    } while (b == 0xFF);

    return value;
  }
}

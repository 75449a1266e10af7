/*
 * Parses an AVC decoder configuration record (the avcC layout from ISO/IEC 14496-15) into an
 * immutable AvcConfig. parse reads the header, then collects every SPS and every PPS through
 * readNalUnit. It fills the picture fields from the first SPS only, using NalParser.parseSps, and
 * builds the codec string with CodecStrings. When the record has no SPS, the picture fields are
 * left as sentinel values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {
   /**
    * Holds the SPS units first, then the PPS units, each group in record order.
    */
   public final List<byte[]> nalUnits;
   /**
    * Number of bytes in each sample's NAL length prefix, which can be 1, 2 or 4.
    */
   public final int nalLengthSize;
   /**
    * This field, the crop fields and colorDepth are -1 when the record has no SPS.
    */
   public final int width;
   public final int height;
   public final int cropLeft;
   public final int cropTop;
   public final int cropRight;
   public final int cropBottom;
   public final int colorDepth;
   public final float pixelAspectRatio;
   public final String codecs;

   public AvcConfig(List<byte[]> nalUnits, int nalLengthSize, int width, int height, int cropLeft, int cropTop, int cropRight, int cropBottom, int colorDepth, float pixelAspectRatio, String codecs) {
      this.nalUnits = nalUnits;
      this.nalLengthSize = nalLengthSize;
      this.width = width;
      this.height = height;
      this.cropLeft = cropLeft;
      this.cropTop = cropTop;
      this.cropRight = cropRight;
      this.cropBottom = cropBottom;
      this.colorDepth = colorDepth;
      this.pixelAspectRatio = pixelAspectRatio;
      this.codecs = codecs;
   }

   public static byte[] readNalUnit(ByteBufferWrapper data) {
      // Each unit is preceded by a 16-bit length, so the position read after that length is where
      // the unit's bytes begin, and the skip then moves past them.
      int length = data.readUnsignedShort();
      int offset = data.getPosition();
      data.skipBytes(length);
      // getData returns the whole backing array, so offset and length are needed to pick the unit
      // out of it.
      byte[] bytes = data.getData();
      return CodecStrings.prefixWithStartCode(bytes, offset, length);
   }

   public static AvcConfig parse(ByteBufferWrapper data) throws MalformedDataException {
      try {
         // Skips the version, profile, compatibility and level bytes.
         data.skipBytes(4);
         // The low two bits hold the size minus one, so 0xFF gives 3 + 1 = 4; a result of 3 is
         // rejected with IllegalStateException, which the catch below does not convert.
         int nalLengthSize = (data.readUnsignedByte() & 3) + 1;
         if (nalLengthSize == 3) {
            throw new IllegalStateException();
         } else {
            List<byte[]> nalUnits = new ArrayList<>();
            // Only the low five bits count, so 0xE1 gives one SPS.
            int spsCount = data.readUnsignedByte() & 31;

            for(int i = 0; i < spsCount; ++i) {
               nalUnits.add(readNalUnit(data));
            }

            // The PPS count uses the whole byte.
            int ppsCount = data.readUnsignedByte();

            for(int i = 0; i < ppsCount; ++i) {
               nalUnits.add(readNalUnit(data));
            }

            int width;
            int height;
            int cropLeft;
            int cropTop;
            int cropRight;
            int cropBottom;
            float pixelAspectRatio;
            String codecs;
            int colorDepth;
            if (spsCount > 0) {
               // Entry 0 is always the first SPS, because every SPS unit was added before any PPS
               // unit.
               NalParser.SpsData config = NalParser.parseSps((byte[])nalUnits.get(0), nalLengthSize, ((byte[])nalUnits.get(0)).length);
               width = config.width;
               height = config.height;
               cropLeft = config.cropLeft;
               cropTop = config.cropTop;
               cropRight = config.cropRight;
               cropBottom = config.cropBottom;
               colorDepth = config.colorDepth;
               pixelAspectRatio = config.pixelAspectRatio;
               codecs = CodecStrings.buildAvcCodecString(config.profile, config.constraints, config.level);
            } else {
               // -1 marks the dimensions as unknown, while the aspect ratio defaults to 1 and
               // codecs to null.
               width = height = cropLeft = cropTop = cropRight = cropBottom = colorDepth = -1;
               pixelAspectRatio = 1.0F;
               codecs = null;
            }

            return new AvcConfig(nalUnits, nalLengthSize, width, height, cropLeft, cropTop, cropRight, cropBottom, colorDepth, pixelAspectRatio, codecs);
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         // Reads that run past the end of the data surface as ArrayIndexOutOfBoundsException and
         // are reported as malformed content.
         throw MalformedDataException.malformedContent("Error parsing AVC config", (Throwable)e);
      }
   }
}

/*
 * Turns a binary section whose first byte is 0x74 into a Bundling of ProgramInfo entries. Each
 * entry pairs an 8-bit value with a string joined from two descriptors. decode checks that byte
 * and hands the whole backing array to parseTable. parseTable walks the entries one by one, runs a
 * descriptor loop inside each, and keeps an entry only when both strings were found.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ProgramInfoParser extends SectionDecoder {

  public static Bundling parseTable(BitReader3 data) {
    data.skipBits(12);
    int sectionLength = data.readBits(12);

    // Entry data ends 4 bytes before the section's end. Example: byte position 3 and a length of
    // 30 give an end of 29.
    int sectionDataEndPosition = data.getBytePosition() + sectionLength - 4;
    data.skipBits(44);
    // Skips a block whose byte length is given in the next 12 bits.
    data.skipBytes(data.readBits(12));
    data.skipBits(16);

    ArrayList<ProgramInfo> programInfos = new ArrayList<>();
    while (data.getBytePosition() < sectionDataEndPosition) {
      String prefix = null;
      data.skipBits(48);
      int elementaryPid = data.readBits(8);
      data.skipBits(4);
      int esInfoLength = data.readBits(12);
      int descriptorsEndPosition = data.getBytePosition() + esInfoLength;
      String suffix = null;
      while (data.getBytePosition() < descriptorsEndPosition) {
        int descriptorTag = data.readBits(8);
        int descriptorLength = data.readBits(8);
        int nextDescriptorPosition = data.getBytePosition() + descriptorLength;
        // Only tags 2 and 21 are read. Every descriptor, known or not, is then jumped to its
        // declared end.
        if (descriptorTag == 2) {
          int audioType = data.readBits(16);
          data.skipBits(8);
          // Only type 3 carries strings. Each record is a length-prefixed string, whose last value
          // wins as prefix, then a count of length-prefixed blocks that are skipped.
          if (audioType == 0x03) {
            while (data.getBytePosition() < nextDescriptorPosition) {
              prefix = data.readBytesAsString(data.readBits(8), Charsets2.DEFAULT);
              int numberOfDashSchemeXmlUrlBytes = data.readBits(8);
              for (int i = 0; i < numberOfDashSchemeXmlUrlBytes; i++) {
                data.skipBytes(data.readBits(8));
              }
            }
          }
        } else if (descriptorTag == 21) {
          suffix = data.readBytesAsString(descriptorLength, Charsets2.DEFAULT);
        }
        // setPosition takes a bit offset, so byte positions are multiplied by 8.
        data.setPosition(nextDescriptorPosition * 8);
      }
      data.setPosition(descriptorsEndPosition * 8);

      if (prefix != null && suffix != null) {
        ProgramInfo default_program = new ProgramInfo(elementaryPid, prefix.concat(suffix));
        programInfos.add(default_program);
      }
    }
    // Returns null, rather than an empty Bundling, when no entry had both strings.
    return programInfos.isEmpty() ? null : new Bundling(programInfos);
  }

  @Override
  public Bundling decode(Input cue, ByteBuffer buffer) {
    int pointerField = buffer.get();
    final int tableId = 0x74;
    if (pointerField == tableId) {
      BitReader3 data = new BitReader3(buffer.array(), buffer.limit());
      return parseTable(data);
    }
    return null;
  }

}

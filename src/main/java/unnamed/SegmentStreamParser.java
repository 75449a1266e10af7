/*
 * Decodes one binary section into a list of entries. Each entry pairs an 8-bit control code with a
 * string joined from two text fields in that entry's descriptors. decode checks the first byte,
 * then parseProgramInfo walks the data with a BitReader, using length fields to find where the
 * section, each entry and each descriptor end. The result is null when no entry yields both
 * strings.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

@Deprecated
public final class SegmentStreamParser extends MetadataDecoderBase {
    public static ParsedMetadata parseProgramInfo(BitReader bits) {
        bits.skipBits(12);
        // The section end is the 12-bit length added to the byte position reached after reading
        // it.
        int sectionEnd = bits.readBits(12) + bits.getBytePosition();
        bits.skipBits(44);
        bits.skipBytes(bits.readBits(12));
        bits.skipBits(16);
        ArrayList arrayList = new ArrayList();
        // Stops 4 bytes short of the section end, so those trailing bytes are never read as
        // entries.
        while (bits.getBytePosition() < sectionEnd - 4) {
            bits.skipBits(48);
            int controlCode = bits.readBits(8);
            bits.skipBits(4);
            int entryEnd = bits.readBits(12) + bits.getBytePosition();
            String prefix = null;
            String suffix = null;
            while (bits.getBytePosition() < entryEnd) {
                int descriptorTag = bits.readBits(8);
                int descriptorEnd = bits.readBits(8) + bits.getBytePosition();
                if (descriptorTag == 2) {
                    int protocolId = bits.readBits(16);
                    bits.skipBits(8);
                    if (protocolId == 3) {
                        while (bits.getBytePosition() < descriptorEnd) {
                            // Each pass reads a length-prefixed string into prefix, then skips a
                            // counted list of length-prefixed items. A later string overwrites an
                            // earlier one.
                            prefix = bits.readString(bits.readBits(8), Charsets2.DEFAULT);
                            int selectorCount = bits.readBits(8);
                            for (int i = 0; i < selectorCount; i++) {
                                bits.skipBytes(bits.readBits(8));
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    suffix = bits.readString(descriptorEnd - bits.getBytePosition(), Charsets2.DEFAULT);
                }
                // Jumping to the recorded end after each descriptor and each entry keeps the
                // reader aligned, even for unhandled tags or bytes left unread.
                bits.setPosition(descriptorEnd * 8);
            }
            bits.setPosition(entryEnd * 8);
            // An entry missing either string is dropped.
            if (prefix != null && suffix != null) {
                arrayList.add(new AppInfoEntry(controlCode, prefix.concat(suffix)));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new ParsedMetadata(arrayList);
    }

    // Only sections whose table id is 116 are parsed.
    @Override
    public ParsedMetadata decode(TimedSampleHolder timedSampleHolder, ByteBuffer byteBuffer) {
        if (byteBuffer.get() != 116) {
            return null;
        }
        return parseProgramInfo(new BitReader(byteBuffer.array(), byteBuffer.limit()));
    }
}

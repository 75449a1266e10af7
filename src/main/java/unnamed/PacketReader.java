/*
 * Reassembles Ogg packets from pages read through an ExtractorInput. readPacket loads page headers
 * and sums lacing values from each segment table to find byte counts, appending those bytes to
 * packetBuffer until a lacing value below 255 ends the packet, even across pages. lacingIndex
 * keeps the position in the current segment table between calls, with -1 meaning a new page must
 * be read. packetEnded tells the next call to clear the buffer first.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Reads packets sequentially, assembling each from one or more pages.
 */
@Deprecated
public final class PacketReader {

    public final OggPageHeader pageHeader;

    public final PacketBuffer packetBuffer;

    public int segmentIndex;
    public int lacingIndex;

    public boolean packetEnded;

    public PacketReader() {
        pageHeader = new OggPageHeader();
        lacingIndex = -1;
        // 65025 is 255 × 255, the largest payload that a page's 255 lacing values of up to 255
        // each can describe.
        packetBuffer = new PacketBuffer(new byte[65025], 0);
    }

    /**
     * Sums consecutive lacing values from startIndex while each is 255, stopping after the first
     * smaller value or at the table's end, and leaves the number consumed in segmentIndex. For
     * values 255, 255, 10 it returns 520 with segmentIndex 3.
     */
    public final int readSegmentSize(int startIndex) {
        int size = 0;
        segmentIndex = 0;
        int value = 255;
        while (segmentIndex + startIndex < pageHeader.segmentCount &&
                value == 255) {
            value = pageHeader.segmentTable[segmentIndex + startIndex];
            size += value;
            ++segmentIndex;
        }
        return size;
    }

    public OggPageHeader getPageHeader() {
        return pageHeader;
    }

    public PacketBuffer getPacketBuffer() {
        return packetBuffer;
    }

    public boolean readPacket(ExtractorInput extractorInput) throws IOException {
        Assertions.checkArgument(extractorInput != null);
        if (packetEnded) {
            packetEnded = false;
            packetBuffer.setPosition(0);
            packetBuffer.setActionId(0);
        }
        while (!packetEnded) {
            if (lacingIndex < 0) {
                if (!pageHeader.skipToPageStart(extractorInput) || !pageHeader.populate(extractorInput, true)) {
                    return false;
                }
                int segmentTableOffset = pageHeader.headerSize;
                int firstSegment = 0;
                // Bit 0x01 marks a page that continues a packet from the previous page. When
                // nothing has been buffered yet, that leftover part is skipped along with the
                // header, since its start was never read.
                if ((pageHeader.headerType & 0x01) == 0x01 && packetBuffer.getActionId() == 0) {
                    segmentTableOffset += readSegmentSize(0);
                    firstSegment = segmentIndex;
                }
                if (!PacketIo.skipFully(extractorInput, segmentTableOffset)) {
                    return false;
                }
                lacingIndex = firstSegment;
            }
            int packetSize = readSegmentSize(lacingIndex);
            int segmentOffset = lacingIndex + segmentIndex;
            if (packetSize > 0) {
                packetBuffer.ensureCapacity(packetBuffer.getActionId() + packetSize);
                if (!PacketIo.readFully(extractorInput, packetBuffer.getData(), packetBuffer.getActionId(), packetSize)) {
                    return false;
                }
                packetBuffer.setActionId(packetBuffer.getActionId() + packetSize);
                // A final lacing value of 255 means the packet continues past this run of
                // segments, so packetEnded stays false and the loop keeps appending.
                packetEnded = pageHeader.segmentTable[segmentOffset - 1] != 0xFF;
            }
            lacingIndex = (segmentOffset == pageHeader.segmentCount) ? -1 : segmentOffset;
        }
        return true;
    }

    public void reset() {
        pageHeader.reset();
        packetBuffer.setPosition(0);
        packetBuffer.setActionId(0);
        lacingIndex = -1;
        packetEnded = false;
    }

    public void ensureBufferCapacity() {
        // Unless the array is already exactly 65025 long, it is replaced by a copy of length
        // max(65025, the getActionId value), so the bytes up to that offset are kept.
        if (packetBuffer.getData().length == 65025) {
            return;
        }
        packetBuffer.setData(
                Arrays.copyOf(
                        packetBuffer.getData(),
                        Math.max(65025, packetBuffer.getActionId())),
                packetBuffer.getActionId());
    }
}

/*
 * Decodes one binary command packet from a buffer into a Bundling holding at most one parsed
 * command. A bit reader pulls the fixed header fields. A byte reader, moved past that header,
 * hands the body to a parser chosen by the type byte. The timestamp adjuster persists across calls
 * and is passed to the time-based parsers.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PacketDecoder extends MetadataDecoderBase {
    public final ByteBufferWrapper reader;
    public final BitReader3 bitReader;
    public TimestampAdjuster state;

    public PacketDecoder() {
        this.reader = new ByteBufferWrapper();
        this.bitReader = new BitReader3();
    }

    @Override
    public Bundling decode(Input input, ByteBuffer buffer) {
        // The adjuster is rebuilt when none exists or the input's offset differs from its own;
        // otherwise packets with the same offset share it.
        if (this.state == null || input.offsetUs != this.state.getOffset()) {
            this.state = new TimestampAdjuster(input.timeUs);
            this.state.adjustTimestamp(input.timeUs - input.offsetUs);
        }
        byte[] data = buffer.array();
        int size = buffer.limit();
        this.reader.reset(data, size);
        this.bitReader.reset(data, size);
        this.bitReader.skipBits(39);
        // Builds a 33-bit time from one high bit shifted to bit 32 plus 32 low bits, masked to
        // stop sign extension. Example: 1 and 0x00000010 give 0x100000010, which is 4294967312.
        long timeUs = ((long) this.bitReader.readBits(1)) << 32;
        timeUs |= this.bitReader.readBits(32) & 0xFFFFFFFFL;
        this.bitReader.skipBits(20);
        int sampleSize = this.bitReader.readBits(12);
        int type = this.bitReader.readBits(8);
        // The header read above is 39+33+20+12+8 = 112 bits = 14 bytes, so the byte reader starts
        // at the command body.
        this.reader.skipBytes(14);

        Bundling.Bundleable bundleable;
        switch (type) {
            case 0:
                bundleable = new NullCommand();
                break;
            case 255:
                bundleable = PrivateCommand.parse(this.reader, sampleSize, timeUs);
                break;
            case 6:
                bundleable = TimeSignalCommand.parse(this.reader, timeUs, this.state);
                break;
            case 5:
                bundleable = InsertCommand.parse(this.reader, timeUs, this.state);
                break;
            case 4:
                bundleable = ScheduleCommand.parse(this.reader);
                break;
            // Unknown types produce an empty Bundling rather than an error.
            default:
                bundleable = null;
        }

        if (bundleable != null) {
            return new Bundling(new Bundling.Bundleable[]{bundleable});
        } else {
            return new Bundling();
        }
    }
}

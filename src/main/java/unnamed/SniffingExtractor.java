/*
 * Extractor that inspects the first Ogg page to pick one of three format readers, then hands all
 * reading to it. read detects the type on its first call, resets the peek position, registers one
 * track and initialises the reader once; later calls go straight to the reader. init must come
 * before read, which asserts that output is set, and sniff runs the same detection but maps a
 * parse error to false.
 */
package unnamed;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Sniffs the input stream and constructs a reader for the detected bitstream type.
 */
@Deprecated
public class SniffingExtractor implements Extractor {
    public static final ExtractorsFactory FACTORY = new SniffingExtractorsFactory();

    public static Extractor[] createExtractors() {
        // Each call returns a one-element array holding a new extractor.
        return new Extractor[]{new SniffingExtractor()};
    }

    /**
     * Rewinds the given PacketBuffer.
     */
    public static PacketBuffer rewind(PacketBuffer buffer) {
        // Returns the same buffer so it can be passed inline to each verify call.
        buffer.setPosition(0);
        return buffer;
    }

    public ExtractorOutput output;
    public StreamReader delegate;

    /**
     * Set once the track has been created; it is never cleared, so setup runs only on the first
     * read.
     */
    public boolean initialized;

    @Override
    public void seek(long position, long timeUs) {
        // Before detection there is no reader, so a seek is ignored.
        if (delegate != null) {
            delegate.seek(position, timeUs);
        }
    }

    /**
     * Detect the bitstream type within the given stream, and create the stream reader of the
     * corresponding type.
     *
     * @param input        An input to read from.
     * @return Whether a bitstream type was detected.
     * @throws IOException If reading from the input fails.
     */
    @EnsuresNonNullIf(expression = "streamReader", result = true)
    public final boolean detectBitstreamType(StreamInput input) throws IOException {
        OggPageHeader oggPageHeader = new OggPageHeader();
        // The page must parse and have the 0x02 flag set in its type; otherwise no format is
        // detected.
        if (!oggPageHeader.populate(input, true)
                || (oggPageHeader.type & 0x02) != 0x02) {
            return false;
        }

        // At most 8 body bytes are peeked, fewer when the body is shorter; for example, a 5-byte
        // body gives a 5-byte buffer.
        int length = Math.min(oggPageHeader.bodySize, 8);
        PacketBuffer scratch = new PacketBuffer(length);
        input.peekFully(scratch.getData(), 0, length);
        // Each check gets the same buffer rewound to 0, because an earlier check may have moved
        // its position; the first reader that accepts wins.
        if (PrimaryFormatReader.verifyBitstreamType(rewind(scratch))) {
            delegate = new PrimaryFormatReader();
        } else if (SecondaryFormatReader.verifyBitstreamType(rewind(scratch))) {
            delegate = new SecondaryFormatReader();
        } else if (TertiaryFormatReader.verifyBitstreamType(rewind(scratch))) {
            delegate = new TertiaryFormatReader();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(StreamInput input, PositionHolder seekPosition) throws IOException {
        Assertions.checkStateNotNull(output);
        if (delegate == null) {
            // A failed detection throws, so the reader is never used while still null.
            if (!detectBitstreamType(input)) {
                throw ContainerParseException.create("Failed to determine bitstream type", null);
            }
            // Detection only peeked, so resetting lets the chosen reader start from the same
            // bytes.
            input.resetPeekPosition();
        }

        if (!initialized) {
            // Track 0 is created and endTracks called before the reader's first read; this local
            // output shadows the field.
            TrackOutputSink output = this.output.track(/* id= */ 0, 1);
            this.output.endTracks();
            delegate.init(this.output, output);
            initialized = true;
        }

        // Returns the reader's result code unchanged.
        return delegate.read(input, seekPosition);
    }

    @Override
    public void release() {
    }

    @Override
    public boolean sniff(StreamInput input) throws IOException {
        try {
            return detectBitstreamType(input);
        } catch (ContainerParseException e) {
            return false;
        }
    }

}

/*
 * Decides whether a file is audio by reading its first four bytes and comparing them with fixed
 * signatures. isSupportedAudioFile does the file I/O and passes the bytes to matchesAudioHeader.
 * That method tries the ID3, RIFF and Ogg prefixes through startsWithSignature, then an MPEG
 * frame-sync test through isMpegFrame.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A service to detect audio file formats
 */
public final class AudioFormatDetector {

    public static final byte[] ID3_HEADER = "ID3".getBytes(StandardCharsets.UTF_8);

    public static final byte[] RIFF_HEADER = "RIFF".getBytes(StandardCharsets.UTF_8);

    public static final byte[] OGG_HEADER = "OggS".getBytes(StandardCharsets.UTF_8);

    /** Checks if the file is a recognised audio file format. */
    public final boolean isSupportedAudioFile(File file) {
        // Missing paths, directories and files shorter than four bytes are rejected before any
        // stream is opened.
        if (!file.isFile() || file.length() < 4L) {
            return false;
        }

        byte[] header = new byte[4];
        try (FileInputStream stream = new FileInputStream(file)) {
            int read = stream.read(header);
            // A short read returns false rather than testing a partly filled buffer; any exception
            // while opening or reading also gives false, and the stream is closed either way.
            return read == header.length && matchesAudioHeader(header);
        } catch (Exception ignored) {
            return false;
        }
    }

    public static final Companion Companion = new Companion(null);
    
    public final boolean matchesAudioHeader(byte[] header) {
        // Guards startsWithSignature, which indexes header by signature position and would throw
        // if header were shorter than a signature.
        if (header.length < 4) {
            return false;
        }
        return startsWithSignature(header, ID3_HEADER) ||
                startsWithSignature(header, RIFF_HEADER) ||
                startsWithSignature(header, OGG_HEADER) ||
                isMpegFrame(header);
    }

    public final boolean isMpegFrame(byte[] header) {
        // Needs eleven leading set bits: bytes 0xFF 0xFB give 0xFB & 0xE0 = 0xE0, so true; bytes
        // 0xFF 0xC0 give 0xC0, so false.
        return unsignedByteAt(header, 0) == 0xFF && (unsignedByteAt(header, 1) & 0xE0) == 0xE0;
    }

    public final boolean startsWithSignature(byte[] header, byte[] signature) {
        Iterable indices = ArraysKt.getIndices(signature);
        // An empty signature matches any header.
        if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
            return true;
        }
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            int it = ((IntIterator) iterator).nextInt();
            if (header[it] != signature[it]) {
                return false;
            }
        }
        return true;
    }

    public final int unsignedByteAt(byte[] header, int index) {
        // The mask turns a signed byte such as -1 into 255, so it can be compared with 0xFF.
        return header[index] & 0xFF;
    }

    public static final class Companion {
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * A deprecated interface for a track sink. It receives sample bytes from an ExtractorInput or a
 * ParsableByteArray, a format, and per-sample metadata with an optional CryptoInfo. Equality and
 * hashing in CryptoInfo cover the mode, the key contents and both block counts.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

@Deprecated
public interface TrackOutput2 {

    int readSampleData(ExtractorInput input, int length, boolean allowEndOfInput, int trackId) throws IOException;

    void appendBytes(ParsableByteArray parsableByteArray, int length);

    void appendData(ParsableByteArray data, int length, int position);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo cryptoData);

    void setFormat(Format2 format);

    int readData(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException;

    final class CryptoInfo {
        public final byte[] key;

        public final int clearBlocks;

        public final int cryptoMode;

        public final int encryptedBlocks;

        public CryptoInfo(int cryptoMode, byte[] key, int encryptedBlocks, int clearBlocks) {
            this.cryptoMode = cryptoMode;
            this.key = key;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier fold over the four fields that hashes the key's contents, so keys
            // with equal arrays give equal hashes, as equals requires.
            return ((this.cryptoMode * 31 + Arrays.hashCode(this.key)) * 31 + this.encryptedBlocks) * 31 + this.clearBlocks;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires an exact class match rather than an instanceof check.
            if (obj == null || CryptoInfo.class != obj.getClass()) {
                return false;
            }
            CryptoInfo other = (CryptoInfo) obj;
            // The cheap int comparisons run before the array comparison, and the keys are compared
            // by content.
            return this.cryptoMode == other.cryptoMode && this.encryptedBlocks == other.encryptedBlocks && this.clearBlocks == other.clearBlocks && Arrays.equals(this.key, other.key);
        }
    }
}

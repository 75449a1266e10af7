/*
 * Keeps one reusable platform CryptoInfo for encrypted samples, together with public copies of the
 * last values written into it. setSampleData writes the subsample layout, key, IV and mode into
 * both places. On API 24 and later it also writes the encrypt/skip block pattern through the
 * nested PatternInfo. incrementClearData later adds bytes to the first clear-data count, and the
 * codec reads that same array.
 */
package unnamed;

import android.media.MediaCodec;
import com.google.android.exoplayer2.util.Assertions;

public final class CryptoInfoHolder {

    public final MediaCodec.CryptoInfo cryptoInfo;
    public final PatternInfo patternInfo;

    public CryptoInfoHolder() {

        this.cryptoInfo = new MediaCodec.CryptoInfo();
        // The pattern helper is built only on API 24 and later, where CryptoInfo patterns exist.
        // On older levels it stays null, and setSampleData never touches it there.
        this.patternInfo = NullSafe.sdkInt >= 24 ? new PatternInfo(cryptoInfo) : null;
    }

    public MediaCodec.CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }

    /**
     * Zero is a no-op. If no clear-count array has been set yet, a one-element array is created
     * and attached to cryptoInfo, so the field and the codec share it. Otherwise i is added to
     * slot 0 of the array last passed to setSampleData. Example: two calls with 5 and 3 on a fresh
     * holder leave 8.
     */
    public void incrementClearData(int i) {
        if (i == 0) {
            return;
        }

        if (clearBytes == null) {
            clearBytes = new int[1];
            cryptoInfo.numBytesOfClearData = clearBytes;
        }

        clearBytes[0] += i;
    }

    public int subSampleCount;
    public int[] clearBytes;
    public int[] encryptedBytes;
    public byte[] key;
    public byte[] iv;
    public int mode;
    public int blocksToEncrypt;
    public int blocksToSkip;

    /**
     * The arrays and byte buffers are stored by reference in both the fields and cryptoInfo. A
     * later change to a caller's array is therefore seen by both.
     */
    public void setSampleData(
            int numSubSamples, int[] clearByteCount,
            int[] encryptedByteCount,
            byte[] sessionKey,
            byte[] sessionIV, int mode, int encBlocks, int skipBlocks
    ) {
        this.subSampleCount = numSubSamples;
        this.clearBytes = clearByteCount;
        this.encryptedBytes = encryptedByteCount;
        this.key = sessionKey;
        this.iv = sessionIV;
        this.mode = mode;
        this.blocksToEncrypt = encBlocks;
        this.blocksToSkip = skipBlocks;

        cryptoInfo.numSubSamples = numSubSamples;
        cryptoInfo.numBytesOfClearData = clearByteCount;
        cryptoInfo.numBytesOfEncryptedData = encryptedByteCount;
        cryptoInfo.key = sessionKey;
        cryptoInfo.iv = sessionIV;
        cryptoInfo.mode = mode;
        // checkNotNull holds here because patternInfo was created under the same SDK condition in
        // the constructor.
        if (NullSafe.sdkInt >= 24) {
            PatternInfo.applyPattern(Assertions.checkNotNull(patternInfo), encBlocks, skipBlocks);
        }
    }

    public static final class PatternInfo {
        public final MediaCodec.CryptoInfo info;
        public final MediaCodec.CryptoInfo.Pattern pattern;
        public PatternInfo(MediaCodec.CryptoInfo info) {
            this.info = info;
            this.pattern = CryptoPatterns.newPattern(0, 0);
        }

        public static void applyPattern(PatternInfo patternInfo, int i, int j) {
            patternInfo.setPattern(i, j);
        }

        /**
         * Updates the one reused Pattern instance and then hands it to the CryptoInfo, so no new
         * Pattern is allocated per sample.
         */
        public final void setPattern(int i, int j) {
            this.pattern.set(i, j);
            this.info.setPattern(this.pattern);
        }
    }
}

/*
 * Computes a digest over fixed framing and writes it into a buffer the caller supplies. The engine
 * receives innerPad, totalLength as four big-endian bytes, the low two bytes of extraLength, one
 * 0xFF byte, and then outerPad. Both counters are set through setters before computing. finish can
 * increment extraLength after computing, so the next result differs.
 */
package unnamed;

public class HmacDigest {
    public final DigestEngine digest;
    public int extraLength;
    public final byte[] innerPad;
    public final byte[] outerPad;
    public int totalLength;

    public void finish(byte[] out, boolean finalZero, int outOffset) {
        computeDigest(out, outOffset);
        // The increment comes after the digest, so it changes only later calls.
        if (finalZero) {
            this.extraLength++;
        }
    }

    public HmacDigest(byte[] innerPad, byte[] outerPad, DigestEngine digest) {
        this.innerPad = innerPad;
        this.outerPad = outerPad;
        this.digest = digest;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public void setExtraLength(int extraLength) {
        this.extraLength = extraLength;
    }

    /**
     * Fails through DigestFailures when fewer than getDigestSize bytes fit after outOffset; a
     * 32-byte digest in a 40-byte array needs outOffset at most 8.
     */
    public byte[] computeDigest(byte[] out, int outOffset) {
        if (out.length - outOffset < this.digest.getDigestSize()) {
            DigestFailures.fail("target length is less than digest size.");
            return null;
        }
        this.digest.update(this.innerPad, 0, this.innerPad.length);
        this.digest.updateByte((byte) (this.totalLength >>> 24));
        this.digest.updateByte((byte) (this.totalLength >>> 16));
        this.digest.updateByte((byte) (this.totalLength >>> 8));
        this.digest.updateByte((byte) this.totalLength);
        // Only the low 16 bits of extraLength are fed in, so 65536 gives the same bytes as 0.
        this.digest.updateByte((byte) (this.extraLength >>> 8));
        this.digest.updateByte((byte) this.extraLength);
        this.digest.updateByte((byte) -1);
        this.digest.update(this.outerPad, 0, this.outerPad.length);
        this.digest.doFinal(out, outOffset);
        return out;
    }
}

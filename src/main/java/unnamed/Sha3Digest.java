/*
 * SHA-3 digest built on a Keccak sponge and limited to output sizes of 224, 256, 384 or 512 bits;
 * any other size is rejected before the parent is constructed.
 */
package unnamed;

public class Sha3Digest extends KeccakDigest {
    private static int checkBitLength(int bitLength) {
        switch (bitLength) {
            case 224:
            case 256:
            case 384:
            case 512:
                return bitLength;
            default:
                Errors.throwIllegalArgument("'bitLength' ", bitLength, " not supported for SHA-3");
                return 0;
        }
    }

    public Sha3Digest(int bitLength) {
        super(checkBitLength(bitLength), CryptoPurpose.ANY);
    }

    @Override
    public String getAlgorithmName() {
        return "SHA3-" + this.fixedOutputLength;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        // Appends the two-bit SHA-3 domain suffix before the parent pads and squeezes; this suffix
        // is what separates SHA-3 output from plain Keccak.
        absorbBits(2, 2);
        return super.doFinal(out, outOff);
    }
}

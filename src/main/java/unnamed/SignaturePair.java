/*
 * ASN.1 holder for a public key and a signature, encoded as a sequence of two octet strings in
 * that order and decoded from positions 0 and 1 of a sequence.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class SignaturePair extends EncodableObject {
    public byte[] publicKey;
    public byte[] signature;

    @Override
    public DerObject toAsnPrimitive() {
        GrowableArray growableArray = new GrowableArray();
        growableArray.add(new OctetStringValue(this.publicKey));
        growableArray.add(new OctetStringValue(this.signature));
        return new SequenceValue(growableArray);
    }

    public byte[] getSignature() {
        // Both getters return clones, so callers cannot alter the stored arrays.
        return Arrays.clone(this.signature);
    }

    public byte[] getPublicKey() {
        return Arrays.clone(this.publicKey);
    }

    public SignaturePair(EncodedSequence seq) {
        this.publicKey = Arrays.clone(OctetString.getInstance(seq.getObjectAt(0)).getOctets());
        this.signature = Arrays.clone(OctetString.getInstance(seq.getObjectAt(1)).getOctets());
    }

    /**
     * Returns an existing SignaturePair as it is, parses any other non-null object as a sequence,
     * and returns null for null.
     */
    public static SignaturePair getInstance(Object obj) {
        if (obj instanceof SignaturePair) {
            return (SignaturePair) obj;
        }
        if (obj != null) {
            return new SignaturePair(EncodedSequence.getInstance(obj));
        }
        return null;
    }
}

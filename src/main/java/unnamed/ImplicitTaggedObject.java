/*
 * Encodes a tagged ASN.1 object in canonical form, either explicitly, where the inner value keeps
 * its own tag and length inside the outer one, or implicitly, where the outer tag replaces the
 * inner one. encode, encodedLength and isConstructed each rebuild the canonical inner object from
 * baseObject, so they must agree on the same explicit or implicit split.
 */
package unnamed;

import java.io.IOException;

public class ImplicitTaggedObject extends Asn1TaggedObject {
    @Override
    public Asn1Primitive wrapPrimitive(DerObject derObject) {
        return new ImplicitPrimitive(derObject);
    }

    @Override
    public void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        DerObject inner = this.baseObject.toPrimitive().toCanonical();
        boolean explicit = isExplicit();
        if (withTag) {
            int flags = this.tagClass;
            // 0x20 marks the encoding as constructed
            if (explicit || inner.isConstructed()) {
                flags |= 32;
            }
            out.writeIdentifier(true, flags, this.tagNo);
        }
        // Only explicit tagging writes an outer length, and that length covers the inner value's
        // full encoding with its own tag.
        if (explicit) {
            out.writeLength(inner.encodedLength(true));
        }
        inner.encode(out.getSubStream(), explicit);
    }

    @Override
    public boolean isConstructed() {
        return isExplicit() || this.baseObject.toPrimitive().toCanonical().isConstructed();
    }

    @Override
    public int encodedLength(boolean withTag) throws IOException {
        DerObject inner = this.baseObject.toPrimitive().toCanonical();
        boolean explicit = isExplicit();
        int length = inner.encodedLength(explicit);
        // With an explicit tag and an inner length of 10, the total is 10 plus lengthOfLength(10);
        // the identifier size is added only when withTag is set.
        int total = explicit ? Asn1OutputStream.lengthOfLength(length) + length : length;
        return withTag ? total + Asn1OutputStream.lengthOfIdentifier(this.tagNo) : total;
    }

    @Override
    public DerObject toCanonical() {
        return this;
    }

    public ImplicitTaggedObject(boolean explicit, int tag, Asn1Encodable encodable) {
        super(explicit, tag, encodable);
    }

    public ImplicitTaggedObject(int first, int second, int third, Asn1Encodable encodable) {
        super(first, second, third, encodable);
    }
}

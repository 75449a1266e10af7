/*
 * Encodes a tagged ASN.1 value in DER form: encode writes the identifier, an optional length and
 * the inner object, and encodedLength computes the byte count of that same layout, so the two must
 * change together. Whether the tag is explicit decides both the constructed bit and whether a
 * length prefix wraps the inner encoding.
 */
package unnamed;

import java.io.IOException;

public class CountedBlock extends TaggedObject {
    public CountedBlock(int explicitness, int tagClass, int tagNumber, Asn1Encodable obj) {
        super(explicitness, tagClass, tagNumber, obj);
    }

    public CountedBlock(boolean constructed, int tagNumber, Asn1Encodable obj) {
        super(constructed, tagNumber, obj);
    }

    @Override
    public TaggedObjectBase rebuildConstructed(DerObject obj) {
        return new ConstructedObject(obj);
    }

    @Override
    public void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        DerObject asn1Object = obj.toPrimitive().toDerObject();
        boolean indef = isExplicit();
        int tagNum = this.tagClass;
        if (withTag) {
            if (indef || asn1Object.isConstructed()) {
                // Bit 32 marks the identifier as constructed, so a tag class of 128 becomes 160.
                tagNum |= 32;
            }
            out.writeIdentifier(true, tagNum, this.tagNumber);
        }
        if (indef) {
            out.writeLength(asn1Object.encodedLength(true));
        }
        // The explicit flag doubles as the inner object's withTag argument, so an explicit wrapper
        // keeps the inner tag while an implicit one writes only the outer tag.
        asn1Object.encode(out.getSubStream(), indef);
    }

    @Override
    public boolean isConstructed() {
        return isExplicit() || obj.toPrimitive().toDerObject().isConstructed();
    }

    @Override
    public int encodedLength(boolean withTag) throws IOException {
        DerObject asn1Object = obj.toPrimitive().toDerObject();
        boolean indef = isExplicit();
        int length = asn1Object.encodedLength(indef);
        if (indef) {
            length += Asn1OutputStream.getLengthOfLength(length);
        }
        return length + (withTag ? Asn1OutputStream.getLengthOfIdentifier(this.tagNumber) : 0);
    }

    @Override
    public DerObject toDerObject() {
        return this;
    }

    @Override
    public DerObject toDlObject() {
        return this;
    }
}

/*
 * Encodes a set of ASN.1 elements in DER form: a tag, the total length of the elements' DER
 * encodings, then each element. That content length is cached in cachedLength, where -1 means not
 * yet computed; computeLength and the small-set path of encode fill it, and encodedLength adds the
 * header size to it.
 */
package unnamed;

import java.io.IOException;

public class DerSet extends Asn1Set {
    /**
     * Sum of the elements' DER encoded lengths; nothing in this class resets it once set, so it
     * reflects the elements as they were when first measured.
     */
    public int cachedLength;

    /**
     * create an empty set
     */
    public DerSet() {
        this.cachedLength = -1;
    }


    /**
     * Passes true straight through; for false it reports through Failures.fail and returns false
     * if that call returns.
     */
    public static boolean checkSortOrder(boolean isSorted) {
        if (isSorted) {
            return isSorted;
        } else {
            Failures.fail("DERSet elements should always be in sorted order");
            return false;
        }
    }

    public DerSet(boolean isSorted, Asn1Encodable[] elements) {
        super(checkSortOrder(isSorted), elements);
        this.cachedLength = -1;
    }

    private int computeLength() throws IOException {
        int cachedLength = this.cachedLength;
        if (cachedLength >= 0) {
            return cachedLength;
        } else {
            int length = elements.length;
            int cachedLength2 = 0;
            for (int length2 = 0; length2 < length; length2++) {
                cachedLength2 += elements[length2].toPrimitive().toDerObject().encodedLength(true);
            }
            this.cachedLength = cachedLength2;
            return cachedLength2;
        }
    }

    @Override
    public void encode(Asn1OutputStream out, boolean z) throws IOException {
        out.writeTag(z, 49);
        Asn1Output derOutput = out.getDerOutput();
        int length = elements.length;
        // A known length, or more than 16 elements, takes the streaming path, which converts each
        // element again while writing; smaller sets convert each element once into an array and
        // sum the lengths from it.
        if (cachedLength >= 0 || length > 16) {
            out.writeLength(computeLength());
            for (int i = 0; i < length; i++) {
                elements[i].toPrimitive().toDerObject().encode(derOutput, true);
            }
            return;
        }
        DerObject[] derObjectArr = new DerObject[length];
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            DerObject derObject = elements[i3].toPrimitive().toDerObject();
            derObjectArr[i3] = derObject;
            i2 += derObject.encodedLength(true);
        }
        // Caching here lets a later encodedLength skip the element loop.
        cachedLength = i2;
        out.writeLength(i2);
        for (int i4 = 0; i4 < length; i4++) {
            derObjectArr[i4].encode(derOutput, true);
        }
    }

    @Override
    public int encodedLength(boolean z) throws IOException {
        return Asn1OutputStream.lengthWithHeader(z, computeLength());
    }

    @Override
    public DerObject toDerObject() {
        return encoded != null ? this : super.toDerObject();
    }

    @Override
    public DerObject toDlObject() {
        return this;
    }
}

/*
 * Wraps the raw bytes of an ASN.1 UTCTime value (universal tag 23) as a primitive DER object. The
 * constructor checks only that there are at least two bytes and that the first two are ASCII
 * digits, and keeps the rest as given. UTC_TIME_TYPE lets a decoder build an instance from an
 * octet string's bytes, and encode writes those same bytes back under tag 23, so the contents
 * round-trip unchanged.
 */
package unnamed;

import java.io.IOException;
import org.bouncycastle.util.Arrays;

public class Asn1UtcTime
    extends DerObject
{

    public final byte[]           contents;

    public static final Asn1UniversalType UTC_TIME_TYPE =
            new Asn1UniversalType(Asn1UtcTime.class, 23)
            {
                @Override
                public DerObject fromOctetString(DerOctetString octetString)
                {
                    return fromContents(octetString.getOctets());
                }
            };

    public Asn1UtcTime(byte[] contents)
    {
        if (contents.length < 2)
        {
            ErrorHelper.throwIllegalArgument("UTCTime string too short");
            // Ends the branch for the compiler; if the helper ever returned, this line would raise
            // a NullPointerException.
            throw null;
        }
        this.contents = contents;

        if (!(this.isDigitAt(0) && this.isDigitAt(1)))
        {
            ErrorHelper.throwIllegalArgument("illegal characters in UTCTime string");
            throw null;
        }
    }

    public static Asn1UtcTime fromContents(byte[] contents)
    {
        return new Asn1UtcTime(contents);
    }

    private boolean isDigitAt(int pos)
    {
        // The length check comes first, so a short array yields false instead of an index error.
        return contents.length > pos && contents[pos] >= '0' && contents[pos] <= '9';
    }

    @Override
    public final boolean isConstructed()
    {
        return false;
    }

    @Override
    public int encodedLength(boolean withTagId) {
        return Asn1OutputStream.encodedLengthOf(withTagId, contents.length);
    }

    @Override
    public void encode(Asn1OutputStream derOut, boolean withTagId) throws IOException {
        derOut.writeEncoded(withTagId, 23, contents);
    }

    @Override
    public boolean asn1Equals(DerObject asn1Object) {
        if (!(asn1Object instanceof Asn1UtcTime)) {
            return false;
        }

        // Equality is byte-for-byte on the raw text, so the same instant written in two different
        // text forms compares unequal.
        return Arrays.areEqual(contents, ((Asn1UtcTime)asn1Object).contents);
    }
    @Override
    public int hashCode() {
        // Hashes the same bytes that asn1Equals compares, which keeps equal objects at equal hash
        // codes.
        return Arrays.hashCode(contents);
    }
    @Override
    public String toString()
    {
        return Strings.fromByteArray(contents);
    }
}

/*
 * Wraps raw bytes as an ASN.1 primitive with universal tag 26. TYPE parses content into an
 * instance through fromBytes. Encoding, encoded length, equality and hashing all work from the
 * single bytes field, which asText turns into a String.
 */
package unnamed;

import java.io.IOException;
import org.bouncycastle.util.Arrays;

public abstract class ByteArrayValue extends DerObject {
    /**
     * Passes false for clone, so the returned value holds the caller's array itself, and later
     * changes to that array show through.
     */
    public static ByteArrayValue fromBytes(byte[] content) {
        return new ByteArrayValueImpl(content, false);
    }

    // ASN.1 universal tag 26 (VisibleString)
    public static final Asn1UniversalType TYPE = new Asn1UniversalType(ByteArrayValue.class, 26) {
        @Override
        public DerObject parse(Asn1InputStream parser) {
            return fromBytes(parser.readBytes());
        }
    };
    
    public final byte[] bytes;

    /**
     * With clone true a copy is taken, so the caller's array and this value don't share storage.
     */
    public ByteArrayValue(byte[] bytes, boolean clone) {
        this.bytes = clone ? Arrays.clone(bytes) : bytes;
    }

    @Override
    public final int hashCode() {
        // Hashes content rather than identity, matching asn1Equals, which compares the arrays
        // element by element.
        return Arrays.hashCode(bytes);
    }

    @Override
    public final boolean asn1Equals(DerObject o) {
        if (!(o instanceof ByteArrayValue)) {
            return false;
        }
        ByteArrayValue other = (ByteArrayValue) o;
        return Arrays.areEqual(bytes, other.bytes);
    }

    @Override
    public final void encode(Asn1OutputStream asn1Out, boolean withTag) throws IOException {
        asn1Out.writeEncoded(withTag, 26, bytes);
    }

    @Override
    public final boolean isConstructed() {
        // Always false: the tag and the bytes are written as one primitive value.
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return Asn1OutputStream.getLengthOfEncoding(withTag, bytes.length);
    }

    @Override
    public String toString() {
        return asText();
    }

    public final String asText() {
        return Strings.fromByteArray(bytes);
    }
}

/*
 * Wraps a byte array held by its superclass and writes it to a c1 stream, passing 3 as the second
 * argument on every write path. q derives the size from c1.g over the array length, which
 * computeTagSize does for any length; m() reports false and v() returns the object itself.
 */
package unnamed;

import java.io.IOException;

public class LiteralByteString extends f0 {
    public LiteralByteString(byte[] bArr, boolean z) {
        super(bArr, z);
    }

    public static void writeByteField(c1 asn1OutputStream, boolean z, byte b, byte[] bArr, int i, int i2) throws IOException {
        asn1OutputStream.n(z, 3, b, bArr, i, i2);
    }

    public static void writeBytes(c1 asn1OutputStream, boolean z, byte[] bArr, int i, int i2) throws IOException {
        asn1OutputStream.p(z, 3, bArr, i, i2);
    }

    public static int computeTagSize(boolean z, int i) {
        return c1.g(z, i);
    }

    @Override
    public void l(c1 asn1OutputStream, boolean z) throws IOException {
        asn1OutputStream.o(z, 3, this.a);
    }

    @Override
    public boolean m() {
        return false;
    }

    @Override
    public int q(boolean z) {
        return c1.g(z, this.a.length);
    }

    @Override
    public e1 v() {
        return this;
    }
}

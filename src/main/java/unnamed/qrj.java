/*
 * Serializer for Short values described under the name kotlin.Short. d unboxes any Number to a
 * short and passes it to g, which hands it to the encoder. b returns the decoder's value as a
 * Short.
 */
package unnamed;

public final class qrj implements p7a {
    public static final qrj a = new qrj();
    public static final eij b = new szf("kotlin.Short", pzf.h.a);

    @Override
    public eij a() {
        return b;
    }

    public void g(ib6 encoder, short value) {
        encoder.r(value);
    }

    @Override
    public void d(ib6 encoder, Object value) {
        g(encoder, ((Number) value).shortValue());
    }

    @Override
    public Short b(f05 decoder) {
        return decoder.l();
    }
}

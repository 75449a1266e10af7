/*
 * Singleton serializer for Kotlin Double values: it exposes one shared primitive descriptor,
 * writes by unboxing any Number to a double, and reads by asking the decoder for a Double.
 */
package unnamed;

public final class DoubleSerializer implements p7a {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();

    public static final ReflectElement descriptor = new PrimitiveDescriptor("kotlin.Double", PrimitiveTypeKind.DoubleKind.INSTANCE);

    @Override
    public ReflectElement a() {
        return descriptor;
    }

    @Override
    public void d(ib6 encoder, Object value) {
        encode(encoder, ((Number) value).doubleValue());
    }

    @Override
    public Double b(f05 decoder) {
        return decoder.o();
    }

    public void encode(ib6 encoder, double value) {
        encoder.e(value);
    }
}

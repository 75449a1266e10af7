/*
 * Shared serializer for Long values, described as the primitive kotlin.Long; it reads and writes
 * through the decoder's and encoder's long methods.
 */
package unnamed;

public final class LongSerializer implements ArrayCodec {
    public static final LongSerializer instance = new LongSerializer();

    public static final ReflectElement descriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveTypeKind.LongKind.INSTANCE);

    @Override
    public Long deserialize(ValueDecoder decoder) {
        return decoder.decodeLong();
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // The value is cast to Number, so any Number is accepted and narrowed through longValue;
        // for example, Integer 7 is written as 7L.
        serializeLong(encoder, ((Number) value).longValue());
    }

    public void serializeLong(ValueEncoder encoder, long value) {
        encoder.encodeLong(value);
    }

    @Override
    public ReflectElement getDescriptor() {
        return descriptor;
    }
}

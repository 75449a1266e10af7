/*
 * Serializes zgm values as a single inline byte under a descriptor named kotlin.UByte. deserialize
 * decodes the byte through deserializeByte and wraps it with zgm.a. serialize casts the value to
 * zgm, takes its byte with l and writes it through serializeByte.
 */
package unnamed;

public final class UByteSerializer implements ArrayCodec {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final ReflectElement descriptor = InlineDescriptors.create("kotlin.UByte", BuiltinSerializers.byteSerializer(ByteCompanion.INSTANCE));

    @Override
    public ReflectElement getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return zgm.a(deserializeByte(decoder));
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // A value that is not a zgm fails here with a ClassCastException.
        serializeByte(encoder, ((zgm) value).l());
    }

    public byte deserializeByte(ValueDecoder decoder) {
        return zgm.h(decoder.decodeInline(getDescriptor()).decodeByte());
    }

    public void serializeByte(ValueEncoder encoder, byte value) {
        encoder.encodeInline(getDescriptor()).encodeByte(value);
    }
}

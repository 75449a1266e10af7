/*
 * Serializes Float values under the primitive descriptor "kotlin.Float". serialize accepts any
 * Number and narrows it with floatValue before writing, so an Integer or Double is stored as a
 * float.
 */
package unnamed;


public final class FloatSerializer implements TaskExecutor {

    public static final FloatSerializer INSTANCE = new FloatSerializer();

    public static final ReflectElement DESCRIPTOR = new PrimitiveDescriptor("kotlin.Float", PrimitiveKind.FloatKind.INSTANCE);

    @Override
    public ReflectElement getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        writeFloat(encoder, ((Number) value).floatValue());
    }

    @Override
    public Float deserialize(Decoder decoder) {
        return decoder.decodeFloat();
    }

    public void writeFloat(Encoder encoder, float value) {
        encoder.encodeFloat(value);
    }
}

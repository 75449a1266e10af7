/*
 * Serializes String values by handing them straight to the encoder's and decoder's string methods.
 * It uses one shared primitive descriptor named kotlin.String of STRING kind.
 */
package unnamed;

public final class StringSerializer implements ArrayCodec<String> {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final ReflectElement descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING.INSTANCE);

    @Override
    public ReflectElement getDescriptor() {
        return descriptor;
    }

    @Override
    public String deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public void serialize(Encoder encoder, String value) {
        encoder.encodeString(value);
    }
}

/*
 * Encodes objects by type through maps of encoders and type converters. The builder collects these
 * maps, and build() copies them into an ObjectEncoder. Each writeTo call then creates a fresh
 * EncoderContext over the target stream, together with the maps and the fallback encoder, and
 * encodes the value. The default fallback throws an EncodingException that names the value's type.
 * toBytes runs the same path into an in-memory stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ObjectEncoder {

    public final Map<Class<?>, Encoder<?>> encoders;
    public final Map<Class<?>, TypeConverter<?>> typeConverters;
    public final Encoder<Object> fallbackEncoder;

    public ObjectEncoder(
            Map<Class<?>, Encoder<?>> encoders, Map<Class<?>, TypeConverter<?>> typeConverters, Encoder<Object> fallbackEncoder) {
        this.encoders = encoders;
        this.typeConverters = typeConverters;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static ObjectEncoderBuilder builder() {
        return new ObjectEncoderBuilder();
    }

    public void writeTo(Object value, OutputStream output) throws IOException {
        // A new EncoderContext is built on every call, so each write starts from fresh context
        // state while sharing this encoder's maps.
        new EncoderContext(output, encoders, typeConverters, fallbackEncoder).encode(value);
    }

    public byte[] toBytes(Object o) {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            writeTo(o, bos);
        } catch (IOException e) {
            // This cannot happen as ByteArrayOutputStream does not throw IOException.
        }
        // Returns the bytes written so far into the in-memory stream; an empty array results if
        // nothing was written.
        return bos.toByteArray();
    }

    public static final class ObjectEncoderBuilder implements EncoderConfig<ObjectEncoderBuilder> {

        public static final Encoder<Object> DEFAULT_FALLBACK_ENCODER =
                (o, encoderContext) -> {
                    // Example: for a value of type java.lang.Thread the message reads "Couldn't
                    // find encoder for type java.lang.Thread".
                    throw new EncodingException(
                            "Couldn't find encoder for type " + o.getClass().getCanonicalName());
                };

        public final Map<Class<?>, Encoder<?>> encoders = new HashMap<>();
        public final Map<Class<?>, TypeConverter<?>> typeConverters = new HashMap<>();
        /**
         * Stays the throwing default unless something assigns a different encoder to this public
         * field before build().
         */
        public Encoder<Object> fallbackEncoder = DEFAULT_FALLBACK_ENCODER;

        /** Adds an encoder for the given type and drops any {@link TypeConverter} registered for it. */
        @Override
        public <U> ObjectEncoderBuilder putEncoder(
                Class<U> type, Encoder<? super U> encoder) {
            encoders.put(type, encoder);
            typeConverters.remove(type);

            return this;
        }

        /** Creates the {@link ObjectEncoder}. */
        public ObjectEncoder build() {
            // Both maps are copied, so anything registered on the builder after build() does not
            // affect an ObjectEncoder already built; the encoder objects themselves are shared
            // between them.
            return new ObjectEncoder(
                    new HashMap<>(encoders), new HashMap<>(typeConverters), fallbackEncoder);
        }

        public ObjectEncoderBuilder register(ResultListener4 namedParameterConfig) {
            // Hands this builder to the config object, which can register its encoders on it;
            // returning this lets further builder calls chain.
            namedParameterConfig.onResult(this);
            return this;
        }
    }
}

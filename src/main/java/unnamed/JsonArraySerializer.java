/*
 * Serializes and deserializes JsonArrayValue by delegating to the list serializer built from
 * JsonListSerializers. Decoding wraps the decoded list in a new JsonArrayValue, and encoding
 * passes the value to the same kind of list serializer. The nested descriptor forwards every
 * member to that list serializer's descriptor except getName, which returns the fixed JSON array
 * serial name.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

public final class JsonArraySerializer implements ArrayCodec<JsonArrayValue> {
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
    /**
     * Initializing this field loads JsonArrayDescriptor, which in turn looks up the list
     * serializer to take its descriptor.
     */
    public static final ReflectElement descriptor = JsonArrayDescriptor.INSTANCE;

    @Override
    public ReflectElement getDescriptor() {
        return descriptor;
    }

    @Override
    public JsonArrayValue deserialize(Decoder decoder) {
        // The decoder is checked before any element is read.
        JsonCodecs.checkDecoder(decoder);
        // listSerializer is called on every decode, and the resulting List is wrapped in a new
        // JsonArrayValue.
        return new JsonArrayValue((List) SerializerLookup.listSerializer(JsonListSerializers.INSTANCE).deserialize(decoder));
    }

    @Override
    public void serialize(Encoder encoder, JsonArrayValue value) {
        // The encoder is checked before anything is written.
        JsonCodecs.checkEncoder(encoder);
        SerializerLookup.listSerializer(JsonListSerializers.INSTANCE).serialize(encoder, value);
    }

    public static final class JsonArrayDescriptor implements ReflectElement {
        public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
        public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
        /**
         * Captured once, when the descriptor singleton is created; every member except getName
         * reads from it.
         */
        public final ReflectElement delegate = SerializerLookup.listSerializer(JsonListSerializers.INSTANCE).getDescriptor();

        @Override
        public boolean isOptional() {
            return this.delegate.isOptional();
        }

        @Override
        public int indexOfName(String name) {
            return this.delegate.indexOfName(name);
        }

        @Override
        public ElementContainer getContainer() {
            return this.delegate.getContainer();
        }

        @Override
        public int getCount() {
            return this.delegate.getCount();
        }

        @Override
        public String getNameAt(int i) {
            return this.delegate.getNameAt(i);
        }

        @Override
        public List<Annotation> getAnnotationsAt(int i) {
            return this.delegate.getAnnotationsAt(i);
        }

        @Override
        public List<Annotation> getAnnotations() {
            return this.delegate.getAnnotations();
        }

        @Override
        public ReflectElement getElementAt(int i) {
            return this.delegate.getElementAt(i);
        }

        @Override
        public String getName() {
            // This is the only member not forwarded, so the descriptor reports the JsonArray
            // serial name rather than the list's name.
            return SERIAL_NAME;
        }

        @Override
        public boolean isLocal() {
            return this.delegate.isLocal();
        }

        @Override
        public boolean isSkipped(int i) {
            return this.delegate.isSkipped(i);
        }
    }
}

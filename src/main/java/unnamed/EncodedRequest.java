/*
 * An abstract value type bundling an event, its transport context, encoding, transport name and a
 * byte transformer, assembled through the nested Builder. The concrete type comes from
 * AutoValue_EncodedRequest, and encodePayload turns the event payload into bytes with the stored
 * transformer.
 */
package unnamed;

public abstract class EncodedRequest {

    /**
     * Returns the encoded {@link Event2}.
     */
    public byte[] encodePayload() {
        // The raw cast lets the payload of an Event2<?> be handed to a transformer whose input
        // type is not known here; the result is cast to byte[].
        return (byte[]) ((w7m) getTransformer()).apply(getEvent().getPayload());
    }

    public abstract DeliveryContext getTransportContext();

    /**
     * Returns the {@link Event2} for this request.
     */
    public abstract Event2<?> getEvent();

    public abstract w7m<?, byte[]> getTransformer();

    public abstract ob6 getEncoding();

    public abstract String getTransportName();

    /**
     * A builder to create an instance of {@link EncodedRequest}.
     */
    public abstract static class Builder {

        public abstract Builder setTransportContext(DeliveryContext backendName);

        public abstract Builder setEvent(Event2<?> event);

        public abstract Builder setTransformer(w7m<?, byte[]> transformer);

        public abstract Builder setEncoding(ob6 encoding);

        public abstract Builder setTransportName(String transportName);

        public abstract EncodedRequest build();
    }

    public static EncodedRequest.Builder builder() {
        // Each call returns a new builder; the setters are meant to be called before build.
        return new AutoValue_EncodedRequest.Builder();
    }
}

package unnamed;

/**
 * A request made of items and a payload.
 */
public abstract class RequestPayload {

    /**
     * Payload bytes of the request
     */
    public abstract byte[] getPayload();

    /**
     * Items of the request
     */
    public abstract Iterable<PayloadItem> getItems();

    /**
     * The generated builder's build() throws IllegalStateException if payload or items was never
     * set, since neither is marked nullable.
     */
    public static Builder builder() {
        return new AutoValue_RequestPayload.Builder();
    }

    public abstract static class Builder {

        /**
         * Sets the payload bytes of the request
         */
        public abstract Builder setPayload(byte[] payload);

        /**
         * Sets the items of the request
         */
        public abstract Builder setItems(Iterable<PayloadItem> items);

        /**
         * Builds and returns {@link RequestPayload}
         */
        public abstract RequestPayload build();
    }
}

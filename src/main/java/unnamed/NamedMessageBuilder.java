/*
 * Builder for NamedMessage that starts from the default instance; setName calls ensureInitialized,
 * writes the name into the held message and returns this for chaining.
 */
package unnamed;

public final class NamedMessageBuilder extends BaseMessage<NamedMessage, NamedMessageBuilder> implements MessageAccessor {
    /**
     * The marker argument is not read.
     */
    public NamedMessageBuilder(AccessMarker marker) {
        super(NamedMessage.getDefaultInstance());
    }

    public final NamedMessageBuilder setName(String str) {
        ensureInitialized();
        NamedMessage.setName((NamedMessage) this.builder, str);
        return this;
    }

    // Not usable; always throws.
    public NamedMessageBuilder() {
        super(null);
        throw null;
    }
}

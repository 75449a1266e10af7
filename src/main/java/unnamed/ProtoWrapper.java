/*
 * BaseMessage subclass that starts from WrappedMessage's default instance; the constructor ignores
 * its BuilderMarker argument.
 */
package unnamed;

public final class ProtoWrapper extends BaseMessage implements MessageOrBuilder {
    public ProtoWrapper(BuilderMarker builder) {
        super(WrappedMessage.getDefaultInstance());
    }
}

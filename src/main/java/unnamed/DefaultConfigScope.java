/*
 * Builds its message from ConfigProto's default instance and never reads the builder argument.
 */
package unnamed;

public final class DefaultConfigScope extends BaseMessage implements uap {
    public DefaultConfigScope(ConfigBuilder configBuilder) {
        super(ConfigProto.getDefaultInstance());
    }
}

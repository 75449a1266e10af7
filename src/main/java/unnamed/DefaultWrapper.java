/*
 * Message whose base is always built from Defaults3's default instance.
 */
package unnamed;

public final class DefaultWrapper extends BaseMessage implements DefaultWrapperOrBuilder {

    public DefaultWrapper(Descriptor type) {
        super(Defaults3.getDefaultInstance());
    }
}

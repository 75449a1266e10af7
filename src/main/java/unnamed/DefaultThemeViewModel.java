/*
 * Message type built on the default text message instance.
 */
package unnamed;

public final class DefaultThemeViewModel extends BaseMessage implements MessageOrBuilder {
    public DefaultThemeViewModel(ThemeOptions builder) {
        super(TextMessage.getDefaultInstance());
    }
}

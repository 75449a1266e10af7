/*
 * Lite message with text and subtitle fields, both starting empty. The static block creates the
 * shared default instance and registers it with LiteMessage by class before any other use, and
 * dynamicMethod answers LiteMessage's operation requests by numeric code.
 */
package unnamed;

public final class TextMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final TextMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String text_;
    private String subtitle_;

    static {
        TextMessage instance = new TextMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(TextMessage.class, instance);
    }

    public TextMessage() {
        this.text_ = "";
        this.subtitle_ = "";
    }

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // method is the 1-based code of the requested operation
        switch (method - 1) {
            // Code 1 returns the byte 1, code 3 builds message info from the default instance,
            // code 4 returns a fresh empty message and code 6 the shared default.
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[3];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TextMessage();
            case 4:
                return new DefaultThemeViewModel(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final String getText() {
        return this.text_;
    }
}

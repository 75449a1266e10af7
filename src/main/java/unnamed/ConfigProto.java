/*
 * Message type with one shared default instance, registered with ProtoMessageBase when the class
 * initializes; dispatch serves the base runtime with that default, fresh instances, builders and
 * field metadata.
 */
package unnamed;

public final class ConfigProto extends ProtoMessageBase implements uap {

    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    private int bitField;
    private ConfigPayload payload;
    private String title = "";
    private String subtitle = "";

    static {
        ProtoMessageBase.registerDefault(ConfigProto.class, DEFAULT_INSTANCE);
    }

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's requests, selected by code.
    @Override
    public final Object dispatch(int what, Object obj, Object obj2) {
        // Codes are shifted down by one: 1 returns byte 1, 3 builds message info over
        // DEFAULT_INSTANCE, 4 a new empty message, 5 a builder and 6 the shared default, while 2
        // and unknown codes reach default.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", "", "", ""};
                return ProtoMessageBase.buildMessageInfo(DEFAULT_INSTANCE,
                        "",
                        fieldInfo);
            case 3:
                return new ConfigProto();
            case 4:
                return new ConfigProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // throw null raises a NullPointerException.
                throw null;
        }
    }
}

/*
 * Protobuf-lite message with two optional fields, an int offset and a long timestamp. Each static
 * setter both stores the value and sets a presence bit in bitField0, so hasOffset and hasTimestamp
 * can tell an explicit zero from an unset field. A single default instance is registered in the
 * static initializer and backs getDefaultInstance and newBuilder.
 */
package unnamed;

public final class ClockSyncMessage extends GeneratedMessageLite implements ClockSyncMessageOrBuilder {

    private static final ClockSyncMessage DEFAULT_INSTANCE = new ClockSyncMessage();
    /**
     * Presence bits: 1 marks offset as set, 2 marks timestamp as set.
     */
    private int bitField0;
    private int offset;
    private long timestamp;

    static {
        GeneratedMessageLite.registerDefaultInstance(ClockSyncMessage.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ClockSyncMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTimestamp(ClockSyncMessage message, long value) {
        // OR-ing in the bit keeps any earlier bit, so setting timestamp after offset leaves
        // bitField0 at 3.
        message.bitField0 |= 2;
        message.timestamp = value;
    }

    public static void setOffset(ClockSyncMessage message, int value) {
        message.bitField0 |= 1;
        message.offset = value;
    }

    @Override
    public final Object D(int method, Object arg0, Object arg1) {
        // Dispatches on method minus one: 0 returns 1 as a byte, 2 the message info, 3 a new empty
        // message, 4 a new Builder and 5 the shared default; 1 and every other value throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ClockSyncMessage();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getOffset() {
        return this.offset;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasOffset() {
        return (this.bitField0 & 1) != 0;
    }
}

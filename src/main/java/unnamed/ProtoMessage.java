/*
 * Message with float, long and double fields, two string fields and a repeated list of nested
 * ProtoMessage items. One bit in bitField tracks each scalar and string field: 1 for stringValueA,
 * 2 for stringValueB, 4 for longValue, 8 for floatValue and 0x10 for doubleValue. The static set
 * and clear helpers update a field and its bit together. The item list is copied before its first
 * change whenever it is not modifiable.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage extends LiteMessage implements MessageOrBuilder {
    /**
     * Each has method reads one bit. A setter must therefore set the matching bit, and a clear
     * helper must reset the bit and restore the default value.
     */
    private int bitField;
    private float floatValue;
    private long longValue;
    private double doubleValue;
    private String stringValueA = "";
    private String stringValueB = "";
    private ProtobufList items = LiteMessage.emptyList();

    /**
     * Created in the static block and registered with LiteMessage; newBuilder creates its builders
     * from this instance.
     */
    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        ProtoMessage pageUpdateMessage = new ProtoMessage();
        DEFAULT_INSTANCE = pageUpdateMessage;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, pageUpdateMessage);
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearDoubleValue(ProtoMessage message) {
        // ~0x10 keeps every bit except the double flag, so 0x15 becomes 0x05.
        message.bitField &= ~0x10;
        message.doubleValue = 0.0;
    }

    public static void clearLongValue(ProtoMessage message) {
        message.bitField &= ~4;
        message.longValue = 0L;
    }

    public static void clearStringValueB(ProtoMessage message) {
        message.bitField &= ~2;
        // Resets the field to the default instance's value rather than to a literal, so it matches
        // getDefaultInstance.
        message.stringValueB = DEFAULT_INSTANCE.stringValueB;
    }

    public static void setDoubleValue(ProtoMessage message, double d) {
        message.bitField |= 0x10;
        message.doubleValue = d;
    }

    public static void setLongValue(ProtoMessage message, long j) {
        message.bitField |= 4;
        message.longValue = j;
    }

    public static void setStringValueA(ProtoMessage message, String string) {
        // getClass() throws NullPointerException on a null string before any field changes, so the
        // bit and the value never get out of step.
        string.getClass();
        message.bitField |= 1;
        message.stringValueA = string;
    }

    public static void setStringValueB(ProtoMessage message, String string) {
        string.getClass();
        message.bitField |= 2;
        message.stringValueB = string;
    }

    @Override
    public final Object dynamicMethod(int n, Object arg, Object arg2) {
        // Subtracting 1 maps the operation number onto the cases: n = 5 gives a new builder, 6 the
        // default instance, 4 a new message, 3 the message info and 1 the byte 1. Any other n
        // throws NullPointerException through throw null.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 4: {
                return new ProtoMessageBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new ProtoMessage();
            }
            case 2: {
                Object[] objectArray3 = new Object[]{"", "", "", "", "", "", "", ProtoMessage.class};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objectArray3);
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    public final double getDoubleValue() {
        return this.doubleValue;
    }

    public final float getFloatValue() {
        return this.floatValue;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final long getLongValue() {
        return this.longValue;
    }

    public final String getStringValueA() {
        return this.stringValueA;
    }

    public final String getStringValueB() {
        return this.stringValueB;
    }

    public final List getItems() {
        return this.items;
    }

    public final boolean hasDoubleValue() {
        return (this.bitField & 0x10) != 0;
    }

    public final boolean hasFloatValue() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasLongValue() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasStringValueA() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasStringValueB() {
        return (this.bitField & 2) != 0;
    }

    /**
     * Called before every addition. If the current list reports that it is not modifiable, it is
     * swapped for a mutable copy and the original list is left untouched.
     */
    public final void ensureItemsIsMutable() {
        ProtobufList protobufList = this.items;
        if (!protobufList.isModifiable()) {
            this.items = LiteMessage.mutableCopy(protobufList);
        }
    }

    public static void addAllItems(ProtoMessage message, Iterable iterable) {
        message.ensureItemsIsMutable();
        AbstractLiteMessage.addAll(iterable, message.items);
    }

    public static void addItems(ProtoMessage message, ProtoMessage item) {
        // A null item is rejected by getClass before the list is touched.
        item.getClass();
        message.ensureItemsIsMutable();
        message.items.add(item);
    }

    public static void clearItems(ProtoMessage message) {
        // Clearing swaps in a new empty list instead of emptying the old one, so a list obtained
        // earlier from getItems keeps its contents.
        message.items = LiteMessage.emptyList();
    }
}

/*
 * Message with a name, a mode, a flag, an item list and a presence bitfield, whose
 * DEFAULT_INSTANCE is built and registered through f8p.y when the class loads. Runtime machinery
 * reaches the class through D, which, depending on an operation code, returns a marker byte, a
 * schema description, a fresh instance, a builder or the shared default.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage extends f8p implements uap {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean flag;
    private r8p items = f8p.s();
    private int mode;
    private String name = "";

    /**
     * Returns the same shared object as getDefaultInstance, not a new one.
     */
    public static ConfigMessage getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public final int getModeValue() {
        // Passes the stored mode through fto.a, and a result of 0 is reported as 1, so callers
        // never receive 0.
        int a = fto.a(this.mode);
        if (a == 0) {
            return 1;
        }
        return a;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final boolean getFlag() {
        return this.flag;
    }

    /**
     * Bits 1, 2 and 4 of bitField record the presence of three optional parts independently of
     * their values.
     */
    public final boolean hasOptionA() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasOptionB() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasOptionC() {
        return (this.bitField & 4) != 0;
    }

    @Override
    public final Object D(int method, Object obj, Object obj2) {
        int i = 1;
        // Codes are shifted down by one, so code 2 (case 1) and any code outside 1 to 6 reach the
        // default branch and throw.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) i);
            case 2:
                return f8p.v(DEFAULT_INSTANCE, "", new Object[]{"", "", dto.a, "", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new bto(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        f8p.y(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * Message type holding a list of item entries and an optional config. One shared default instance
 * is created when the class loads, and it is handed to the parent's static y call. D answers the
 * parent's numbered requests.
 */
package unnamed;

import java.util.List;

public final class ItemsMessage extends f8p implements uap {
    private static final ItemsMessage DEFAULT_INSTANCE = new ItemsMessage();
    private int bitField0_;
    private ItemConfig config;
    private ReadOnlyList items_ = f8p.s();

    static {
        f8p.y(ItemsMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getItemsList() {
        return this.items_;
    }

    public final ItemConfig getConfig() {
        ItemConfig config2 = this.config;
        // An unset config falls back to ItemConfig's default instance rather than returning null.
        return config2 == null ? ItemConfig.getDefaultInstance() : config2;
    }

    /**
     * Code 1 returns byte 1, code 3 the field table, code 4 a new message, code 5 a builder and
     * code 6 the shared default. Code 2 and any other code reach throw null, which raises a
     * NullPointerException.
     */
    @Override
    public final Object D(int i, Object obj, Object obj2) {
        // Method codes are 1-based
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ItemEntry.class, ""};
                return f8p.v(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ItemsMessage();
            case 4:
                return new DefaultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

/*
 * Settings store accessors whose reads return the default timestamp or zero flags and whose writes
 * have no effect; every argument is ignored.
 */
package unnamed;

public final class SettingsAccessor {
    public static long readTimestamp(Settings.Store store, int i) {
        return Timestamp.Companion.getDefault();
    }

    public static void writeTimestamp(Settings.Store store, int i, long l) {
    }

    public static void writeValue(Settings.Store store, Object object, Callback callback) {
    }

    public static int getDefaultFlags(Settings.Store store) {
        return 0;
    }
}

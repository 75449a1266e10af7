package unnamed;

/**
 * Serves the user's notification setting: whether push notifications are shown. The
 * notification scheduler reads its current value.
 */
public interface SettingsSource {
    Store getStore();

    /**
     * The notification setting.
     */
    interface Store {
        boolean getValue();
    }
}

package unnamed;

/**
 * Installs a downloadable pack (a skin or a map layer) by id: downloads what is missing and
 * reports the end through the callback.
 */
public interface SkinInstaller {

    /**
     * Starts the install. The callback may run before this returns; the returned handle stops
     * the work still running.
     */
    Cancellable install(String id, Callback callback);

    /** The end of an install. */
    interface Callback {
        void onSuccess();

        void onFailure();
    }

    /** Stops work that is still running. */
    interface Cancellable {
        void cancel();
    }
}

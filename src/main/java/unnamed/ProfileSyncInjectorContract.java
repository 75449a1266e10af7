package unnamed;

/**
 * Serves the crash overlay controller, which decides whether the app installs its own crash
 * handler.
 */
public interface ProfileSyncInjectorContract {
    CrashOverlayController getCrashController();
}

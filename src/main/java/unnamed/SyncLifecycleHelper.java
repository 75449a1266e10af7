/*
 * Offers static SyncSession hooks. onStart and onStop do nothing, and resolveResult ignores its
 * arguments and returns SyncSession.Result.DEFAULT.
 */
package unnamed;

public final class SyncLifecycleHelper {
    public static void onStart(SyncSession syncSession) {
    }

    public static void onStop(SyncSession syncSession) {
    }

    public static SyncSession.Result resolveResult(SyncSession syncSession, SyncOutcome.Kind kind, dw7 format) {
        return ((SyncSession.Result) null).DEFAULT;
    }
}

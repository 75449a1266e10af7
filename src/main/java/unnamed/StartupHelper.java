package unnamed;

import android.content.Context;

public final class StartupHelper {
    public static void initialize(Context context) {
        // Uses the application context, so a passed Activity is not retained.
        PendingTaskStore.process(context.getApplicationContext());
    }

    public static void initializeInBackground(Context context) {
        Context appContext = context.getApplicationContext();
        // Returns before processing finishes.
        BackgroundExecutors.shared().execute(() -> initialize(appContext));
    }

    public static boolean hasPendingTasks(Context context) {
        Context appContext = context.getApplicationContext();
        // True when any task is still pending.
        return !PendingTaskStore.getPending(appContext).isEmpty();
    }
}

/*
 * Initializes FirebaseApp with the application context, either on the calling thread or on
 * AsyncTask's serial executor.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.FirebaseApp;

public final class StartupHelper {
    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context.getApplicationContext());
    }

    public static void initializeInBackground(Context context) {
        Context appContext = context.getApplicationContext();
        // Returns before initialization finishes, so hasPendingTasks may still be false right
        // after this call.
        AsyncTask.execute(() -> initialize(appContext));
    }

    public static boolean hasPendingTasks(Context context) {
        Context appContext = context.getApplicationContext();
        // True once a FirebaseApp has been initialized in this process.
        return !FirebaseApp.getApps(appContext).isEmpty();
    }
}

/*
 * Holds process-wide services and callbacks in static fields so other code can reach them without
 * passing them around. initialize must run first. It stores every argument, points cacheDir at a
 * profile_cache folder under the context's cache directory, starts a background wipe of that
 * folder, and configures PhotoViewer from the network settings. Until then every field is null.
 * The cache helpers tolerate that, because deleteRecursively returns at once for null, but
 * getSettings and the public fields simply yield null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import java.io.File;

import org.zenvevex.belrotro.photoviewer.PhotoViewer;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class AppHost {

    public interface Hook {}

    public interface FlagHandler {
        void setFlag(String id, boolean value);
    }

    public interface IntHandler {
        void handle(String id, int value);
    }

    public interface LocationPicker {
        void show(Activity activity, double lat, double lng, String label, String address);
    }

    public interface ShareHandler {
        void share(SpotlightModel request, boolean save, ActivityResultLauncher<Intent> launcher);
    }

    public interface ContextPredicate {
        boolean test(Context context);
    }

    public interface SimpleLauncher {
        void launch(Activity activity, String url, ActivityResultLauncher<Intent> launcher);
    }

    public interface LauncherWithCallback {
        void launch(Activity activity, String url, ActivityResultLauncher<Intent> launcher, AddPhotoOpenSource sink);
    }

    public static void initialize(Context ctx,
                                  Settings2 settings,
                                  Hook hook,
                                  LauncherWithCallback callbackLauncher,
                                  SimpleLauncher plainLauncher,
                                  LocationPicker locationPicker,
                                  ShareHandler shareHandler,
                                  FlagHandler flagHandler,
                                  IntHandler intHandler,
                                  ContextPredicate ctxCheck) {
        appContext = ctx;
        AppHost.settings = settings;
        AppHost.hook = hook;
        launcher = callbackLauncher;
        simpleLauncher = plainLauncher;
        AppHost.locationPicker = locationPicker;
        contextCheck = ctxCheck;
        AppHost.shareHandler = shareHandler;
        AppHost.flagHandler = flagHandler;
        AppHost.intHandler = intHandler;
        // This must be assigned before clearCacheAsync on the next line, because that method reads
        // this field. The folder is only named here, not created.
        cacheDir = new File(ctx.getCacheDir(), "profile_cache");
        clearCacheAsync();
        // The photo viewer opened from the profile's comments uses the same client and base URL.
        Retrofit retrofit = settings.network().serviceLocator().get();
        // The Retrofit call factory must be an OkHttpClient, or this cast throws
        // ClassCastException. The session check is passed as a lambda, so LoginManager is asked
        // each time PhotoViewer evaluates it, not once here.
        PhotoViewer.init((OkHttpClient) retrofit.callFactory(), retrofit.baseUrl().toString(), ctxCheck::test,
                () -> LoginManager.getInstance().isSessionActive());
    }

    public static Settings2 getSettings() {
        return settings;
    }

    /**
     * Unlike clearCacheAsync, this deletes on the calling thread.
     */
    public static void clearAll() {
        deleteRecursively(cacheDir);
    }

    public static void clearCacheAsync() {
        // Copying the field into a local means the thread deletes the folder named at call time,
        // even if cacheDir is reassigned before the thread runs. The caller returns without
        // waiting for the deletion.
        final File dir = cacheDir;
        new Thread(() -> deleteRecursively(dir), "profile-cache-clear").start();
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete does not
     * remove a non-empty directory. Null and missing paths are no-ops. A null result from
     * listFiles just skips straight to deleting the entry itself.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return;
        }
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] children = fileOrDirectory.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteRecursively(child);
                    }
                }
            }
            fileOrDirectory.delete();
        }
    }

    public static Context appContext;
    public static Settings2 settings;
    public static Hook hook;
    public static LauncherWithCallback launcher;
    public static SimpleLauncher simpleLauncher;
    public static ContextPredicate contextCheck;
    public static LocationPicker locationPicker;
    public static ShareHandler shareHandler;
    public static FlagHandler flagHandler;
    public static IntHandler intHandler;
    public static File cacheDir;
}

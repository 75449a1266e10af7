/*
 * Reports whether the app runs as an instant app and caches the answer with the application
 * context it was computed for. On Android O and later it asks the PackageManager; on earlier
 * versions, the answer is whether the context's class loader can load a runtime class. Both static
 * fields are read and written under the class lock.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
    public static Context appContext;
    public static Boolean cachedResult;

    public static synchronized boolean isInstantApp(Context context) {
        Boolean result;
        synchronized (InstantAppChecker.class) {
            Context applicationContext = context.getApplicationContext();
            Context cachedContext = appContext;
            // A cached answer is reused only for the very same application context object; any
            // other context recomputes it.
            if (cachedContext != null && cachedResult != null && cachedContext == applicationContext) {
                return cachedResult.booleanValue();
            }
            cachedResult = null;
            if (PlatformVersion.isAtLeastO()) {
                result = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                cachedResult = result;
            } else {
                boolean found = false;
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    result = Boolean.TRUE;
                    cachedResult = result;
                } catch (ClassNotFoundException unused) {
                    // found stays false, so a missing class caches false.
                    Boolean valueOf = Boolean.valueOf(found);
                    cachedResult = valueOf;
                    result = valueOf;
                }
            }
            appContext = applicationContext;
            return result.booleanValue();
        }
    }
}

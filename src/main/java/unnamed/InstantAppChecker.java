package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
    public static Context appContext;
    public static Boolean cachedResult;

    /**
     * Caches the answer for one application context; passing a different one recomputes it.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Boolean bool;
        synchronized (InstantAppChecker.class) {
            Context applicationContext = context.getApplicationContext();
            Context context2 = appContext;
            if (context2 != null && cachedResult != null && context2 == applicationContext) {
                return cachedResult.booleanValue();
            }
            cachedResult = null;
            if (PlatformVersion.isAtLeastO()) {
                bool = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                cachedResult = bool;
            } else {
                boolean z = false;
                try {
                    // Without platform support, the answer depends on whether the instant apps
                    // runtime class is on the class loader.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    bool = Boolean.TRUE;
                    cachedResult = bool;
                } catch (ClassNotFoundException unused) {
                    Boolean valueOf = Boolean.valueOf(z);
                    cachedResult = valueOf;
                    bool = valueOf;
                }
            }
            appContext = applicationContext;
            return bool.booleanValue();
        }
    }
}

/*
 * Keeps one b8a per package name in a process-wide concurrent map, built as a tud from the app's
 * versionCode string. getCache is the entry point: it looks up the package name, and on a miss it
 * builds a value through createCache, versionOf and getPackageInfo2, then publishes it with
 * putIfAbsent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.ConcurrentHashMap;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * An in memory cache of a key built from the app's version, one per package name.
 */
public final class PackageCaches {
    public static b8a getCache(Context context) {
        final String packageName = context.getPackageName();
        b8a sig = cacheMap.get(packageName);
        if (sig == null) {
            final var packageInfo = createCache(context);
            // If two threads miss at once, both build a value, but putIfAbsent keeps only the
            // first, and the other thread returns that stored one.
            sig = cacheMap.putIfAbsent(packageName, packageInfo);
            if (sig == null) sig = packageInfo;
        }
        return sig;
    }

    public static b8a createCache(Context context) {
        final String version = versionOf(getPackageInfo2(context));
        return new tud(version);
    }

    /** Falls back to a random id when the package info is missing. */
    public static String versionOf(PackageInfo packageInfo) {
        // A random UUID differs on each call, but getCache stores the first result, so the key
        // stays fixed for the life of the process.
        return packageInfo != null
                ? String.valueOf(packageInfo.versionCode)
                : UUID.randomUUID().toString();
    }

    public static PackageInfo getPackageInfo2(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            context.getPackageName();
            return null;
        }
    }

    public static final ConcurrentMap<String, b8a> cacheMap = new ConcurrentHashMap<>();
}

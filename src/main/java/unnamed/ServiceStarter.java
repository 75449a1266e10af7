/*
 * Process-wide singleton that queues messaging intents and starts the app's messaging service,
 * returning a status code. sendMessagingServiceIntent queues the intent, then starts a
 * package-bound intent with the messaging event action through startIntent. startIntent resolves
 * the service class name, which is cached, and starts it wakefully when WAKE_LOCK is granted,
 * plainly otherwise. The queued intent is taken back later through pollMessagingServiceIntent.
 * Codes: -1 started, 401 SecurityException, 402 IllegalStateException, 404 no service found.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

public class ServiceStarter {
    /**
     * Created lazily by getInstance, which synchronizes on the class so concurrent first calls
     * share one object.
     */
    public static ServiceStarter instance;
    public String serviceClassName;
    public Boolean wakeLockPermission;
    public Boolean networkStatePermission;
    /**
     * FIFO: offer adds at the tail and poll removes from the head, returning null when empty.
     */
    public final Queue<Intent> pendingIntents;

    public ServiceStarter() {
        serviceClassName = null;
        wakeLockPermission = null;
        networkStatePermission = null;
        pendingIntents = new ArrayDeque<>();
    }

    public synchronized static ServiceStarter getInstance() {
        if (instance == null) {
            instance = new ServiceStarter();
        }
        return instance;
    }

    public boolean hasNetworkStatePermission(Context context) {
        if (networkStatePermission == null) {
            // 0 is PackageManager.PERMISSION_GRANTED; the answer from the first context is cached
            // and reused for every later call.
            networkStatePermission = (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }

        if (!networkStatePermission) {
            Log.isLoggable("FirebaseMessaging", 3);
        }

        return networkStatePermission;
    }

    public boolean hasWakeLockPermission(Context context) {
        if (wakeLockPermission == null) {
            // Same caching as hasNetworkStatePermission: the permission is checked once and the
            // Boolean is reused afterwards.
            wakeLockPermission = (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }

        if (!wakeLockPermission) {
            Log.isLoggable("FirebaseMessaging", 3);
        }

        return wakeLockPermission;
    }

    public final int startIntent(Context context, Intent intent) {
        String className = resolveServiceClassName(context, intent);
        // When no service of this app resolves, the intent is sent without an explicit class.
        if (className != null) {
            Log.isLoggable("FirebaseMessaging", 3);
            intent.setClassName(context.getPackageName(), className);
        }

        ComponentName component;
        try {
            // With WAKE_LOCK granted the start goes through the wakeful starter; otherwise it goes
            // through a plain startService call.
            component = hasWakeLockPermission(context)
                    ? WakefulServiceStarter.startWakefulService(context, intent)
                    : context.startService(intent);
        } catch (SecurityException e) {
            return 401;
        } catch (IllegalStateException e) {
            e.toString();
            return 402;
        }

        // startService gives null when no matching service exists, which maps to 404.
        if (component == null) {
            return 404;
        } else {
            return -1;
        }
    }

    public Intent pollMessagingServiceIntent() {
        return pendingIntents.poll();
    }

    /**
     * Only a successful lookup is cached, so null results query the package manager again on the
     * next call; synchronized keeps the cache write and reads consistent.
     */
    public final synchronized String resolveServiceClassName(Context context, Intent intent) {
        String cached = serviceClassName;
        if (cached != null) {
            return cached;
        }
        final var packageManager = context.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveService(intent, 0);
        if (resolveInfo != null) {
            final var serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo != null) {
                // A service that resolves from another package yields null and is not cached.
                if (context.getPackageName().equals(serviceInfo.packageName)) {
                    final var name = serviceInfo.name;
                    if (name != null) {
                        String serviceClassName;
                        // A leading dot is relative to the app's package: package "a.b" with name
                        // ".Svc" yields "a.b.Svc".
                        if (name.startsWith(".")) {
                            serviceClassName = context.getPackageName() + serviceInfo.name;
                            this.serviceClassName = serviceClassName;
                            return serviceClassName;
                        } else {
                            serviceClassName = serviceInfo.name;
                            this.serviceClassName = serviceClassName;
                            return serviceClassName;
                        }
                    }
                }

                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public int sendMessagingServiceIntent(Context context, Intent intent) {
        Log.isLoggable("FirebaseMessaging", 3);

        // The caller's intent waits in the queue; the intent that is started carries only the
        // action and the package.
        pendingIntents.offer(intent);
        Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
        serviceIntent.setPackage(context.getPackageName());
        return startIntent(context, serviceIntent);
    }
}

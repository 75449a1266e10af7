/*
 * Binds to the session lifecycle service in this app's own package, handing it a messenger for
 * callbacks. A failed or refused bind is followed by an unbind so the connection is released.
 * unbindService swallows the IllegalArgumentException an unregistered connection raises and logs a
 * warning instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Messenger;
import android.os.Process;
import android.util.Log;

import com.google.firebase.sessions.SessionLifecycleService;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

public final class SessionServiceBinder implements ServiceBinder {

    public static final Companion Companion = new Companion(null);
    public final Context context;

    public SessionServiceBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(Messenger messenger, ServiceConnection serviceConnection) {
        Intent intent = new Intent(this.context, SessionLifecycleService.class);
        // The action is set to the current process id, giving the service a per-process value it
        // can read from the intent.
        intent.setAction(String.valueOf(Process.myPid()));
        intent.putExtra("ClientCallbackMessenger", messenger);
        // Limiting the intent to the app's own package keeps the bind from resolving to another
        // app.
        intent.setPackage(this.context.getPackageName());
        boolean success = false;
        try {
            Context context = this.context;
            // BIND_AUTO_CREATE starts the service if needed, and BIND_IMPORTANT raises its
            // priority while it is bound.
            success = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        } catch (SecurityException unused) {
        }
        // A SecurityException leaves success false, so both a refused and a thrown bind lead to
        // unbinding.
        if (!success) {
            unbindService(this.context, serviceConnection);
        }
    }

    /**
     * Returns Unit on success, or the Log.w result when the connection was not registered.
     */
    public final Object unbindService(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
            return Unit.INSTANCE;
        } catch (IllegalArgumentException e) {
            return Log.w("LifecycleServiceBinder", "Session lifecycle service binding failed.", e);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

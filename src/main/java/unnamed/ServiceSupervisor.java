/*
 * Process-wide holder for one ServiceSupervisorImpl, created lazily under a shared lock, plus an
 * optional background HandlerThread whose looper it can use. The static executor and
 * useHandlerThread are read only when the instance is first created, and threadPriority only when
 * the thread is first created. These settings must therefore be set before the first getSupervisor
 * call.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class ServiceSupervisor {
    public static Executor executor = null;
    public static HandlerThread handlerThread = null;
    public static final Object lock = new Object();
    public static ServiceSupervisorImpl instance = null;
    public static boolean useHandlerThread = false;
    public static int threadPriority = 9;

    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            HandlerThread existingThread = handlerThread;
            if (existingThread != null) {
                return existingThread;
            }
            // Created and started once; later callers get the same thread.
            HandlerThread newThread = new HandlerThread("GoogleApiHandler", threadPriority);
            handlerThread = newThread;
            newThread.start();
            return handlerThread;
        }
    }

    public static ServiceSupervisor getSupervisor(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Stores the application context rather than the caller's, and passes the handler
                // thread's looper when useHandlerThread is set, otherwise the main looper.
                instance = new ServiceSupervisorImpl(context.getApplicationContext(), useHandlerThread ? getHandlerThread().getLooper() : context.getMainLooper(), executor);
            }
        }
        return instance;
    }

    public abstract BindResult bindService(ConnectionConfig config, ServiceConnection connection, String clientName, Executor callbackExecutor);

    public abstract void unbindService(ConnectionConfig config, ServiceConnection connection, String clientName);

    public final void bindToPackage(String action, String packageName, int flags, ServiceConnection connection, String clientName, boolean option) {
        unbindService(new ConnectionConfig(action, packageName, 4225, option), connection, clientName);
    }
}

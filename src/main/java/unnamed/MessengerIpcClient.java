/*
 * Process-wide client that numbers outgoing requests and passes them to a sep queue, replacing the
 * queue when it refuses a request. getInstance builds the single instance lazily on its first
 * call, using the application context and a one-thread scheduled executor. sendMessage and
 * sendRequest differ only in the request type they wrap, oip or dkp. Both draw a fresh id from
 * getNextId and return the ffl obtained through the request's b field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    public static MessengerIpcClient instance;
    public final ScheduledExecutorService executor;
    public final Context context;
    /**
     * The current queue; enqueue replaces this object whenever its g(...) returns false, so the
     * field changes over the client's life.
     */
    public sep requestQueue = new sep(this, null);
    /**
     * Starts at 1; getNextId returns the current value and then increments, giving ids 1, 2, 3 and
     * so on.
     */
    public int requestId = 1;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.executor = executor;
        // Keeps only the application context, so the long-lived singleton does not pin a
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public static Context getContext(MessengerIpcClient client) {
        return client.context;
    }

    public static ScheduledExecutorService getExecutor(MessengerIpcClient client) {
        return client.executor;
    }

    public final synchronized int getNextId() {
        int i;
        i = this.requestId;
        this.requestId = i + 1;
        return i;
    }

    public final synchronized ffl enqueue(pjp ipcRequest) {
        // Level 3 is Log.DEBUG, so this branch runs only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            "Queueing ".concat(ipcRequest.toString());
        }
        // If the current queue's g returns false, a new sep replaces it and the request is offered
        // to the new one.
        if (!this.requestQueue.g(ipcRequest)) {
            this.requestQueue = new sep(this, null);
            this.requestQueue.g(ipcRequest);
        }
        return ipcRequest.b.a();
    }

    public final ffl sendMessage(int i, Bundle bundle) {
        return enqueue(new oip(getNextId(), i, bundle));
    }

    public final ffl sendRequest(int i, Bundle bundle) {
        return enqueue(new dkp(getNextId(), i, bundle));
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient ipcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                poo.a();
                // The pool is wrapped as unconfigurable, so code that gets it through getExecutor
                // cannot change its size or settings.
                instance =
                        new MessengerIpcClient(
                                context,
                                Executors.unconfigurableScheduledExecutorService(
                                        Executors.newScheduledThreadPool(
                                                1,
                                                new w1d("MessengerIpcClient"))));
            }
            ipcClient = instance;
        }
        return ipcClient;
    }
}

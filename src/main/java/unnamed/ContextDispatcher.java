/*
 * Holds the current Android Context and passes it to registered listeners. setContext stores the
 * context and notifies each listener. addListener first hands an already-set context to the new
 * listener and then registers it, so a listener added late still receives the context.
 * clearContext only nulls the field and notifies no one.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextDispatcher {
    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
        for (final ContextListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }

    public final void clearContext() {
        context = null;
    }

    public final void addListener(ContextListener listener) {
        // Reading the volatile field once means the null check and the callback use the same
        // value.
        final Context context = this.context;
        if (context != null) {
            listener.onContextAvailable(context);
        }

        listeners.add(listener);
    }

    public final void removeListener(ContextListener listener) {
        listeners.remove(listener);
    }
}

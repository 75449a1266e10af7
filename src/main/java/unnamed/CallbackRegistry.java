/*
 * Holds a lazily created listener list and fans notifyListeners out to it. Because the registry is
 * itself a Listener3, one registry can be added to another.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CallbackRegistry implements Listener3 {
    /**
     * The list is built on first access. As a copy-on-write list, it lets the notify loop remove
     * entries while iterating without a ConcurrentModificationException.
     */
    public final Lazy listeners = LazyKt.lazy(CallbackRegistry::createListenerList);

    public static CopyOnWriteArrayList createListenerList() {
        return new CopyOnWriteArrayList<>();
    }

    public final List<Listener3> getListeners() {
        return (List) listeners.getValue();
    }

    public final void addListener(Listener3 listener) {
        getListeners().add(listener);
    }

    public boolean isEmpty3() {
        return getListeners().isEmpty();
    }

    @Override
    public void notifyListeners() {
        if (isEmpty3()) {
            return;
        }
        List<Listener3> list = getListeners();
        // The iterator walks a snapshot, so a listener added during this pass is not called now
        // and stays registered.
        for (Listener3 listener : list) {
            listener.notifyListeners();
            list.remove(listener);
        }
        // Listeners fire once, because each notified listener is removed from the list.
    }
}

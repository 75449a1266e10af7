/*
 * Keeps an ordered list of listeners and calls onChanged on each of them, newest first.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ListenerRegistry2 {
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public final void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public final void notifyListeners() {
        // Walks indices from last to first, so a listener that removes itself in onChanged does
        // not shift any entry still to be visited. An empty list gives -1 and calls nothing.
        int index = CollectionsKt.getLastIndex(this.listeners);
        if (index >= 0) {
            while (true) {
                int index2 = index - 1;
                this.listeners.get(index).onChanged();
                if (index2 < 0) {
                    return;
                } else {
                    index = index2;
                }
            }
        }
    }
}

/*
 * Keeps a list of x6m listeners and sends start, stop and state-change events to each one, passing
 * itself, a state and isSticky. setCurrentState stores the state that dispatchStart and
 * dispatchStop later run through otm.h. dispatchStop clears it afterwards, so a start after a stop
 * sees a null currentState until it is set again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public abstract class ListenerDispatcher implements ix4 {
    public rx4 currentState;
    /**
     * Grows with listeners, and every dispatch loop runs up to this count rather than calling
     * size().
     */
    public int listenerCount;
    public final boolean isSticky;
    public final ArrayList<x6m> listeners;

    @Override
    public Map c() {
        return hx4.a(this);
    }

    public ListenerDispatcher(boolean isSticky) {
        this.isSticky = isSticky;
        this.listeners = new ArrayList<>(1);
    }

    @Override
    public final void m(x6m listener) {
        // Duplicate listeners are ignored, so each listener receives each event once.
        nr0.e(listener);
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        this.listenerCount++;
    }

    public final void dispatchStart(int amount) {
        rx4 state = otm.h(this.currentState);
        for (int index = 0; index < this.listenerCount; index++) {
            this.listeners.get(index).c(this, state, this.isSticky, amount);
        }
    }

    public final void dispatchStop() {
        rx4 state = otm.h(this.currentState);
        for (int index = 0; index < this.listenerCount; index++) {
            this.listeners.get(index).d(this, state, this.isSticky);
        }
        // Cleared only after every listener has been told of the stop.
        this.currentState = null;
    }

    public final void dispatchStateChanged(rx4 state) {
        for (int index = 0; index < this.listenerCount; index++) {
            this.listeners.get(index).b(this, state, this.isSticky);
        }
    }

    public final void setCurrentState(rx4 state) {
        this.currentState = state;
        for (int index = 0; index < this.listenerCount; index++) {
            this.listeners.get(index).e(this, state, this.isSticky);
        }
    }
}

/*
 * Fans lifecycle events out to a set of ita listeners, where the ON_START, ON_STOP and ON_DESTROY
 * handlers call b(), a() and c() on every registered listener. The constructor registers the
 * dispatcher with the lifecycle, and the ON_DESTROY handler unregisters it through the owner's
 * lifecycle.
 */
package unnamed;

import androidx.lifecycle.g;
import androidx.lifecycle.p;

import java.util.HashSet;
import java.util.Set;

public final class LifecycleDispatcher implements vsa, jta {
    public final g lifecycle;
    public final Set<ita> listeners;

    public LifecycleDispatcher(g lifecycle) {
        this.lifecycle = lifecycle;
        this.listeners = new HashSet<>();
        lifecycle.b(this);
    }

    @Override
    public void a(ita lifecycleListenerWrapper) {
        // A new listener immediately gets the callback matching the current state (destroyed, at
        // least started, or neither), so one added late still catches up; re-adding an existing
        // listener adds no duplicate but replays the state again.
        this.listeners.add(lifecycleListenerWrapper);
        if (this.lifecycle.c() == g.b.DESTROYED) {
            lifecycleListenerWrapper.c();
        } else if (this.lifecycle.c().h(g.b.STARTED)) {
            lifecycleListenerWrapper.b();
        } else {
            lifecycleListenerWrapper.a();
        }
    }

    @Override
    public void b(ita lifecycleListenerWrapper) {
        this.listeners.remove(lifecycleListenerWrapper);
    }

    @p(g.a.ON_DESTROY)
    public final void onDestroy(kta lifecycleOwner) {
        for (ita lifecycleListenerWrapper : ktm.k(this.listeners)) {
            lifecycleListenerWrapper.c();
        }
        lifecycleOwner.getLifecycle().f(this);
    }

    @p(g.a.ON_START)
    public final void onStart(kta lifecycleOwner) {
        for (ita lifecycleListenerWrapper : ktm.k(this.listeners)) {
            lifecycleListenerWrapper.b();
        }
    }

    @p(g.a.ON_STOP)
    public final void onStop(kta lifecycleOwner) {
        for (ita lifecycleListenerWrapper : ktm.k(this.listeners)) {
            lifecycleListenerWrapper.a();
        }
    }
}

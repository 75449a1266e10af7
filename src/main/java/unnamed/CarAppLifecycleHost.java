/*
 * Connects two lifecycle objects. Events given to handleLifecycleEvent go to carLifecycleRegistry,
 * whose observer passes each callback on to lifecycleRegistry, and getLifecycle returns
 * lifecycleRegistry. carContext is created from carLifecycleRegistry. attach then gives it the
 * handshake, host callback, Android context with configuration, and car host. Subclasses supply
 * sessions through createSession and may override the empty configuration and intent hooks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.car.app.HandshakeInfo;
import androidx.car.app.ICarHost;
import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.Objects;

public abstract class CarAppLifecycleHost implements LifecycleOwner {
    public final LifecycleObserver lifecycleObserver = new CarLifecycleObserver();
    public androidx.lifecycle.m carLifecycleRegistry = new androidx.lifecycle.m(this);
    public final androidx.lifecycle.m lifecycleRegistry = new androidx.lifecycle.m(this);
    public androidx.car.app.n carContext;

    public CarAppLifecycleHost() {
        // The observer is handed to carLifecycleRegistry before carContext is created from that
        // same registry, so both are tied to the car-side lifecycle from the start.
        carLifecycleRegistry.b(lifecycleObserver);
        // The car context is bound to the car lifecycle registry.
        carContext = androidx.car.app.n.k(carLifecycleRegistry);
    }

    public void attach(Context context, HandshakeInfo handshakeInfo, HostInfo callback, ICarHost carHost, Configuration carConfiguration) {
        // Passes handshake info, host callback, context with car configuration, and car host to
        // carContext in this fixed order.
        carContext.r(handshakeInfo);
        carContext.s(callback);
        carContext.j(context, carConfiguration);
        carContext.q(carHost);
    }

    public abstract TemplateHost createSession(Intent intent);

    public final androidx.car.app.n getCarContext() {
        androidx.car.app.n context = carContext;
        // carContext is a public, non-final field, so this throws NullPointerException instead of
        // returning null if the field has been cleared.
        Objects.requireNonNull(context);
        return context;
    }

    public void handleLifecycleEvent(androidx.lifecycle.g.a event) {
        // Events go only to the car-side registry; lifecycleRegistry changes through the
        // observer's callbacks.
        carLifecycleRegistry.m(event);
    }

    /**
     * Empty hook for subclasses; dispatchConfigChanged calls it.
     */
    public void onConfigChanged(Configuration configuration) { }

    public void dispatchConfigChanged(Configuration updatedConfig) {
        // carContext receives the new configuration first. The hook is then given the
        // configuration read back from carContext's resources, not the raw argument.
        carContext.p(updatedConfig);
        Configuration resourcesConfig = carContext.getResources().getConfiguration();
        onConfigChanged(resourcesConfig);
    }

    public void onNewIntent(Intent intent) { }

    @Override
    public androidx.lifecycle.g getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Each DefaultLifecycleObserver callback forwards the matching event to lifecycleRegistry, so
     * observers of getLifecycle follow the car-side lifecycle.
     */
    public class CarLifecycleObserver implements DefaultLifecycleObserver {
        @Override
        public void onCreate(LifecycleOwner owner) {
            lifecycleRegistry.m(androidx.lifecycle.g.a.ON_CREATE);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            lifecycleRegistry.m(androidx.lifecycle.g.a.ON_DESTROY);
            // After forwarding ON_DESTROY, the observer passes itself to f on the owner's
            // lifecycle.
            owner.getLifecycle().f(this);
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            lifecycleRegistry.m(androidx.lifecycle.g.a.ON_PAUSE);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            lifecycleRegistry.m(androidx.lifecycle.g.a.ON_RESUME);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            lifecycleRegistry.m(androidx.lifecycle.g.a.ON_START);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            lifecycleRegistry.m(androidx.lifecycle.g.a.ON_STOP);
        }
    }
}

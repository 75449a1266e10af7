/*
 * Shares one window-layout subscription per Context among any number of ValueConsumer listeners.
 * All state is guarded by a single ReentrantLock. consumers maps each Context to its
 * MulticastConsumer, contextByListener maps each listener back to its Context, and registrations
 * holds the extension registration for each MulticastConsumer. addListener creates the consumer
 * and, for an Activity, registers a LayoutInfoListener with the WindowLayoutComponent through
 * ConsumerBridge. removeListener drops the listener and unregisters once the consumer's b()
 * returns true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;

public class WindowLayoutAdapter extends ExecutorAwareLoader {
    public final WindowLayoutComponent component;
    public final ConsumerBridge extensionBridge;
    public final ReentrantLock lock;
    public final Map<Context, MulticastConsumer> consumers;
    /**
     * Reverse index, so removeListener, which receives only the listener, can find its Context.
     */
    public final Map<ValueConsumer<WindowLayout>, Context> contextByListener;
    /**
     * Has no entry for a non-Activity Context, because those are never registered.
     */
    public final Map<MulticastConsumer, ConsumerBridge.Registration> registrations;

    public WindowLayoutAdapter(WindowLayoutComponent windowLayoutComponent, ConsumerBridge consumerBridge) {
        this.component = windowLayoutComponent;
        this.extensionBridge = consumerBridge;
        this.lock = new ReentrantLock();
        this.consumers = new LinkedHashMap<>();
        this.contextByListener = new LinkedHashMap<>();
        this.registrations = new LinkedHashMap<>();
    }

    @Override
    public void addListener(Context context, Executor executor, ValueConsumer<WindowLayout> valueConsumer2) {
        Lock lock = this.lock;
        lock.lock();
        try {
            MulticastConsumer multicastConsumer = this.consumers.get(context);
            // A known Context reuses its existing consumer, so a second listener causes no new
            // registration.
            if (multicastConsumer != null) {
                multicastConsumer.a(valueConsumer2);
                this.contextByListener.put(valueConsumer2, context);
            } else {
                MulticastConsumer multicastConsumer2 = new MulticastConsumer(context);
                this.consumers.put(context, multicastConsumer2);
                this.contextByListener.put(valueConsumer2, context);
                multicastConsumer2.a(valueConsumer2);
                // Only activities can receive layout updates from the extension
                if (!(context instanceof Activity)) {
                    // Non-Activity consumers immediately receive a layout info built from
                    // BundleMapper.emptyList() and return without a registration; the finally
                    // block still unlocks.
                    multicastConsumer2.accept(new WindowLayoutInfo(BundleMapper.emptyList()));
                    return;
                }
                // The registration names the add and remove listener methods and wraps the
                // consumer in LayoutInfoListener, whose invoke passes each WindowLayoutInfo to
                // accept.
                ConsumerBridge.Registration registration = this.extensionBridge.register(this.component, ObjectDescriber.getOrCreateKotlinClass(WindowLayoutInfo.class), "addWindowLayoutInfoListener", "removeWindowLayoutInfoListener", (Activity) context, new LayoutInfoListener(multicastConsumer2));
                this.registrations.put(multicastConsumer2, registration);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void removeListener(ValueConsumer<WindowLayout> valueConsumer2) {
        Lock lock = this.lock;
        lock.lock();
        try {
            Context context = this.contextByListener.get(valueConsumer2);
            // Unknown listeners return early; the finally block still releases the lock.
            if (context == null) {
                return;
            }
            MulticastConsumer multicastConsumer = this.consumers.get(context);
            if (multicastConsumer == null) {
                return;
            }
            multicastConsumer.c(valueConsumer2);
            this.contextByListener.remove(valueConsumer2);
            // When b() is true, the Context entry and its registration are removed; a null
            // registration, as for a non-Activity Context, is skipped.
            if (multicastConsumer.b()) {
                this.consumers.remove(context);
                ConsumerBridge.Registration registration = this.registrations.remove(multicastConsumer);
                if (registration != null) {
                    registration.unregister();
                }
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    public final WindowLayoutComponent getComponent() {
        return this.component;
    }
}

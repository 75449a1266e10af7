/*
 * Groups closeable resources and child subscribers under one enabled flag. createChild registers a
 * ChildSubscriber, which routes start, stop and event callbacks back to this scope's hooks.
 * setEnabled recomputes each child's state from its own active flag and the scope flag. dispose
 * closes every registered closeable, then cancels and forgets all children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ComponentScope {
    public boolean enabled;

    /**
     * Copy-on-write, so dispose can iterate over a snapshot while it removes entries.
     */
    public final CopyOnWriteArrayList<AutoCloseable> closeables;

    public final List<ChildSubscriber> children = new ArrayList();

    public ComponentScope(boolean enabledByDefault) {
        this.enabled = enabledByDefault;
        this.closeables = new CopyOnWriteArrayList();
    }

    public final void addCloseable(AutoCloseable closeable) {
        this.closeables.add(closeable);
    }

    public final ChildSubscriber createChild(ChildConfig conf) {
        ChildSubscriber subscriber = new ChildSubscriber(this, conf);
        this.children.add(subscriber);
        return subscriber;
    }

    public abstract void onDisable();

    public void onEnable() {
    }

    public void onPreEvent(ComponentEvent event) {
    }

    public void onPostEvent(ComponentEvent event) {
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void dispose() {
        Iterator closeableIterator = this.closeables.iterator();

        while (closeableIterator.hasNext()) {
            AutoCloseable closeable = (AutoCloseable) closeableIterator.next();
            CloseableUtils.close(closeable);
            this.closeables.remove(closeable);
            // A snapshot iterator does not see closeables added during closing, so a fresh one is
            // taken when it runs out; the loop ends only once the list is empty.
            if (!closeableIterator.hasNext()) {
                closeableIterator = this.closeables.iterator();
            }
        }

        Iterator childIterator = this.children.iterator();

        while (childIterator.hasNext()) {
            ChildSubscriber child = (ChildSubscriber) childIterator.next();
            child.cancel();
        }

        // Children are cancelled before the list is cleared, so later setEnabled calls affect none
        // of them.
        this.children.clear();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Iterator childIterator = this.children.iterator();

        while (childIterator.hasNext()) {
            ChildSubscriber child = (ChildSubscriber) childIterator.next();
            // A child is enabled only when both the child and the scope are; an inactive child
            // stays disabled after setEnabled(true).
            child.setEnabledState(child.isActive() && enabled);
        }
    }

    public static final class ChildSubscriber extends BaseSubscriber<ChildConfig> {
        public final ComponentScope parent;
        public boolean active;

        public ChildSubscriber(ComponentScope parent, ChildConfig config) {
            // A new child starts with the parent's current enabled state and with active set to
            // true.
            super(config, parent.isEnabled());
            this.parent = parent;
            this.active = true;
        }

        public final boolean isActive() {
            return this.active;
        }

        public final void setActive(boolean active) {
            this.active = active;
            this.setEnabledState(active && this.parent.isEnabled());
        }

        @Override
        public void onStart() {
            // Every child calls the same parent hooks, so with several children the parent may
            // receive onEnable or onDisable more than once.
            this.parent.onEnable();
        }

        @Override
        public void onStop() {
            this.parent.onDisable();
        }

        @Override
        public void onPreEvent(Event event) {
            ComponentScope scope = this.parent;
            // Each callback wraps the raw Event in a new ComponentEvent before passing it to the
            // scope.
            ComponentEvent componentEvent = new ComponentEvent(event);
            scope.onPreEvent(componentEvent);
        }

        @Override
        public void onPostEvent(Event event) {
            ComponentScope scope = this.parent;
            ComponentEvent componentEvent = new ComponentEvent(event);
            scope.onPostEvent(componentEvent);
        }
    }
}

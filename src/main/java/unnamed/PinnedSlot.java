/*
 * Reference-counted pin for one keyed item of a ReadOnlyList. The first pin registers the slot
 * with its owner and pins the current child, and the release that brings the count back to zero
 * unregisters it and releases the child pin. The child sits in a state flow; updateChild swaps it
 * and, while pinned, moves the pin from the old child to the new one. dispose ends the slot
 * whatever the count, and the index stays -1 until setIndex assigns one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PinnedSlot implements Pinnable, Pinnable.Pin, ReadOnlyList.IndexedKey {
    public int index;
    public final Object key;
    public boolean disposed;
    public Pinnable.Pin pinnedHandle;
    public int pinCount;
    public final ReadOnlyList owner;

    public PinnedSlot(Object key, ReadOnlyList owner) {
        this.key = key;
        this.owner = owner;
        this.index = -1;
        this.currentChild = FlowBuilders.createStateFlow(null, null, 2, null);
    }

    public Pinnable.Pin pin() {
        // A disposed slot only logs a warning here; the pin still proceeds.
        if (this.disposed) {
            Logger.warn("Pin should not be called on an already disposed item ");
        }
        // Only the step from 0 to 1 registers the slot and pins the child; later pins just count.
        // For example, pin, pin, release leaves the count at 1 and the slot still registered.
        if (this.pinCount == 0) {
            owner.addEntry(this);
            Pinnable childState = getPinnedChild();
            pinnedHandle = childState != null ? childState.pin() : null;
        }
        this.pinCount++;
        return this;
    }

    public final Pinnable getPinnedChild() {
        return this.getChildState();
    }

    public final Pinnable getChildState() {
        return (Pinnable)(currentChild.getValue());
    }

    public final void dispose() {
        this.disposed = true;
        this.pinCount = 0;
        releaseAll();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public final void updateChild(Pinnable childState) {
        Node.Companion companion = Node.Companion;
        // The update runs inside an observer scope from Node.Companion, and finally restores the
        // previous observer and read observer even if pinning throws.
        Node oldObserver = companion.getCurrent();
        Function1<Object, Unit> oldRead = oldObserver != null ? oldObserver.getReadObserver() : null;
        Node newObserver = companion.enter(oldObserver);
        try {
            // Setting the same child does nothing. For a new child while pinned, the old handle is
            // released before the new child is pinned, so at most one child pin is held at a time.
            if (childState != this.getChildState()) {
                this.setCurrentChild(childState);
                if (this.pinCount > 0) {
                    Pinnable.Pin previousHandle = pinnedHandle;
                    if (previousHandle != null) {
                        previousHandle.release();
                    }
                    previousHandle = childState != null ? childState.pin() : null;
                    this.pinnedHandle = previousHandle;
                }
            }

            Unit unit = Unit.INSTANCE;
        } finally {
            companion.restore(oldObserver, newObserver, oldRead);
        }

    }

    public final void setCurrentChild(Pinnable state) {
        currentChild.setValue(state);
    }

    public int getIndex() {
        return index;
    }

    public Object getKey() {
        return key;
    }
    public final void releaseAll() {
        owner.removeEntry(this);
        Pinnable.Pin currentHandle = pinnedHandle;

        if (currentHandle != null) {
            currentHandle.release();
        }

        // Clearing the handle keeps a later releaseAll from releasing the same child pin twice.
        this.pinnedHandle = null;

    }

    public void release() {
        // A disposed slot ignores release. Releasing at count 0 only warns: the count drops to -1,
        // which is not 0, so releaseAll does not run again.
        if (!this.disposed) {
            boolean hasPins = this.pinCount > 0;
            if (!hasPins) {
                Logger.warn("Release should only be called once");
            }
            int remaining = this.pinCount - 1;
            this.pinCount = remaining;
            if (remaining == 0) {
                releaseAll();
            }
        }
    }
    public final kzc currentChild;
}

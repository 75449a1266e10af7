/*
 * A base for lazily computed iterators: a subclass's computeNext either stores a value with
 * setNextValue or ends with setDone. hasNext computes at most one value ahead and keeps it until
 * next hands it out. After that, the state returns to not computed.
 */
package unnamed;

import java.util.Iterator;

public abstract class StateIterator<T> implements Iterator<T>, CloseableIterator {
    // 0 = not computed, 1 = value ready, 2 = done, 3 = computing
    public int state = 0;
    public T nextValue;

    public abstract void computeNext();

    public final void setDone() {
        this.state = 2;
    }

    public final void setNextValue(T t) {
        this.nextValue = t;
        this.state = 1;
    }

    public final boolean tryToComputeNext() {
        // The state is set to computing first. If computeNext calls neither setter, the result is
        // false and the state stays 3, which hasNext later rejects.
        this.state = 3;
        computeNext();
        return this.state == 1;
    }

    @Override
    public boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                return true;
            }
            if (i != 2) {
                Preconditions4.fail("hasNext called when the iterator is in the FAILED state.");
                return false;
            }
            return false;
        }
        return tryToComputeNext();
    }

    @Override
    public T next() {
        int i = this.state;
        if (i == 1) {
            this.state = 0;
            return this.nextValue;
        } else if (i != 2 && tryToComputeNext()) {
            this.state = 0;
            return this.nextValue;
        } else {
            // Reached when the iterator is done, or when computing produced no value.
            ExceptionHelper.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

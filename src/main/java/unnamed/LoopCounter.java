/*
 * Counter whose checkAndWrap returns true whenever count has reached limit, and then resets count
 * to 1. It starts at limit, so the first check is true. For example, with limit 3, after that
 * first check two increments bring count to 3 and the next check is true again.
 */
package unnamed;

public final class LoopCounter implements LoopControl {
    public int count;
    public final int limit;

    public LoopCounter(int limit) {
        this.limit = limit;
        this.count = limit;
    }

    @Override
    public void increment() {
        this.count++;
    }

    public void reset() {
        this.count = this.limit;
    }

    @Override
    public boolean checkAndWrap() {
        if (this.count < this.limit) {
            return false;
        }
        this.count = 1;
        return true;
    }
}

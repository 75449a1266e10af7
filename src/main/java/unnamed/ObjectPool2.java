/*
 * Fixed-capacity LIFO pool: release pushes an instance unless the array is full or the same
 * reference is already pooled, and acquire pops the most recently released one or returns null
 * when empty. With capacity 2, releasing a then b fills it, releasing c returns false, and acquire
 * returns b.
 */
package unnamed;

public class ObjectPool2<T> implements Pool<T> {
    public final Object[] items;
    public int size;

    public ObjectPool2(int sizeLimit) {
        if (sizeLimit <= 0) {
            Logger7.log("The max pool size must be > 0");
            throw null;
        }
        this.items = new Object[sizeLimit];
    }

    @Override // unnamed.Pool
    public boolean release(T instance) {
        if (!isInPool(instance)) {
            int size = this.size;
            Object[] objArr = this.items;
            if (size >= objArr.length) {
                return false;
            }
            objArr[size] = instance;
            this.size = size + 1;
            return true;
        }
        Failures.fail("Already in the pool!");
        return false;
    }

    @Override // unnamed.Pool
    public T acquire() {
        int i = this.size;
        if (i > 0) {
            int i2 = i - 1;
            Object[] objArr = this.items;
            T t = (T) objArr[i2];
            // Clearing the slot stops the pool from keeping a reference to a handed-out object.
            objArr[i2] = null;
            this.size = i - 1;
            return t;
        }
        return null;
    }

    public final boolean isInPool(T instance) {
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == instance) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Base for serializable keys that hold one fixed int index, return it from o() and pass themselves
 * to Reflection.i for toString.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractIndexedKey<R> implements FunctionBase<R>, Serializable {

    public final int index;

    public AbstractIndexedKey(int i) {
        this.index = i;
    }

    @Override
    public int o() {
        return this.index;
    }

    @Override
    public String toString() {
        return Reflection.i(this);
    }
}

/*
 * Declares read-only accessors for an enabled flag, count, index, size, format, mode and four o7j
 * positions, plus observe for an o7j callback and matches against another source.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract interface ObservableSource {
    public abstract boolean isEnabled();

    public abstract int getCount();

    public abstract o7j getStart();

    public abstract o7j getEnd();

    public abstract void observe(Function1<? super o7j, Unit> action);

    public abstract int getIndex();

    public abstract aj4 getFormat();

    public abstract Selection2 getMode();

    public abstract o7j getLeft();

    public abstract o7j getRight();

    public abstract int getSize();

    public abstract boolean matches(ObservableSource other);
}

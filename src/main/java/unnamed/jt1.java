/*
 * A RandomAccess type over Boolean whose f(boolean) always throws a NullPointerException through
 * throw null.
 */
package unnamed;

import java.util.RandomAccess;

public final class jt1 extends n4<Boolean> implements RandomAccess, vu9.f, qzf {
    public void f(boolean value) {
        throw null;
    }
}

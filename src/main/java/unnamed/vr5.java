/*
 * Final subclass of n4 parameterized with Double that also implements RandomAccess.
 */
package unnamed;

import java.util.RandomAccess;

public final class vr5 extends n4<Double> implements vu9.f, RandomAccess, qzf {
    public void f(double d) {
        throw null;
    }
}

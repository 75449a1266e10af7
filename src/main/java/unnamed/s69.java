/*
 * Extends t69 over fd6 with getters returning a DashPathEffect, a k69, an sva.a, several ints,
 * floats and booleans, and an indexed c0.
 */
package unnamed;

import android.graphics.DashPathEffect;

public interface s69 extends t69<fd6> {
    int C();

    k69 F();

    DashPathEffect M();

    float P();

    sva.a R();

    int c0(int index);

    boolean e();

    boolean f0();

    int g();

    float h0();

    float k();

    boolean l0();
}

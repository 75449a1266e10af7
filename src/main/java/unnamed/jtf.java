/*
 * An immutable description of a star or polygon shape. It holds a name, a type, points, a
 * position, a rotation, inner and outer radius and roundness, and hidden and reversed flags.
 * Method a returns a new itf built from the drawable, the layer and this description, and its
 * composition argument is not used.
 */
package unnamed;

import android.graphics.PointF;

public class jtf implements wy3 {
    public final String a;
    public final a b;
    public final xc0 c;
    public final od0<PointF, PointF> d;
    public final xc0 e;
    public final xc0 f;
    public final xc0 g;
    public final xc0 h;
    public final xc0 i;
    public final boolean j;
    public final boolean k;

    public jtf(String name, a type, xc0 points, od0<PointF, PointF> position, xc0 rotation, xc0 innerRadius, xc0 outerRadius, xc0 innerRoundness, xc0 outerRoundness, boolean hidden, boolean reversed) {
        this.a = name;
        this.b = type;
        this.c = points;
        this.d = position;
        this.e = rotation;
        this.f = innerRadius;
        this.g = outerRadius;
        this.h = innerRoundness;
        this.i = outerRoundness;
        this.j = hidden;
        this.k = reversed;
    }

    @Override
    public vx3 a(ygb drawable, xfb composition, kd1 layer) {
        return new itf(drawable, layer, this);
    }

    /**
     * Accessor letters do not match field letters. b() returns innerRadius, c() innerRoundness,
     * d() name, e() outerRadius, f() outerRoundness, g() points, h() position, i() rotation, j()
     * type, k() hidden and l() reversed.
     */
    public xc0 b() {
        return this.f;
    }

    public xc0 c() {
        return this.h;
    }

    public String d() {
        return this.a;
    }

    public xc0 e() {
        return this.g;
    }

    public xc0 f() {
        return this.i;
    }

    public xc0 g() {
        return this.c;
    }

    public od0<PointF, PointF> h() {
        return this.d;
    }

    public xc0 i() {
        return this.e;
    }

    public a j() {
        return this.b;
    }

    public boolean k() {
        return this.j;
    }

    public boolean l() {
        return this.k;
    }

    public enum a {
        STAR(1),
        POLYGON(2);

        public final int a;

        a(int value) {
            this.a = value;
        }

        /**
         * Looks up a type by its code: 1 gives STAR and 2 gives POLYGON. Any other code returns
         * null, so callers must handle a null type.
         */
        public static a h(int value) {
            for (a type : values()) {
                if (type.a == value) {
                    return type;
                }
            }
            return null;
        }
    }
}

/*
 * Subclass of m0 whose v returns the object itself and whose w gathers its parts into a j0 built
 * with 4, then wraps that in mu4.
 */
package unnamed;

public class CompoundSelector extends m0 {
    public CompoundSelector(z0 a, u0 b, e1 c, int d, e1 e) {
        super(a, b, c, d, e);
    }

    @Override
    public e1 v() {
        return this;
    }

    @Override
    public h1 w() {
        j0 booleanVector = new j0(4);
        z0 a = this.a;
        if (a != null) {
            booleanVector.a(a);
        }

        u0 b = this.b;
        if (b != null) {
            booleanVector.a(b);
        }

        // a, b and c's v() result are added only when non-null, but the qu4 built from the zero
        // test of d, d itself and e_3 is always added last.
        e1 c = this.c;
        if (c != null) {
            booleanVector.a(c.v());
        }

        int d;
        booleanVector.a(new qu4((d = this.d) == 0, d, e_3));

        return new mu4(booleanVector);
    }

    public CompoundSelector(mu4 sequence) {
        super(sequence);
    }
}

package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * Parameter holder for an ina node. create builds a node from the five fields, and update hands
 * the same five to an existing node through J2.
 */
final class cna extends urc<ina> {
    public final Function0<sla> b;
    public final boolean e;
    public final yma c;
    public final yde d;
    public final boolean f;

    @Override // unnamed.urc
    public ina create() {
        return new ina(this.b, this.c, this.d, this.e, this.f);
    }

    @Override // unnamed.urc
    public void update(ina node) {
        node.J2(this.b, this.c, this.d, this.e, this.f);
    }

    public cna(Function0<? extends sla> b, yma c, yde d, boolean e, boolean f) {
        this.b = (Function0<sla>) b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override // unnamed.urc
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof cna)) {
            return false;
        }
        cna other = (cna) obj;
        // b and d compare by reference and c through Intrinsics.areEqual. Any change here must keep hashCode
        // built from the same five fields, so equal instances hash alike.
        if (this.b != other.b || !Intrinsics.areEqual(this.c, other.c) || this.d != other.d || this.e != other.e || this.f != other.f) {
            return false;
        }
        return true;
    }

    @Override // unnamed.urc
    public int hashCode() {
        return (((((((this.b.hashCode() * 31) + this.c.hashCode()) * 31) + this.d.hashCode()) * 31) + Boolean.hashCode(this.e)) * 31) + Boolean.hashCode(this.f);
    }
}

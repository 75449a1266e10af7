/*
 * erc.c node printed as "<tail>" whose linked flag turns true in i2 and false in k2; the
 * constructor calls q2(0).
 */
package unnamed;

public final class TailNode
extends erc.c {
    public boolean linked;

    public final boolean isLinked() {
        return this.linked;
    }

    @Override
    public void i2() {
        this.linked = true;
    }

    @Override
    public void k2() {
        this.linked = false;
    }

    public String toString() {
        return "<tail>";
    }

    public TailNode() {
        this.q2(0);
    }
}

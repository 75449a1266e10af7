/*
 * Wraps a replaceable kk8 delegate and records every layer created through c(). Swapping the
 * delegate with f first hands each recorded layer to a() and then calls v() on the list. With no
 * delegate, a() does nothing, while b() and c() call ko9.b before using it.
 */
package unnamed;

public final class cni implements kk8 {
    public kk8 b;
    public ryc<lk8> a;

    public final kk8 d() {
        return this.b;
    }

    /**
     * e() runs before the swap, so recorded layers go back to the delegate that made them.
     */
    public final void f(kk8 delegate) {
        e();
        this.b = delegate;
    }

    @Override // unnamed.kk8
    public void a(lk8 layer) {
        kk8 delegate = this.b;
        if (delegate != null) {
            delegate.a(layer);
        }
    }

    @Override // unnamed.kk8
    public boj b() {
        kk8 delegate = this.b;
        if (!(delegate != null)) {
            ko9.b("GraphicsContext not provided");
        }
        return delegate.b();
    }

    @Override // unnamed.kk8
    public lk8 c() {
        kk8 delegate = this.b;
        if (!(delegate != null)) {
            ko9.b("GraphicsContext not provided");
        }
        lk8 layer = delegate.c();
        ryc<lk8> layers = this.a;
        // The list is made from the first layer through wud.g; later layers are added with o.
        if (layers == null) {
            this.a = wud.g(layer);
        } else {
            layers.o(layer);
        }
        return layer;
    }

    public final void e() {
        ryc<lk8> layers = this.a;
        if (layers != null) {
            Object[] content = layers.a;
            int size = layers.b;
            // The loop reads only the first b entries of the backing array a.
            for (int index = 0; index < size; index++) {
                a((lk8) content[index]);
            }
            layers.v();
        }
    }
}

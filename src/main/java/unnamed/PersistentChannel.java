/*
 * Subclass of cp2 built with two true flags. e1 passes an exception to qa4.a with this context
 * only when i1().t returns false and isCompleting is false. f1 ignores its argument and calls
 * udj.a on i1().
 */
package unnamed;

import kotlin.Unit;

public final class PersistentChannel<E> extends cp2<E> implements k2g<E> {

    public PersistentChannel(fa4 callerContext, ap2<E> config) {
        super(callerContext, config, true, true);
    }

    @Override
    public boolean c() {
        return super.c();
    }

    @Override
    public void f1(Unit cause) {
        udj.a(i1(), null, 1, null);
    }

    @Override
    public void e1(Throwable exception, boolean isCompleting) {
        if (i1().t(exception)) {
            return;
        }
        if (isCompleting) {
            return;
        }
        qa4.a(getContext(), exception);
    }
}

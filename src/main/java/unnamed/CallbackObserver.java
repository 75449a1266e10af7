/*
 * Runs one of three callbacks for a single success, error or completion, keeping its xp5 in the
 * AtomicReference it extends. c stores the incoming xp5 through eq5.n, a goes through eq5.i, and h
 * asks eq5.j about the stored value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<xp5>
        implements h9c<T>, xp5 {
    public final ix3<? super Throwable> errorAction;
    public final ix3<? super T> successAction;
    public final k7 completeAction;

    public CallbackObserver(ix3<? super T> onSuccess, ix3<? super Throwable> onError, k7 onComplete) {
        this.successAction = onSuccess;
        this.errorAction = onError;
        this.completeAction = onComplete;
    }

    @Override
    public void c(xp5 d) {
        eq5.n(this, d);
    }

    @Override
    public void b(T t) {
        // The state becomes eq5.DISPOSED before the callback runs, so it is already set while the
        // action is running.
        lazySet(eq5.DISPOSED);

        try {
            this.successAction.accept(t);
        } catch (Throwable e) {
            kg6.b(e);
            y8i.p(e);
        }

    }

    @Override
    public void onError(Throwable e) {
        lazySet(eq5.DISPOSED);

        try {
            this.errorAction.accept(e);
        } catch (Throwable ex) {
            kg6.b(ex);
            // A failing error action is reported with the original error and the new one together
            // in yn3, so neither is lost.
            y8i.p(new yn3(e, ex));
        }

    }

    @Override
    public void onComplete() {
        lazySet(eq5.DISPOSED);

        try {
            this.completeAction.run();
        } catch (Throwable e) {
            kg6.b(e);
            y8i.p(e);
        }

    }

    @Override
    public void a() {
        eq5.i(this);
    }

    @Override
    public boolean h() {
        return eq5.j(get());
    }
}

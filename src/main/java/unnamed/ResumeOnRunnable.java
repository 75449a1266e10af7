package unnamed;

import kotlin.Unit;

public final class ResumeOnRunnable implements Runnable {
    public final jc2<Unit> continuation;
    public final ma4 scope;

    public ResumeOnRunnable(ma4 dispatcher, jc2<? super Unit> cancellableContinuation) {
        this.scope = dispatcher;
        this.continuation = (jc2<Unit>) cancellableContinuation;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Passes the held dispatcher and Unit.INSTANCE to the continuation on every run.
        this.continuation.F(this.scope, Unit.INSTANCE);
    }
}

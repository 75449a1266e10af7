package unnamed;

public final class ResumeOnRunnable implements Runnable {
    public final jc2<glm> continuation;
    public final ma4 scope;

    public ResumeOnRunnable(ma4 dispatcher, jc2<? super glm> cancellableContinuation) {
        this.scope = dispatcher;
        this.continuation = (jc2<glm>) cancellableContinuation;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Passes the held dispatcher and glm.a to the continuation on every run.
        this.continuation.F(this.scope, glm.a);
    }
}

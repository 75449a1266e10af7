package unnamed;

public final class DelegatingSuspendAdapter implements SuspendSubmitter {
    public final SuspendDelegate delegate;

    public DelegatingSuspendAdapter(SuspendDelegate suspendDelegate) {
        this.delegate = suspendDelegate;
    }

    @Override // unnamed.SuspendSubmitter
    public Object submit(String str, a14<? super glm> continuation) {
        Object objSubmit = this.delegate.submit(str, continuation);
        // Passes the suspended marker through. Any finished result is replaced with glm.a.
        return objSubmit == CoroutineIntrinsics.suspended() ? objSubmit : glm.a;
    }
}

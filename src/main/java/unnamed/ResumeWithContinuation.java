/*
 * Completion handler that resumes a waiting cancellable continuation once its job finishes,
 * turning the job's final state into a Kotlin Result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeWithContinuation<T> extends CompletionNode {

    public final CancellableContinuation<T> continuation;

    public ResumeWithContinuation(CancellableContinuation<? super T> continuation) {
        this.continuation = (CancellableContinuation<T>) continuation;
    }

    /**
     * Reports that this node is not an on-cancelling handler; invoke reads the job's state as its
     * outcome.
     */
    @Override
    public boolean isOnCancelling() {
        return false;
    }

    // Resumes the continuation with the job's final state, or its failure.
    @Override
    public void invoke(Throwable cause) {
        // The cause argument is not used, and the outcome comes from the job state instead. A
        // CompletedExceptionally state resumes the continuation with its cause as a failure, and
        // any other state is unboxed and resumed as a success value.
        Object state = getJob().getState();
        if (state instanceof CompletedExceptionally) {
            Continuation target = this.continuation;
            LazyHolder.Companion companion = LazyHolder.Companion;
            target.resumeWith(LazyHolder.wrap(FailureUtils.failure(((CompletedExceptionally) state).cause)));
        } else {
            Continuation target = this.continuation;
            LazyHolder.Companion companion = LazyHolder.Companion;
            target.resumeWith(LazyHolder.wrap(StateUnwrapper.unboxState(state)));
        }
    }
}

/*
 * Chains one task onto another: when the watched task completes, the responder turns it into a
 * follow-up task, and that task's outcome is copied onto callback as a result, a cancellation or
 * an exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class ContinuationBridge implements CompletionListener<Object> {
    public final TaskContinuation responder;
    public final TaskImpl callback;

    public ContinuationBridge(TaskImpl task, TaskContinuation responder, TaskImpl callback) {
        this.responder = responder;
        this.callback = callback;
    }

    @Override
    public void onComplete(PendingTask<Object> objectTask) {
        PendingTask continueUntilTask;
        // An exception from the responder fails callback at once, and no follow-up task is
        // watched.
        try {
            continueUntilTask = (PendingTask) this.responder.then(objectTask);
        } catch (Exception e) {
            this.callback.setException(e);
            return;
        }
        // A null follow-up is reported as a NullPointerException on callback rather than thrown
        // from the listener.
        if (continueUntilTask == null) {
            TaskImpl taskImpl = this.callback;
            taskImpl.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        ((TaskImpl) continueUntilTask).addOnCompleteListener(TaskRunners.immediate(), new CompletionListener<Object>() {
            @Override
            public void onComplete(PendingTask<Object> innerTask) {
                // Success is checked first, then the canceled flag, so only a task that neither
                // succeeded nor was canceled passes its exception on.
                if (innerTask.isSuccessful()) {
                    ContinuationBridge.this.callback.setResult(innerTask.getResult());
                } else if (((TaskImpl) innerTask).canceled) {
                    ContinuationBridge.this.callback.setCanceled();
                } else {
                    ContinuationBridge.this.callback.setException(innerTask.getException());
                }
            }
        });
    }
}

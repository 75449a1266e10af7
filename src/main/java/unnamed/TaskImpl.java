/*
 * Holds a one-shot asynchronous result. The first of setResult, setException or trySetCanceled
 * marks it completed, wakes threads waiting on lock and runs the queued listeners; later calls do
 * nothing. enqueueListener queues listeners added before completion and invokes those added
 * afterwards at once, outside the lock. Fields are read and written under lock. continueWithTask
 * returns a new TaskImpl and registers a ContinueWithTaskListener that links it to this one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.coroutines.Continuation;

public class TaskImpl<TResult> extends Task<TResult> {
   public boolean completed;
   public volatile boolean canceled;
   public TResult result;
   public Exception exception;
   public final Object lock = new Object();
   /**
    * Set to null after notification; enqueueListener adds only while not completed, under the same
    * lock, so it never touches the null list.
    */
   public List<TaskListener<TResult>> listeners = new ArrayList<>();

   @Override
   public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
      Executor executor = TaskExecutors.defaultExecutor();
      return this.enqueueListener(new CanceledDispatcher<>(executor, listener));
   }

   @Override
   public Task<TResult> addOnSuccessListener(ResultCallback7<TResult> listener) {
      return this.addOnSuccessListener(TaskExecutors.defaultExecutor(), listener);
   }

   @Override
   public <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation) {
      Executor executor = TaskExecutors.defaultExecutor();
      TaskImpl<TContinuationResult> continuationTask = new TaskImpl<>();
      this.addOnCompleteListener(executor, (OnCompleteListener<TResult>) new ContinueWithTaskListener(this, continuation, continuationTask));
      return continuationTask;
   }

   @Override
   public Exception getException() {
      synchronized (this.lock) {
         return this.exception;
      }
   }

   @Override
   public TResult getResult() {
      Object result;
      synchronized (this.lock) {
         Exception exception = this.exception;
         if (exception != null) {
            // A stored exception is wrapped in a RuntimeException. Before completion, or after a
            // cancellation, the call returns the current null result without waiting.
            throw new RuntimeException(exception);
         }
         result = this.result;
      }
      return (TResult) result;
   }

   @Override
   public boolean isSuccessful() {
      boolean successful;
      synchronized (this.lock) {
         // A canceled task is completed but not successful.
         successful = this.completed && !this.canceled && this.exception == null;
      }
      return successful;
   }

   public Task<TResult> enqueueListener(TaskListener<TResult> listener) {
      boolean complete;
      synchronized (this.lock) {
         complete = this.isComplete();
         if (!complete) {
            this.listeners.add(listener);
         }
      }
      // The listener runs after the synchronized block, so it does not hold lock.
      if (complete) {
         listener.onComplete(this);
      }
      return this;
   }

   public final void setException(Exception exception) {
      synchronized (this.lock) {
         // Passing null completes the task with no exception, so isSuccessful then reports true.
         if (!this.completed) {
            this.completed = true;
            this.exception = exception;
            // notifyAll wakes any thread waiting on lock for completion.
            this.lock.notifyAll();
            this.notifyListeners();
         }
      }
   }

   public final void setResult(TResult result) {
      synchronized (this.lock) {
         if (!this.completed) {
            this.completed = true;
            this.result = result;
            this.lock.notifyAll();
            this.notifyListeners();
         }
      }
   }

   public final boolean trySetCanceled() {
      synchronized (this.lock) {
         // Returns true only if this call completed the task, and false if it was already done.
         if (!this.completed) {
            this.completed = true;
            this.canceled = true;
            this.lock.notifyAll();
            this.notifyListeners();
            return true;
         }
      }
      return false;
   }

   public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
      return this.enqueueListener(new CompletionDispatcher<>(executor, listener));
   }

   public Task<TResult> addOnSuccessListener(Executor executor, ResultCallback7<TResult> listener) {
      return this.enqueueListener(new TaskCompletionListener<>(executor, listener));
   }

   public final void notifyListeners() {
      synchronized (this.lock) {
         // Unlike the immediate path, queued listeners run while lock is held. An exception from
         // one propagates out of the completing setter, skipping the rest and leaving the list in
         // place.
         for (TaskListener<TResult> listener : this.listeners) {
            try {
               listener.onComplete(this);
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
               throw new RuntimeException(e);
            }
         }
         // Dropping the list frees the listeners, and any later registration runs directly because
         // completed is set.
         this.listeners = null;
      }
   }

   public boolean isComplete() {
      synchronized (this.lock) {
         return this.completed;
      }
   }
}

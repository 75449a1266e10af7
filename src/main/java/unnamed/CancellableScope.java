package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;

/**
 * A [Job] that exposes a cancellation exception.
 */
@InternalCoroutinesApi
public interface CancellableScope extends Job {
   /**
    * Exposes the exception recorded for this job's cancellation.
    */
   public CancellationException getCancellation();

}

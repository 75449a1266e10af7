package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A [Job] that exposes a cancellation exception.
 */
@InternalApi
public interface CancellableScope extends Job {
   /**
    * Exposes the exception recorded for this job's cancellation.
    */
   public CancellationException getCancellation();

}

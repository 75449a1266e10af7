/*
 * Declares a per-Comment Observable of qfh values typed over Boolean and Throwable.
 */
package unnamed;

import io.reactivex.Observable;

public interface OperationResultSource {
    Observable<qfh<Boolean, Throwable>> getOperationResult(Comment id);
}

/*
 * Suspend-style contract that uploads an UploadRequest and completes with Unit through a
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface UploadRepository {
    Object upload(UploadRequest uploadRequest, Continuation<? super Unit> continuation);
}

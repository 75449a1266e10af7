/*
 * Bridges blocking Callable database work into coroutines. Each execute overload first checks
 * whether the database is open and already in a transaction, and if so runs the callable on the
 * caller's thread. Otherwise it gets a coroutine context from TransactionHelper.performTransaction
 * and runs the callable there. The signal variant launches in the database's own scope and ties
 * caller cancellation to that job, while the plain variant switches context with withContext.
 */
package unnamed

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CoroutinesRoom {
    companion object {
        @JvmStatic
        fun <R> createFlow(db: AppDatabase, inTransaction: Boolean, tableNames: Array<String>,
                callable: Callable<R>): Flow<R> {
            // The lambda ignores its Database argument and only invokes the callable, so Java
            // callers can pass a plain Callable to the lambda-based overload.
            return createFlow(db, inTransaction, tableNames) { _: Database -> callable.call() }
        }

        @JvmStatic
        suspend fun <R> execute(db: AppDatabase, inTransaction: Boolean, signal: CancellationSignal?,
                callable: Callable<R>): R {
            // Already inside a transaction: run the callable directly.
            val isTransactionActive = db.isOpen && db.inTransaction()
            if (isTransactionActive) {
                return callable.call()
            } else {
                // inTransaction is forwarded so the helper picks the context; the callable then
                // runs there instead of on the caller's dispatcher.
                val context = TransactionHelper.performTransaction(db, inTransaction)
                return suspendCancellableCoroutine<R> { continuation ->
                    // Run the callable in the database scope; cancelling the caller cancels
                    // both the signal and this job.
                    val callableJob = db.coroutineScope().launch(context) {
                        try {
                            val result = callable.call()
                            // Failures from callable.call() reach the suspended caller through
                            // resumeWithException instead of failing the launched job silently.
                            continuation.resume(result)
                        } catch (e: Throwable) {
                            continuation.resumeWithException(e)
                        }
                    }
                    continuation.invokeOnCancellation {
                        signal?.cancel()
                        callableJob.cancel()
                    }
                }
            }
        }

        @JvmStatic
        suspend fun <R> execute(
            db: AppDatabase,
            inTransaction: Boolean,
            callable: Callable<R>
        ): R {
            // Already inside a transaction: run the callable directly.
            val isTransactionActive = db.isOpen && db.inTransaction()
            if (isTransactionActive) {
                return callable.call()
            } else {
                val context = TransactionHelper.performTransaction(db, inTransaction)
                // No CancellationSignal exists here, so cancellation is whatever withContext
                // provides to the work inside this block.
                return withContext(context) {
                    callable.call()
                }
            }
        }
    }
}

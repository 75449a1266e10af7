/*
 * Suspend-style contract that runs a query and maps its SqliteStatement through block.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public interface SuspendingExecutor {
    <R> Object execute(String query, Function1<? super SqliteStatement, ? extends R> block, Continuation<? super R> $completion);
}

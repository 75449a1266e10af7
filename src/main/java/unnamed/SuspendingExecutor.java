package unnamed;

public interface SuspendingExecutor {
    <R> Object execute(String query, Function1<? super SqliteStatement, ? extends R> block, Continuation<? super R> $completion);
}

package unnamed;

public interface RequestService {
    /**
     * Kotlin coroutine signature: the vfh<Unit> result arrives through the continuation.
     */
    @Endpoint
    Object requestData(@Key String key, Continuation<? super vfh<Unit>> continuation);
}

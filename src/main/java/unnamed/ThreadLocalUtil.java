package unnamed;

public final class ThreadLocalUtil {

    /**
     * Wraps the given thread-local together with the value it should hold.
     */
    public static <T> ThreadLocalRef<T> wrap(ThreadLocal<T> threadLocal, T initialValue) {
        // The value is passed first and the thread-local second, the reverse of this method's
        // parameters.
        return new ThreadLocalValue<>(initialValue, threadLocal);
    }
}

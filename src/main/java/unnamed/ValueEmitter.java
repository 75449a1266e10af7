package unnamed;

/**
 * A value source that also accepts new values through emit.
 */
public interface ValueEmitter<T> extends ValueSource<T> {
    Object emit(T value, a14<? super glm> continuation);
}

/*
 * Represents a failure as a LazyHolder.b wrapping a throwable. throwIfFailure rethrows the wrapped
 * throwable for such values and returns normally for any other value.
 */
package unnamed;

public final class ResultKt {
    public static final Object failure(Throwable throwable) {
        return new LazyHolder.b(throwable);
    }

    public static final void throwIfFailure(Object error) {
        if (error instanceof LazyHolder.b) {
            throw sneakyThrow(((LazyHolder.b) error).a);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

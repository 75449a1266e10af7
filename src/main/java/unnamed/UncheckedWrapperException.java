/*
 * Runtime exception that carries another throwable as its cause, so it propagates without a throws
 * clause.
 */
package unnamed;

public class UncheckedWrapperException extends RuntimeException {
    public UncheckedWrapperException(Throwable cause) {
        super(cause);
    }
}

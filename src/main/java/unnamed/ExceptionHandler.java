/*
 * Disposable handler with a parent Job that reports whether it handled a throwable.
 */
package unnamed;


@InternalApi
public interface ExceptionHandler extends Disposable {

    Job getParent();

    boolean handleException(final Throwable ex);

}

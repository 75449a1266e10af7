/*
 * Base type for results that carry a failure, exposed through getError.
 */
package unnamed;

public abstract class ErrorResult
{
    public abstract Throwable getError();
}

/*
 * Job whose shouldRetry returns false for every throwable.
 */
package unnamed;

public final class NonRetryingErrorHandler extends ExceptionHandlingJob {

    public NonRetryingErrorHandler(i2a parent) {
        super(parent);
    }

    @Override
    public boolean shouldRetry(Throwable throwable){
        return false;
    }

}

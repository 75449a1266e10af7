/*
 * Exception carrying how long to wait before retrying. The one-argument constructor supplies a
 * default message.
 */
package unnamed;

public class ThrottledException extends BaseException {
    public final long retryAfterMillis;

    public ThrottledException(long retryAfterMillis) {
        this("Fetch was throttled.", retryAfterMillis);
    }

    public ThrottledException(String message, long retryAfterMillis) {
        super(message);
        this.retryAfterMillis = retryAfterMillis;
    }
}

/*
 * A CryptoException that also carries a MessageTimer built from a millisecond count, read back as
 * an int.
 */
package unnamed;

public class TimedMessageException extends CryptoException {
    public transient MessageTimer timer;

    public TimedMessageException(long millis, String message) {
        super(message);
        this.timer = new MessageTimer(millis);
    }

    public int getDurationMillis() {
        return (int) this.timer.getMillis();
    }
}

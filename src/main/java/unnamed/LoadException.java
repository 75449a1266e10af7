/*
 * Throwable subclass carrying no message or cause.
 */
package unnamed;

public class LoadException extends Throwable {
    public LoadException() {
    }
}

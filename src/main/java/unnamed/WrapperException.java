/*
 * Checked exception that carries a Node and sets no message or cause.
 */
package unnamed;

public final class WrapperException extends Exception {
    public final Node details;

    public WrapperException(Node node) {
        this.details = node;
    }
}

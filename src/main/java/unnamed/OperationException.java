/*
 * An unchecked exception that carries only a message, so it can be thrown without being declared.
 */
package unnamed;

public final class OperationException extends RuntimeException {

  public OperationException(String message) {
    super(message);
  }
}

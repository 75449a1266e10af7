package unnamed;

/**
 * Exception that carries an int code, with a message or an optional cause.
 */
public final class CodedException extends RuntimeException {

  /** The error code for this coded exception. */
  public final int code;

  public CodedException(int code) {
    this.code = code;
  }

  public CodedException(int code, Exception exception) {
    super(exception);
    this.code = code;
  }

  public CodedException(int code, String msg) {
    super(msg);
    this.code = code;
  }
}

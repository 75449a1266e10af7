package unnamed;

/**
 * Checked exception that carries an int code. The optional cause is handed to Exception.
 */
@Deprecated
public final class CodedException extends Exception {

  /** The error code for this coded exception. */
  public final int code;

  public CodedException(int code) {
    this.code = code;
  }

  public CodedException(int code, Exception exception) {
    super(exception);
    this.code = code;
  }
}

package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A {@link CancellationException} that carries an additional int code.
 */
public final class CancelCode extends CancellationException {
  public final int code;

  /**
   * The exception message stays unset; only code carries the detail.
   */
  public CancelCode(int code) {
    this.code = code;
  }

  public final int getCode() {
    return code;
  }
}

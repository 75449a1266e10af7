/*
 * Exception that carries an ErrorReason telling whether an ads request failed from bad
 * configuration, unavailability or too many requests, with an optional message.
 */
package unnamed;

public class AdsRequestException extends ServiceException {
  public final ErrorReason reason;

  public AdsRequestException(ErrorReason reason) {
    this.reason = reason;
  }

  public AdsRequestException(String detailMessage, ErrorReason reason) {
    super(detailMessage);
    this.reason = reason;
  }

  public enum ErrorReason {
    BAD_CONFIG, UNAVAILABLE, TOO_MANY_REQUESTS
  }
}

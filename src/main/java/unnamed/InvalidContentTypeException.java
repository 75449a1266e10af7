/*
 * Request failure that keeps the rejected content type and passes its message, the request spec
 * and the fixed codes 2003 and 1 to the parent.
 */
package unnamed;

public final class InvalidContentTypeException extends RequestFailedException {
  public final String contentType;

  public InvalidContentTypeException(String contentType, RequestSpec dataSpec) {
    super("Invalid content type: " + contentType, dataSpec, 2003, 1);
    this.contentType = contentType;
  }
}

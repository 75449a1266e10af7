/*
 * Exception that keeps the rejected content type and carries the message "Invalid content type: "
 * followed by that type.
 */
package unnamed;

public final class InvalidContentTypeException2 extends s39 {
    public final String contentType;

    public InvalidContentTypeException2(String contentType, rx4 response) {
      super("Invalid content type: "+ contentType, response, 2003, 1);
        this.contentType = contentType;
    }
}

/*
 * Exception carrying the status code, URL, headers and raw body of an HTTP response. Its message
 * is built from the code, so 404 gives "Response code: 404", and the fixed values 2004 and 1 are
 * passed to the parent.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class HttpStatusException extends ResponseException {

   public final int statusCode;
   public final String url;
   public final Map<String, List<String>> headers;
   public final byte[] body;

   public HttpStatusException(int statusCode, String url, IOException cause, Map<String, List<String>> headers, RequestInfo request, byte[] body) {
      super("Response code: " + statusCode, cause, request, 2004, 1);

      this.statusCode = statusCode;
      this.url = url;
      this.headers = headers;
      this.body = body;
   }
}

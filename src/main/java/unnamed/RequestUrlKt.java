package unnamed;

/**
 * Converts a request's URL to an HttpUrl by passing its string form to StringSourceFactory.create.
 */
public final class RequestUrlKt {
   public static final HttpUrl toHttpUrl(OutgoingRequest request) {
      return StringSourceFactory.create(request.url().toString());
   }
}

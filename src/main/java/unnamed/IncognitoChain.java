/*
 * Interceptor.Chain wrapper whose request() returns the request it was built with, while proceed,
 * connection and call delegate to the wrapped chain.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Response;
import okhttp3.Request;
import retrofit2.Call;
import okhttp3.Connection;

public final class IncognitoChain implements Interceptor.Chain {
  public final Request request;
  public final Interceptor.Chain chain;

  public IncognitoChain(Interceptor.Chain $chain, Request request) {
    this.request = request;
    this.chain = $chain;
  }

  @Override
  public Response proceed(Request request) throws IOException {
    // Sends the request passed in, not the stored one.
    return this.chain.proceed(request);
  }

  @Override
  public Connection connection() {
    return this.chain.connection();
  }

  @Override
  public Call call() {
    return this.chain.call();
  }

  @Override
  public Request request() {
    return this.request;
  }
}

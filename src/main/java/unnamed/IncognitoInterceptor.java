/*
 * Strips the X-Worker-Force-Incognito header from each request, noting whether its value was
 * exactly "1", and lets headerPolicy rewrite the cleaned request with that flag. Forced requests
 * go straight down the chain. Others go through client.execute with a chain whose request()
 * reports the rewritten request.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.Request;

public final class IncognitoInterceptor implements RequestInterceptor {
  public final ChainClient client;
  public final HeaderPolicy headerPolicy;

  public IncognitoInterceptor(ChainClient client, HeaderPolicy headerPolicy) {
    this.client = client;
    this.headerPolicy = headerPolicy;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request originalRequest = chain.request();
    // A missing header or any value other than "1" leaves the flag false; areEqual also accepts a
    // null header.
    boolean forceIncognito = Intrinsics.areEqual(originalRequest.header("X-Worker-Force-Incognito"), "1");
    Request cleanedRequest = originalRequest.newBuilder().removeHeader("X-Worker-Force-Incognito").build();
    Request nextRequest = this.headerPolicy.apply(cleanedRequest, forceIncognito);
    if (forceIncognito) {
      return chain.proceed(nextRequest);
    }
    return this.client.execute(wrapChain(chain, nextRequest));
  }

  public final Interceptor.Chain wrapChain(Interceptor.Chain $this, Request request) {
    return new IncognitoChain($this, request);
  }
}

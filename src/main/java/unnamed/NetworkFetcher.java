/*
 * Converts a FetchRequest into a request through FetchConverters, runs it on the injected client
 * and converts the reply back into a FetchResponse.
 */
package unnamed;

import java.io.IOException;

public class NetworkFetcher implements Fetcher {

    public final e3e client;
    public FetchRequest request;

    public NetworkFetcher(e3e client) {
        this.client = client;
    }

    @Override
    public FetchResponse fetch(FetchRequest request) throws FetchException, ResponseException, IOException {
        // Stored before the call, so the field holds this request even if the call or conversion
        // throws.
        this.request = request;
        jch okHttpRequest =
                FetchConverters.toHttpRequest(request, new jch.a());
        nfh okHttpResponse = client.a(okHttpRequest).h();
        // A reply whose b() is null is rejected with ResponseException before any conversion.
        if (okHttpResponse.b() == null) {
            throw new ResponseException(ErrorMessages.get(10307));
        }
        return FetchConverters.toFetchResponse(okHttpResponse);
    }
}

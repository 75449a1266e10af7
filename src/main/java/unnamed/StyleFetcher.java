/*
 * Downloads base-style bytes for a URL through an ApiService fetched from the provider on each
 * call, returning the body bytes on success and null otherwise. A successful body is closed after
 * reading even when reading throws; a failed response only has its error body closed. IOExceptions
 * from the request or the read are logged and end in null.
 */
package unnamed;

import java.io.IOException;
import timber.log.Timber;

public final class StyleFetcher implements StyleSource {

    public final Provider6<ApiService> clientProvider;

    public StyleFetcher(Provider6<ApiService> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public byte[] loadStyle(String url) {
        try {
            HttpResponse<HttpBody> response =
                    this.clientProvider.get().fetchPlaces(url).run();

            if (response.isSuccess()) {
                HttpBody responseBody = response.getBody();
                // A successful response without a body also returns null.
                if (responseBody != null) {
                    try {
                        byte[] styleData;
                        try {
                            styleData = responseBody.readBytes();
                        } catch (Throwable t) {
                            Closeables.closeFinally(responseBody, t);
                            // Rethrowing sends an IOException on to the catch below and lets other
                            // throwables reach the caller.
                            throw t;
                        }
                        Closeables.closeFinally(responseBody, null);
                        return styleData;
                    } catch (IOException e) {
                        Timber.e(e,
                                "Could not download the base style");
                    }
                }
            } else {
                HttpBody errorBody = response.getErrorBody();
                if (errorBody != null) errorBody.close();
            }
        } catch (IOException e) {
            Timber.e(e,
                    "Could not download the base style"
            );
        }

        return null;
    }
}

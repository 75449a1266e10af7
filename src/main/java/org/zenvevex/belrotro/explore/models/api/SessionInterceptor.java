/*
 * OkHttp interceptor that keeps a server session alive across calls. Before each request it reads
 * the stored session from the repository and, when one is present, appends it to the URL as a
 * query parameter. After the response comes back it reads the same key from the response headers
 * and, if valid, stores it so that the next request carries it.
 */
package org.zenvevex.belrotro.explore.models.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.zenvevex.belrotro.explore.models.repository.ExploreSessionsRepository;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

public class SessionInterceptor implements Interceptor {

    /**
     * Used both as the outgoing query parameter name and as the incoming response header name.
     */
    private static final String KEY_SESSION = "session";

    private final ExploreSessionsRepository exploreSessionsRepository;

    public SessionInterceptor(ExploreSessionsRepository exploreSessionsRepository) {
        this.exploreSessionsRepository = exploreSessionsRepository;
    }

    /**
     * OkHttp requests are immutable, so a changed URL means building a new Request; a null or
     * empty session returns the original unchanged.
     */
    private Request addSessionIfNeeded(Request originalRequest,
                                       String currentSession) {

        // get session
        if (currentSession != null && !currentSession.isEmpty()) {
            // add session
            HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
            // addQueryParameter appends rather than replaces, so a URL ending in ?page=1 becomes
            // ?page=1&session=abc, and a URL that already has a session parameter would end up
            // with two.
            urlBuilder.addQueryParameter(KEY_SESSION, currentSession);
            HttpUrl url = urlBuilder.build();
            originalRequest =
                    originalRequest.newBuilder()
                            .url(url)
                            .build();
        }
        return originalRequest;
    }


    /**
     * The session is read before the call is sent and written after the reply arrives, so
     * concurrent calls may all send the same older session while each saves whatever header it
     * receives.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        // now add session if exists to this request
        // and pass it to next chain
        Response response = chain.proceed(addSessionIfNeeded(
                chain.request(),
                exploreSessionsRepository.readSession()));
        // get session from current response
        String session = response.header(KEY_SESSION);
        // A response without the header leaves the stored session untouched, so the previous value
        // keeps being sent.
        if (TextUtils.isValid(session)) {
            // save session to repository
            exploreSessionsRepository.writeNewSession(session);
        }

        return response;
    }
}

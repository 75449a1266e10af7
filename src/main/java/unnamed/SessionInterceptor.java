/*
 * Interceptor that adds the stored session value as a session header to each outgoing request and
 * stores any session header the response carries, so the next request uses the latest session.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Response;
import okhttp3.Request;

public class SessionInterceptor implements Interceptor {
    public final LocationHelper sessionStore;

    public SessionInterceptor(LocationHelper sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request = addSessionHeader(request, sessionStore.getSession());

        Response response = chain.proceed(request);

        // Read after the call returns. The value is stored only when StringUtils6.isNotEmpty
        // accepts it.
        String session = response.header("session");
        if (StringUtils6.isNotEmpty(session))
            this.sessionStore.saveSession(session);

        return response;
    }

    public final Request addSessionHeader(Request chain, String cachedSession) {
        if (cachedSession != null && !cachedSession.isEmpty()) {
            // Headers.Builder.add appends, so a session header already on the request is kept next
            // to the new one.
            return chain.newBuilder()
                    .headers(chain.headers().newBuilder()
                            .add("session", cachedSession)
                            .build())
                    .build();
        }
        // Without a stored session the request goes out unchanged.
        return chain;
    }
}

/*
 * OkHttp interceptor that carries a session between client and server. Each outgoing request gets
 * the session stored in SessionManager as a "session" query parameter. A "session" header on the
 * reply replaces the stored value.
 */
package org.zenvevex.belrotro.explore.data.network;

import java.io.IOException;

import org.zenvevex.belrotro.explore.presentation.utils.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionInterceptor implements Interceptor {

    private SessionManager sessionManager;
    private static final String SESSION_KEY = "session";

    public SessionInterceptor(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    // Appends the stored session as a query parameter of the request URL.
    private Request addSessionIfNeeded(Request request, String session) {
        // Before anything is stored, readSession returns its default, so the request goes out
        // without the parameter.
        if (session.isEmpty()) {
            return request;
        }
        HttpUrl.Builder builderUrl = request.url().newBuilder().addQueryParameter(SESSION_KEY, session);
        return request.newBuilder().url(builderUrl.build()).build();
    }

    // Stores the session header sent back by the server, if any.
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The stored session is read again before every request, so a value saved from one reply
        // is used by the next request.
        Response response = chain.proceed(addSessionIfNeeded(chain.request(), sessionManager.readSession()));
        String newSession = response.header(SESSION_KEY);
        if (TextUtils.isValid(newSession)) {
            sessionManager.writeNewSession(newSession);
        }
        return response;
    }
}

package org.zenvevex.belrotro.explore.data.network;

import org.zenvevex.belrotro.explore.presentation.utils.TextUtils;

import q.a0;
import q.c0;
import q.s_2;
import q.u_2;

public class SessionInterceptor implements u_2 {

    private SessionManager sessionManager;
    private static final String SESSION_KEY = "session";

    public SessionInterceptor(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    // Appends the stored session as a query parameter of the request URL.
    private a0 addSessionIfNeeded(a0 request, String session) {
        // An empty string is what SessionManager returns when no session is stored, so the first
        // requests go out without the parameter.
        if (session.isEmpty()) {
            return request;
        }
        s_2.a builderUrl = request.e().f().a(SESSION_KEY, session);
        return request.h().f(builderUrl.e()).b();
    }

    // Stores the session header sent back by the server, if any.
    @Override
    public c0 intercept(a chain) {
        // The session is read again for every request, so a value saved from one response is used
        // by the next request.
        c0 response = chain.c(addSessionIfNeeded(chain.e(), sessionManager.readSession()));
        String newSession = response.f(SESSION_KEY);
        // Only values that TextUtils.isValid accepts replace the stored session. A response
        // without the header keeps the old one.
        if (TextUtils.isValid(newSession)) {
            sessionManager.writeNewSession(newSession);
        }
        return response;
    }
}

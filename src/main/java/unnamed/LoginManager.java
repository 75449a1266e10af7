/*
 * Wraps the login session kept by SessionStorage. Every query method calls getSession(), which
 * calls session.load() afresh, and answers null, -1 or false when nothing is stored. The mutators
 * loginWithGoogle() and expireSession() load the session, change one field and write it back
 * through saveSession(). requestTempLogin() sends an asynchronous Retrofit call keyed by
 * AppContext.androidId and passes a successful non-null body to LoginRepository before it runs the
 * optional callback. logout() clears storage and then notifies AppContext.listener if one is set.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManager {
    /**
     * Set only by getInstance(); the constructor leaves it alone, so an instance built directly is
     * not reachable through it.
     */
    public static LoginManager instance;
    public final LoginApi api;
    public final SessionStorage session;

    public LoginManager(LoginApi api) {
        this.api = api;
        this.session = new SessionStorage();
    }

    /**
     * On the first call this builds the LoginApi from the session's service locator and stores a
     * new manager; later calls return that same object.
     */
    @Deprecated
    public static LoginManager getInstance() {
        if (instance == null) {
            final LoginApi authApi = AppContext.getSession().network().serviceLocator().get().create(LoginApi.class);
            instance = new LoginManager(authApi);
        }
        return instance;
    }

    public void loginTemporarily() {
        requestTempLogin(null);
    }

    public void requestTempLogin(final Runnable onSuccess) {
        // enqueue returns at once, so this method ends before any response arrives; onSuccess runs
        // later, and only for a successful status with a non-null body.
        api.tempLogin(AppContext.androidId).enqueue(new Callback<VerifyResult>() {
            @Override
            public void onResponse(final Call<VerifyResult> call, final Response<VerifyResult> response) {
                if (response.isSuccessful()) {
                    final VerifyResult body = response.body();
                    if (body != null) {
                        // The body goes to LoginRepository with the temporary-login label before
                        // onSuccess runs, so the callback runs after the result has been handed
                        // over.
                        LoginRepository.getInstance().onLoginSuccess(body, "TEMP_USER_LOGIN");
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }
                }
            }

            @Override
            public void onFailure(final Call<VerifyResult> call, final Throwable t) {
                // A failure is only printed: onSuccess is not run and the request is not retried.
                t.printStackTrace();
            }
        });
    }

    public String getToken() {
        final SessionData sessionHolder = getSession();
        return sessionHolder != null ? sessionHolder.getToken() : null;
    }

    public String getRefreshToken() {
        final SessionData sessionHolder = getSession();
        return sessionHolder != null ? sessionHolder.getRefreshToken() : null;
    }

    public String getEmail() {
        final SessionData sessionHolder = getSession();
        return sessionHolder != null ? sessionHolder.getEmail() : null;
    }

    public long getExpiry() {
        final SessionData sessionHolder = getSession();
        // -1 means no session is stored, which keeps it apart from the 0 that expireSession()
        // writes.
        return sessionHolder != null ? sessionHolder.getExpiry() : -1;
    }

    public final SessionData getSession() {
        return session.load();
    }

    public boolean isLoggedIn() {
        return getSession() != null;
    }

    public boolean isSessionActive() {
        final SessionData sessionHolder = getSession();
        // This also checks expiry, unlike isLoggedIn(), which only checks that a session exists.
        return sessionHolder != null && !sessionHolder.isExpired();
    }

    public void loginWithGoogle() {
        final SessionData session = getSession();
        // Requires a stored session. Without a stored session nothing changes.
        if (session == null) return;
        // Only the login type changes; saveSession() on the next line writes the change back.
        session.setLoginType("GOOGLE_LOGIN");
        saveSession(session);
    }

    public void logout() {
        // Storage is cleared before the listener is told, so a listener that queries this manager
        // finds no session.
        session.clear();
        if (AppContext.listener != null) {
            AppContext.listener.onLogout();
        }
    }

    public void expireSession() {
        final SessionData session = getSession();
        if (session == null) return;
        // The session stays stored with expiry 0, so isLoggedIn() still returns true; whether
        // isSessionActive() becomes false depends on SessionData.isExpired().
        session.setExpiry(0);
        saveSession(session);
    }

    public void saveSession(SessionData result) {
        session.save(result);
    }

    public boolean isVerified() {
        SessionData sessionHolder = getSession();
        if (sessionHolder != null) {
            return sessionHolder.isVerified();
        }
        return false;
    }
}

/*
 * Links session updates to per-listener user metadata built from the given d77 store.
 * isDataCollectionEnabled asks sessionController.d(). Each onSessionChanged logs the details and
 * passes details.a() to userMetadata.f. getUserId and setUserId forward to userMetadata.c and
 * userMetadata.g.
 */
package unnamed;

public class CrashlyticsSessionListener implements SessionSubscriber {
    public final mw4 sessionController;
    public final ac4 userMetadata;

    public CrashlyticsSessionListener(mw4 sessionController, d77 store) {
        this.sessionController = sessionController;
        this.userMetadata = new ac4(store);
    }

    @Override
    public boolean isDataCollectionEnabled() {
        return this.sessionController.d();
    }

    @Override
    public void onSessionChanged(SessionSubscriber.SessionDetails details) {
        kbb.f().b("App Quality Sessions session changed: " + details);
        this.userMetadata.f(details.a());
    }

    @Override
    public SessionSubscriber.Name getSessionSubscriberName() {
        return SessionSubscriber.Name.CRASHLYTICS;
    }

    public String getUserId(String sessionId) {
        return this.userMetadata.c(sessionId);
    }

    public void setUserId(String sessionId) {
        this.userMetadata.g(sessionId);
    }
}

/*
 * Adapts LoginManager to NetworkState. isAvailable reports whether a session is active, and
 * isConnected reports whether the user is logged in. Both are read fresh on each call.
 */
package unnamed;

public final class NetworkStatusAdapter implements NetworkState {
    private final LoginManager loginManager;

    public NetworkStatusAdapter(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override // unnamed.NetworkState
    public boolean isAvailable() {
        return this.loginManager.isSessionActive();
    }

    @Override // unnamed.NetworkState
    public boolean isConnected() {
        return this.loginManager.isLoggedIn();
    }
}

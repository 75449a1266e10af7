package unnamed;

/**
 * Tells whether the network can be used: available (a session is active) and connected.
 */
public interface NetworkState {
    boolean isAvailable();

    boolean isConnected();
}

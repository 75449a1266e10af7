/*
 * Registers a ClientListener under a service name string.
 */
package unnamed;

public interface ListenerRegistry {
    void addListener(String serviceName, ClientListener clientListener);
}

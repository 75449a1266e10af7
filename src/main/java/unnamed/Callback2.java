/*
 * Receives one result together with the URL it belongs to.
 */
package unnamed;

public interface Callback2 {
    void onResult(String url, ResultPayload response);
}

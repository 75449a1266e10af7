/*
 * Interface exposing a parsed RouteResponse through getResponse.
 */
package unnamed;

public interface RouteResponseHolder extends erc.b {
    RouteResponse getResponse();
}

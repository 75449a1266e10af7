/*
 * Route channel contract: submit sends a RouteRequest and receive returns a BitmapLayer, and both
 * can throw RouteException. Factory.DEFAULT provides the default factory.
 */
package unnamed;

public interface RouteCall extends Channel<RouteRequest, BitmapLayer, RouteException> {
    BitmapLayer receive() throws RouteException;

    void submit(RouteRequest request) throws RouteException;

    public interface Factory {
        Factory DEFAULT = new DefaultRouteCall.DefaultRouteFactory();

        RouteCall create();

        int getCode(Format format);
    }
}

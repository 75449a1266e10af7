/*
 * Callback that receives either an error or a routes info status.
 */
package unnamed;

import vs.RoutesInfo;

public interface StatusListener {
    void onError(Throwable error);

    void onStatus(RoutesInfo routesInfo);
}

/*
 * Suspending fetch of an OnlineConfigResponse for an origin, destination, route count and mode.
 */
package unnamed;

import java.io.IOException;
import kotlin.coroutines.Continuation;

public interface RemoteRouteSource {
    Object fetchRoute(String origin, String destination, int routes, String mode, Continuation<? super OnlineConfigResponse> completion) throws IOException;
}

/*
 * Declares two route requests that take a client type, a mode and route options mapped to
 * integers. Both return a MapLayer and report failure through onError; only requestRoute reports
 * success.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface NavigationRouteApi extends BaseRouteApi {
    MapLayer requestRoute(
            int clientType,
            int mode,
            Map<RouteOption, Integer> avoidOptions,
            Function1<? super RouteResult, Unit> onSuccess,
            Function1<? super RouteStatus.RouteFailure, Unit> onError
    );

    MapLayer requestRouteSimple(
            int clientType,
            int mode,
            Map<RouteOption, Integer> avoidOptions,
            Function1<? super RouteStatus.RouteFailure, Unit> onError
    );
}

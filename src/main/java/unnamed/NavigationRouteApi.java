package unnamed;

import java.util.Map;

public interface NavigationRouteApi extends BaseRouteApi {
    /**
     * Success is reported through onSuccess with a RouteResult, and failure through onError.
     */
    MapLayer requestRoute(
            int clientType,
            int mode,
            Map<RouteOption, Integer> avoidOptions,
            g28<? super RouteResult, glm> onSuccess,
            g28<? super RouteStatus.RouteFailure, glm> onError
    );

    /**
     * Takes no success callback, so only failures are reported back.
     */
    MapLayer requestRouteSimple(
            int clientType,
            int mode,
            Map<RouteOption, Integer> avoidOptions,
            g28<? super RouteStatus.RouteFailure, glm> onError
    );
}

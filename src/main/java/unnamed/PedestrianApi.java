package unnamed;

import java.util.Map;
import kotlin.coroutines.Continuation;

public interface PedestrianApi {

    /**
     * Suspending call seen from Java: the result is delivered through the continuation parameter.
     */
    @aw7
    @fqe("pedestrian/v2.0")
    Object fetchPedestrianRoute(@y57 Map<String, String> queryParams, Continuation<? super vfh<yfh>> continuation);
}

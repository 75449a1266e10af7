/*
 * Declares one elevation call taking a query map and returning an Observable of the response.
 */
package unnamed;

import java.util.Map;
import io.reactivex.Observable;

public interface ElevationService {

    @RequestPath("services/elevation/v1.0")
    @RuntimeMethodAnnotation
    public Observable<Response2<ElevationResult>> fetchElevation(@QueryParameters Map<String, String> queryParams);
}

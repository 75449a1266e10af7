package unnamed;

import java.util.Map;

public interface ElevationService {

    /**
     * Each entry of the map is sent as a query parameter.
     */
    @RequestPath("services/elevation/v1.0")
    @RuntimeMethodAnnotation
    public pvd<Response2<ElevationResult>> fetchElevation(@QueryParameters Map<String, String> queryParams);
}

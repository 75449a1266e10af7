/*
 * Fetches a point of interest's review status, with the hash id placed into the request path.
 */
package unnamed;

import retrofit2.http.Path;

public interface PoiReviewStatusApi {
    @Endpoint("poi-review/{poiHashId}/status")
    AsyncCall<ReviewStatus> getPoiReviewStatus(@Path("poiHashId") String poiHashId);
}

package unnamed;

public interface PoiReviewStatusApi {
    /**
     * The poiHashId argument fills the {poiHashId} segment of the path.
     */
    @Endpoint("poi-review/{poiHashId}/status")
    AsyncCall<ReviewStatus> getPoiReviewStatus(@PathParam("poiHashId") String poiHashId);
}

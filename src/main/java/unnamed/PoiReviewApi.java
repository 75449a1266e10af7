package unnamed;

public interface PoiReviewApi {
    @fqe(value = "poi-review/like/")
    y72<PoiReviewLikeResponse> postPoiReviewLike(
            @fp1 PoiReviewLikeRequest body
            );

    /**
     * playerId is boxed, so it may be null.
     */
    @a48("poi-review/profile")
    y72<PoiReviewProfile> getPoiReviewProfile(@rcg(value = "playerId") Long playerId, @rcg(value = "page") long pageIndex);
}

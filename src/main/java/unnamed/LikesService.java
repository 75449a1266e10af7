package unnamed;

public interface LikesService {

    /**
     * The first argument fills the path placeholder, and the int is sent as the page query value.
     */
    @HttpGet("poi-review/{review_uuid}/likes")
    Call2<LikesPage> getReviewLikes(@PathParam("review_uuid") String reaction, @QueryParam("type") String text, @QueryParam("page") int size);

    @HttpGet("poi-photo/{photo_uuid}/likes")
    Call2<LikesPage> getPhotoLikes(@PathParam("photo_uuid") String photoUuid, @QueryParam("type") String text, @QueryParam("page") int size);
}
